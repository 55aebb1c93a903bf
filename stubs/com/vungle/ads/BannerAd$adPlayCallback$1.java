// Stand-in for Vungle's BannerAd play callback.
package com.vungle.ads;

public final class BannerAd$adPlayCallback$1 {
    public static void b(BannerAd ad, VungleError error) {
        ad.error = error;
    }
}
