// Stand-in for Chartboost's shrunk w6 interstitial callback lambdas.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;

public final class w6_2 {
    public static void b(InterstitialCallback callback, Interstitial ad) {
        callback.onAdDismiss(ad);
    }

    public static void c(InterstitialCallback callback, Interstitial ad) {
        callback.onAdShown(ad);
    }
}
