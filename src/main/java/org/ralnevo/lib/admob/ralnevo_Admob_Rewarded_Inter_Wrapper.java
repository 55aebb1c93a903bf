/*
 * Loads a rewarded interstitial on request through the Google Mobile Ads SDK and tracks whether a
 * usable ad is ready. cache starts a load only after checking the placement, the placement pending
 * in ralnevo_Admob, any load already in flight, and whether isLoaded() still accepts the current
 * ad. The async callback stores the ad, its adapter name and its load time, then raises an event.
 * isLoaded() combines the flag with admob.isWithinHours over loadTime, so an ad that check rejects
 * counts as not loaded and cache will replace it.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Holds one rewarded interstitial for one placement and unit id, with its load state. The show
 * callbacks live in ralnevo_Admob_Rewarded_Inter_Show_Callback and
 * ralnevo_Admob_Rewarded_Inter_Reward_Listener.
 */
class ralnevo_Admob_Rewarded_Inter_Wrapper {
    public String placement;
    public String unitId;
    public ralnevo_Admob admob;
    /**
     * Null until a load succeeds, and reset to null when a load fails.
     */
    public RewardedInterstitialAd ad;
    public boolean isLoading = false;
    public boolean isLoaded = false;
    /**
     * Set from System.currentTimeMillis on each successful load, and read by isLoaded().
     */
    public long loadTime = 0;
    public AdValue paidValue = null;
    public String adSource = "";

    public ralnevo_Admob_Rewarded_Inter_Wrapper(String unitId, String placement, ralnevo_Admob admob) {
        this.placement = placement;
        this.unitId = unitId;
        this.admob = admob;
        this.ad = null;
        this.isLoading = false;
        this.isLoaded = false;
    }

    /**
     * Static, so the load callback can pass the outer instance. The payload is placement, unit_id
     * and adSource. If building the JSON fails, the event is skipped.
     */
    public static void sendEvent(ralnevo_Admob_Rewarded_Inter_Wrapper wrapper, String eventName) {
        JSONObject p = new JSONObject();
        try {
            p.put("ad", wrapper.placement);
            p.put("unit_id", wrapper.unitId);
            p.put("ad_source", wrapper.adSource);

            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, eventName, p);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag alone is not enough: admob.isWithinHours must also accept the stored loadTime.
     */
    public boolean isLoaded() {
        Log.d("ralnevo_Admob", "isLoaded: placement = " + placement);
        return isLoaded && admob.isWithinHours(1, loadTime, "Rewarded_Inter");
    }

    /**
     * Returns true only when a new load was started, not when an ad is ready. The parameter
     * shadows the field and is compared against it.
     */
    public boolean cache(String placement) {
        Log.d("ralnevo_Admob", "cache: placement = " + placement);

        // For example, a wrapper for "level_end" called with "menu" returns false without loading.
        // The isLoaded() call here also applies the time check, so an expired ad does not block a
        // reload.
        if (!this.placement.equals(placement) || admob.pendingRewardedInterPlacement.equals(placement) || this.isLoading || isLoaded()) {
            return false;
        }

        // Set before the async load so a second cache call made meanwhile returns false at the
        // guard above.
        isLoading = true;
        isLoaded = false;

        // ralnevo_Admob builds the request for the rewarded-interstitial ad type.
        AdRequest adRequest = admob.buildAdRequest(ralnevo_Admob.AD_TYPE_RV_INTER).build();

        RewardedInterstitialAd.load(ralnevo.getActivity(), unitId, adRequest, new RewardedInterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.d("ralnevo_Admob", loadAdError.getMessage());

                // isLoaded is already false from the start of cache, so clearing the ad and
                // isLoading is enough to allow a retry.
                ad = null;
                isLoading = false;

                JSONObject p = new JSONObject();
                try {
                    // Only the numeric error code is sent, turned into a string, for example 3
                    // becomes "3".
                    p.put("error", "" + loadAdError.getCode());
                } catch (JSONException e) {
                    Log.e("cocos2d-x", "[ralnevo_admob] Failed parsing JSON in onRewardedInterShowFail.  Error: " + e.getMessage());
                    e.printStackTrace();
                }
                ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdShowFailed", p);
            }

            @Override
            public void onAdLoaded(final RewardedInterstitialAd rewardedInterstitialAd) {

                // The ad and adSource are stored before the flags flip, so the loaded event below
                // already carries the adapter name.
                ad = rewardedInterstitialAd;
                adSource = rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();

                Log.d("ralnevo_Admob", "onAdLoaded");

                isLoading = false;
                isLoaded = true;

                // This timestamp is what isWithinHours later tests.
                loadTime = System.currentTimeMillis();

                sendEvent(ralnevo_Admob_Rewarded_Inter_Wrapper.this, "onRewardedVideoAdLoaded");
            }
        });

        // The outcome arrives later through the callbacks above.
        return true;
    }
}
