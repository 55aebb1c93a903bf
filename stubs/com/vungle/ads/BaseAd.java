// Stand-in for Vungle's BaseAd.
package com.vungle.ads;

public class BaseAd {
    public VungleError error;

    public static void b(BaseAd ad, VungleError error) {
        ad.error = error;
    }
}
