/*
 * Reacts to the full-screen lifecycle of a rewarded interstitial held by one wrapper. On dismissal
 * or a failed show it empties the wrapper, raises the matching event, and then asks the wrapper to
 * cache again. For that reload it uses the placement parked on the shared admob object if one is
 * set, and the wrapper's own placement otherwise. A successful show only raises the opened event.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the wrapper when the ad ends or cannot show, then starts loading the next ad.
 */
class ralnevo_Admob_Rewarded_Inter_Show_Callback extends FullScreenContentCallback
{
    /**
     * Shared with the wrapper that installed this callback; every reset below writes straight into
     * that wrapper's fields.
     */
    public final ralnevo_Admob_Rewarded_Inter_Wrapper wrapper;

    public ralnevo_Admob_Rewarded_Inter_Show_Callback(ralnevo_Admob_Rewarded_Inter_Wrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        Log.d("ralnevo_Admob", "onAdDismissedFullScreenContent Rewarded Inter");

        // The ad and both flags must be reset before cache, or its isLoading/isLoaded guard would
        // refuse the reload.
        wrapper.ad = null;

        wrapper.isLoading = false;
        wrapper.isLoaded = false;

        // The closed event is raised before the reload is requested, so the engine hears of the
        // close first.
        ralnevo_Admob_Rewarded_Inter_Wrapper.sendEvent(wrapper, "onRewardedVideoAdClosed");

        // autoload next ad
        String placementLocal = wrapper.admob.pendingRewardedInterPlacement;
        // The pending placement is cleared first, because cache refuses a placement equal to the
        // pending one. An empty value falls back to the wrapper's own placement.
        wrapper.admob.pendingRewardedInterPlacement = "";

        if (placementLocal.equals(""))
            placementLocal = wrapper.placement;

        wrapper.cache(placementLocal);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.d("ralnevo_Admob", "onAdFailedToShowFullScreenContent error: " + adError.getMessage() + ", cause: " + adError.getCause() + ", code: " + adError.getCode());

        // A failed show ends the same way as a dismissal, so the same reset-then-cache order
        // applies.
        wrapper.ad = null;

        wrapper.isLoading = false;
        wrapper.isLoaded = false;

        ralnevo_Admob_Rewarded_Inter_Wrapper.sendEvent(wrapper, "onRewardedVideoAdShowFailed");

        // autoload next ad
        String placementLocal = wrapper.admob.pendingRewardedInterPlacement;
        wrapper.admob.pendingRewardedInterPlacement = "";

        if (placementLocal.equals(""))
            placementLocal = wrapper.placement;

        wrapper.cache(placementLocal);
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        Log.d("ralnevo_Admob", "onAdShowedFullScreenContent Rewarded Inter");
        // No state changes here: the wrapper keeps counting as loaded until a dismissal or a
        // failed show resets it.
        ralnevo_Admob_Rewarded_Inter_Wrapper.sendEvent(wrapper, "onRewardedVideoAdOpened");
    }
}
