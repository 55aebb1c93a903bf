// Stand-in for the Mediation Test Suite's ListItemViewModel, a row of its lists.
package com.google.android.ads.mediationtestsuite.viewmodels;

public interface ListItemViewModel {

    ViewType getViewType();

    enum ViewType {
        HEADER(0), AD_UNIT(1), DETAIL_ITEM(2), AD_LOAD(3);

        public final int a;

        ViewType(int a) {
            this.a = a;
        }

        public static ViewType a(int value) {
            for (ViewType viewType : values()) {
                if (viewType.a == value) {
                    return viewType;
                }
            }
            return null;
        }
    }
}
