// Stand-in for Vungle's NativeAd play callback.
package com.vungle.ads;

public final class NativeAd$adPlayCallback$1 {
    public static void b(NativeAd ad, VungleError error) {
        ad.error = error;
    }
}
