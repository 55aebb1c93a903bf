// Stand-in for Google Mobile Ads' RewardedInterstitialAd.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        load(adUnitId, request, callback, new RewardedInterstitialAd());
    }

    /**
     * The activity is ignored here; the real SDK presents the ad in it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        show(listener);
    }
}
