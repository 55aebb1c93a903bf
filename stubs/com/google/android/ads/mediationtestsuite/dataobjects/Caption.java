// Stand-in for the Mediation Test Suite's Caption, a status label with an icon and a colour.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class Caption {

    public final int a;
    public final String b;
    public final int d;

    public Caption(int a, String b, int d) {
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
