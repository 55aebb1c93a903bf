/*
 * Keeps one rewarded ad for one placement and unit id and tracks its load state. cache starts a
 * load through the SDK, and the anonymous load callback writes the result back into the same
 * fields. On success it raises a loaded event with the placement, unit id and mediation adapter;
 * on failure it raises an event with the error code. isLoaded pairs the flag with an age check on
 * loadTime, done by the shared admob object.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Holds one rewarded ad for one placement and unit id, with its load state.
 */
class ralnevo_Admob_Rewarded_Wrapper {
    public String placement;
    public String unitId;
    public ralnevo_Admob admob;
    public RewardedAd ad = null;
    public boolean isLoading = false;
    public boolean isLoaded = false;
    /**
     * Wall-clock milliseconds of the last successful load; 0 until one arrives.
     */
    public long loadTime = 0;
    public String adSource = "";

    public ralnevo_Admob_Rewarded_Wrapper(String unitId, String placement, ralnevo_Admob admob) {
        this.placement = placement;
        this.unitId = unitId;
        this.admob = admob;
    }

    /**
     * The flag alone is not enough: admob.isWithinHours must also accept the stored loadTime.
     */
    public boolean isLoaded() {
        Log.d("ralnevo_Admob", "isLoaded: placement = " + placement);
        return isLoaded && admob.isWithinHours(1, loadTime, "Rewarded");
    }

    /**
     * Refuses a different placement, the pending placement, a load in flight or a usable ad. A
     * true result means a load was started.
     */
    public boolean cache(String placement) {
        Log.d("ralnevo_Admob", "cache: placement = " + placement);

        // Example: a wrapper for "main" asked to cache "main" while pendingRewardedPlacement is
        // also "main" returns false and starts no load.
        if (!this.placement.equals(placement) || admob.pendingRewardedPlacement.equals(placement) || this.isLoading || isLoaded()) {
            return false;
        }

        // isLoading is set before the asynchronous load starts, so a second cache call made while
        // it runs returns false.
        isLoading = true;
        isLoaded = false;

        AdRequest adRequest = admob.buildAdRequest(ralnevo_Admob.AD_TYPE_RV).build();

        RewardedAd.load(ralnevo.getActivity(), unitId, adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.d("ralnevo_Admob", loadAdError.getMessage());

                // isLoaded was already cleared when the load started, so after a failure cache can
                // try again at once.
                ad = null;
                isLoading = false;

                JSONObject p = new JSONObject();
                try {
                    p.put("error", "" + loadAdError.getCode());
                } catch (JSONException e) {
                    Log.e("cocos2d-x", "[ralnevo_admob] Failed parsing JSON in onRewardedShowFail.  Error: " + e.getMessage());
                }
                ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdShowFailed", p);
            }

            @Override
            public void onAdLoaded(final RewardedAd rewardedAd) {
                ad = rewardedAd;
                adSource = rewardedAd.getResponseInfo().getMediationAdapterClassName();

                Log.d("ralnevo_Admob", "onAdLoaded: rewarded");

                isLoading = false;
                isLoaded = true;

                // The age check in isLoaded counts from this moment, not from the cache call.
                loadTime = System.currentTimeMillis();

                JSONObject p = new JSONObject();
                try {
                    p.put("ad", ralnevo_Admob_Rewarded_Wrapper.this.placement);
                    p.put("unit_id", unitId);
                    p.put("ad_source", adSource);
                    ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdLoaded", p);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return true;
    }
}
