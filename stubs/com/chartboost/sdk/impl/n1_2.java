// Stand-in for Chartboost's shrunk n1 banner callback lambdas.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;

public final class n1_2 {
    public static void a(BannerCallback callback, Banner ad) {
        callback.onAdLoaded(ad);
    }

    public static void b(BannerCallback callback, Banner ad) {
        callback.onAdShown(ad);
    }

    public static void d(BannerCallback callback, Banner ad) {
        callback.onAdClicked(ad);
    }

    public static void e(BannerCallback callback, Banner ad) {
        callback.onImpressionRecorded(ad);
    }
}
