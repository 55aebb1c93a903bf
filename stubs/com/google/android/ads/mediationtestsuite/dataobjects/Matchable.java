// Stand-in for the Mediation Test Suite's Matchable, an item that a search text can match.
package com.google.android.ads.mediationtestsuite.dataobjects;

public interface Matchable {

    boolean matches(CharSequence query);
}
