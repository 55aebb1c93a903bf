// Stand-in for Vungle's BaseFullscreenAd play callback.
package com.vungle.ads;

public final class BaseFullscreenAd$play$1 {
    public static void a(BaseFullscreenAd ad, VungleError error) {
        ad.error = error;
    }
}
