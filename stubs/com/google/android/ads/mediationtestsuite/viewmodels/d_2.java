// Stand-in for the Mediation Test Suite's shrunk viewmodels.d, an ad unit row.
package com.google.android.ads.mediationtestsuite.viewmodels;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

public class d_2 implements ListItemViewModel {

    public final String a;
    public final String c;
    public final Caption d;

    public d_2(String a, String c, Caption d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.AD_UNIT;
    }
}
