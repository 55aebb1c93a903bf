// Stand-in for the Mediation Test Suite's shrunk viewmodels.c, a section header row.
package com.google.android.ads.mediationtestsuite.viewmodels;

public class c_2 implements ListItemViewModel {

    public final int a;
    public final String c;

    public c_2(int a, String c) {
        this.a = a;
        this.c = c;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.HEADER;
    }
}
