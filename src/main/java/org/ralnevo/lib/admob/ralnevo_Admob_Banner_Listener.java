/*
 * Tracks one AdMob banner view's load state and paid revenue, and forwards its lifecycle callbacks
 * as events to the ralnevo core under ralnevo_Admob.SDK_KEY. The constructor attaches a paid-event
 * listener that stores the latest AdValue and logs it to AppsFlyer ad revenue. onAdLoaded records
 * the load time and the mediation adapter name in adSource, which later events and revenue logs
 * reuse. Revenue logged before the first load therefore carries an empty adSource. sendEvent
 * builds the shared payload of placement and adSource, and adds the paid fields only when an
 * AdValue is passed.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Currency;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Banner_Listener extends AdListener
{
    public String placement;
    public ralnevo_Banner_Ad_Wrapper wrapper;
    public AdView adView;
    /**
     * The two flags are written only by the load callbacks in this class: a success sets loaded
     * and clears loading, and a failure clears both.
     */
    public boolean isLoaded = false;
    public boolean isLoading = false;
    public long loadTime = 0;
    /**
     * Holds the most recent paid event and is sent with adViewDidReceiveAd; it stays null until
     * the first paid event and is not cleared here.
     */
    public AdValue paidValue = null;
    /**
     * Empty until the first successful load fills it from the response info.
     */
    public String adSource = "";

    /**
     * unitId is accepted but not stored or read by this listener.
     */
    public ralnevo_Admob_Banner_Listener(String unitId, String placement, ralnevo_Banner_Ad_Wrapper wrapper, AdView adView) {
        this.placement = placement;
        this.wrapper = wrapper;
        this.adView = adView;

        adView.setOnPaidEventListener(new OnPaidEventListener() {
           @Override
           public void onPaidEvent(AdValue adValue) {
               paidValue = adValue;

               // No extra parameters are attached; the map is passed empty.
               HashMap<String, String> extraParams = new HashMap<>();
               // AppsFlyer receives currency units, not micros: 1,500,000 micros is logged as 1.5,
               // in the event's own currency.
               AppsFlyerAdRevenue.logAdRevenue(adSource, MediationNetwork.googleadmob, Currency.getInstance(adValue.getCurrencyCode()), adValue.getValueMicros() / 1E06, extraParams);
           }
        });
    }

    /**
     * Every event from this listener except the load failure goes through here, so the payload
     * always holds placement and the current adSource.
     */
    public final void sendEvent(String name, AdValue adValue) {
        JSONObject p = new JSONObject();

        try {
            p.put("ad", placement);
            p.put("ad_source", adSource);
            if( adValue != null ){
                // The value is sent in raw micros, unlike the AppsFlyer call: 1,500,000 stays
                // 1500000 here.
                p.put("ad_paid_value", adValue.getValueMicros());
                p.put("ad_paid_precision", adValue.getPrecisionType());
                p.put("ad_paid_currency", adValue.getCurrencyCode());
            }

            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, name, p);

        } catch (JSONException e) {
            // On a JSON failure the event is not raised at all.
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        Log.d("ralnevo_admob", "onAdClosed: banner");

        // Null is passed so dismiss and present events never carry paid fields.
        sendEvent("adViewDidDismissScreen", null);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        super.onAdFailedToLoad(adError);

        // Clearing both flags lets a retry start; this event has its own payload with the error
        // message and no adSource.
        isLoaded = false;
        isLoading = false;

        JSONObject p = new JSONObject();

        try {
            p.put("ad", placement);
            p.put("error", adError.getMessage());

            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "adViewDidFailToReceiveAdWithError", p);

            Log.d("ralnevo_admob", "onAdFailedToLoad: placement = " + placement + ", error = " + adError.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        Log.d("ralnevo_admob", "onAdLoaded: banner");

        // Milliseconds since the epoch, the same scale as System.currentTimeMillis.
        loadTime = new Date().getTime();

        isLoaded = true;
        isLoading = false;

        // adSource is set before sendEvent so the received event and later revenue logs carry the
        // adapter name.
        adSource = adView.getResponseInfo().getMediationAdapterClassName();

        // paidValue may still be null here, or come from an earlier paid event.
        sendEvent("adViewDidReceiveAd", paidValue);
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
        Log.d("ralnevo_admob", "onAdOpened: banner");

        sendEvent("adViewWillPresentScreen", null);
    }
}
