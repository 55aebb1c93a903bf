// Stand-in for IronSource's mediation SDK entry point (IronSource).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps the SDK's state in memory: an ad unit is ready once its load completes (posted on the main
 * looper), and a load for a unit not initialised with an app key fails. Nothing goes over the network.
 */
public class IronSource {
    private static final String TAG = "IronSource";

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static final Set<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;
    private static boolean offerwallAvailable;
    private static int totalCredits;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (appKey == null || appKey.isEmpty()) {
            Log.e(TAG, "init failed: appKey is missing");
            return;
        }
        for (AD_UNIT unit : adUnits) {
            if (initialized.add(unit) && unit == AD_UNIT.REWARDED_VIDEO) {
                loadRewardedVideo();
            } else if (unit == AD_UNIT.OFFERWALL) {
                post(() -> {
                    offerwallAvailable = true;
                    offerwallListener.onOfferwallAvailable(true);
                });
            }
        }
    }

    private static void loadRewardedVideo() {
        post(() -> {
            rewardedVideoAvailable = true;
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    /**
     * Only logged; the real SDK keeps the id and sends it with server-to-server reward callbacks.
     */
    public static void setUserId(String id) {
        Log.d(TAG, "userId " + id);
    }

    /** No ad-id provider here: the device's Android id stands in. */
    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Only logged: availability here never changes with the network state.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "track network state " + track);
    }

    /**
     * Only logged; the real SDK passes the consent on to the mediated networks.
     */
    public static void setConsent(boolean given) {
        Log.d(TAG, "consent " + given);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) {
            if (rewardedVideoListener != null) {
                post(() -> rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show")));
            }
            return;
        }
        rewardedVideoAvailable = false;
        // Every placement pays one Virtual Item here; the real SDK takes each placement's reward
        // name and amount from its dashboard setup.
        Placement placement = new Placement(placementName, "Virtual Item", 1);
        post(() -> {
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            rewardedVideoListener.onRewardedVideoAdStarted();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(placement);
            rewardedVideoListener.onRewardedVideoAdClosed();
        });
        loadRewardedVideo();
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (initialized.contains(AD_UNIT.INTERSTITIAL)) {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            } else {
                IronSourceError error = new IronSourceError(508, "Interstitial was not initialized");
                Log.e(TAG, error.toString());
                interstitialListener.onInterstitialAdLoadFailed(error);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            if (interstitialListener != null) {
                post(() -> interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show")));
            }
            return;
        }
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    /** The user earns one credit per show; it reaches the app only with client-side callbacks. */
    public static void showOfferwall() {
        if (!offerwallAvailable) {
            post(() -> offerwallListener.onOfferwallShowFailed(new IronSourceError(509, "No offerwall to show")));
            return;
        }
        post(() -> {
            offerwallListener.onOfferwallOpened();
            totalCredits++;
            if (SupersonicConfig.getConfigObj().getClientSideCallbacks()) {
                offerwallListener.onOfferwallAdCredited(1, totalCredits, false);
            }
            offerwallListener.onOfferwallClosed();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (initialized.contains(AD_UNIT.BANNER)) {
                banner.onLoaded();
            } else {
                // No failure callback is made here, unlike the real SDK, which reports a failed
                // load to the banner's listener.
                Log.e(TAG, "loadBanner failed: Banner was not initialized");
            }
        });
    }
}
