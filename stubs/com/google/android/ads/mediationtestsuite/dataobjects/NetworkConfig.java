// Stand-in for the Mediation Test Suite's NetworkConfig, one ad network's setup for an ad unit.
package com.google.android.ads.mediationtestsuite.dataobjects;

import com.google.android.ads.mediationtestsuite.viewmodels.b_2;

import java.util.List;
import java.util.Locale;

public class NetworkConfig extends b_2 implements Matchable {

    private final String name;

    public NetworkConfig(String name, String adapter, List<Caption> captions) {
        super(name, adapter, true, captions);
        this.name = name;
    }

    @Override
    public boolean matches(CharSequence query) {
        return name.toLowerCase(Locale.ROOT).contains(query.toString().toLowerCase(Locale.ROOT));
    }
}
