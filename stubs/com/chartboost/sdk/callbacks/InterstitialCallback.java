// Stand-in for Chartboost's interstitial callback.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Interstitial;

public interface InterstitialCallback {
    void onAdShown(Interstitial ad);

    void onAdDismiss(Interstitial ad);
}
