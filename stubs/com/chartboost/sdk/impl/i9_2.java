// Stand-in for Chartboost's shrunk i9 rewarded callback lambdas.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;

public final class i9_2 {
    public static void a(RewardedCallback callback, Rewarded ad) {
        callback.onAdShown(ad);
    }

    public static void c(RewardedCallback callback, Rewarded ad) {
        callback.onRewardEarned(ad);
    }
}
