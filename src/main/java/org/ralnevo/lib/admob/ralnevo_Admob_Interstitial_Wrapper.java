/*
 * Tracks one interstitial ad unit through loading and expiry. cache starts a load for one of the
 * unit's placements, the load callback stores the ad and its load time, and isLoaded answers
 * whether the ad is still usable. The isLoading and isLoaded flags keep each unit to one load at a
 * time, and each outcome is reported to the core as an event.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Holds one interstitial for one ad unit id, shared by every placement that names that id, with
 * its load state.
 */
class ralnevo_Admob_Interstitial_Wrapper {
    public String adUnitId;
    /**
     * Several placements can share one unit, and cache accepts only the placements in this list.
     */
    public ArrayList<String> placements = new ArrayList<String>();
    public String logName = "";
    public ralnevo_Admob admob;
    public InterstitialAd ad = null;
    public boolean isLoading = false;
    public boolean isLoaded = false;
    /**
     * Milliseconds since the epoch when the last ad loaded; isLoaded passes it to isWithinHours.
     */
    public long loadTime = 0;
    /**
     * Mediation adapter class name of the last loaded ad, included in its load event and reward
     * events.
     */
    public String adSource = "";

    public ralnevo_Admob_Interstitial_Wrapper(String adUnitId, String placement, ralnevo_Admob admob) {
        this.adUnitId = adUnitId;
        this.placements.add(placement);
        this.admob = admob;
    }

    public boolean hasPlacement(String placement) {
        return placements.contains(placement);
    }

    /**
     * Like the rewarded wrappers, a loaded ad counts only within admob.isWithinHours's window.
     */
    public boolean isLoaded() {
        Log.d("ralnevo_Admob", "isLoaded: interstitial = " + adUnitId);
        return isLoaded && admob.isWithinHours(1, loadTime, "Interstitial");
    }

    /**
     * Refuses a placement of another unit, the pending placement, a load in flight or a usable ad.
     * The events name the placement that asked for the load.
     */
    public boolean cache(final String placement) {
        Log.d("ralnevo_Admob", "cache: placement = " + placement);

        if (!hasPlacement(placement) || admob.pendingInterstitialPlacement.equals(placement) || this.isLoading || isLoaded()) {
            return false;
        }

        // Set before the request is made, so a second cache call while this load is in flight is
        // refused.
        isLoading = true;
        isLoaded = false;

        AdRequest adRequest = admob.buildAdRequest(ralnevo_Admob.AD_TYPE_INTERSTITIAL).build();

        InterstitialAd.load(ralnevo.getActivity(), adUnitId, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.d("ralnevo_Admob", loadAdError.getMessage());

                // On failure isLoaded stays false from above and isLoading is cleared, so the next
                // cache call can try again.
                ad = null;
                isLoading = false;

                JSONObject p = new JSONObject();
                try {
                    p.put("ad", placement);
                    // The numeric error code is sent as text.
                    p.put("error", "" + loadAdError.getCode());
                } catch (JSONException e) {
                    Log.e("cocos2d-x", "[ralnevo_admob] Failed parsing JSON in onInterstitialLoadFail.  Error: " + e.getMessage());
                }
                ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "interstitialDidFailToReceiveAdWithError", p);
            }

            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                ad = interstitialAd;
                adSource = interstitialAd.getResponseInfo().getMediationAdapterClassName();

                Log.d("ralnevo_Admob", "onAdLoaded: interstitial");

                isLoading = false;
                isLoaded = true;

                // Stamped here, so the expiry window counts from the moment the ad arrived.
                loadTime = System.currentTimeMillis();

                JSONObject p = new JSONObject();
                try {
                    p.put("ad", placement);
                    p.put("unit_id", adUnitId);
                    p.put("ad_source", adSource);
                    ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "interstitialDidReceiveAd", p);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // True means a load was started, not that an ad is ready; the outcome arrives later
        // through the events.
        return true;
    }
}
