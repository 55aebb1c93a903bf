// Stand-in for what Google Mobile Ads' full-screen ads share: load, show callbacks and response info.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private boolean shown = false;

    protected static <T extends FullScreenAd> void load(String adUnitId, AdRequest request, AdLoadCallback<T> callback, T ad) {
        Log.d("Ads", "load " + ad.getClass().getSimpleName() + " " + adUnitId + " " + request);
        // Whether a load fills depends only on the static AdRequest.noFill flag; unlike the real
        // SDK, nothing is requested over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRequest.noFill) {
                callback.onAdFailedToLoad(AdRequest.noFillError());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The ad shows once: it is seen, earns the reward if any, and the user closes it. */
    protected void show(OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback c = callback != null ? callback : new FullScreenContentCallback() { };
        boolean reused = shown;
        shown = true;
        // The real SDK fires dismissal only when the user closes the ad; here shown, impression,
        // reward and dismissed all run back to back in one main-looper task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reused) {
                c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                return;
            }
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
            }
            c.onAdDismissedFullScreenContent();
        });
    }
}
