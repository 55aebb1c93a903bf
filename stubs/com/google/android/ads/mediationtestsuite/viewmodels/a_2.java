// Stand-in for the Mediation Test Suite's shrunk viewmodels.a, the ad load row.
package com.google.android.ads.mediationtestsuite.viewmodels;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public class a_2 implements ListItemViewModel {

    public final NetworkConfig a;

    public a_2(NetworkConfig a) {
        this.a = a;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.AD_LOAD;
    }
}
