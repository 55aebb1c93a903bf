// Stand-in for Google Mobile Ads' RewardedAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(adUnitId, request, callback, new RewardedAd());
    }

    /**
     * The activity is ignored here; the real SDK presents the ad in it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        show(listener);
    }
}
