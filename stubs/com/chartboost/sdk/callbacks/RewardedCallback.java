// Stand-in for Chartboost's rewarded callback.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Rewarded;

public interface RewardedCallback {
    void onAdShown(Rewarded ad);

    void onRewardEarned(Rewarded ad);
}
