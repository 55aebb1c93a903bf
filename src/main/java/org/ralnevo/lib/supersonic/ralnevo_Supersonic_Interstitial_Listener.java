/*
 * Every callback ends in exactly one raised event, and the listener keeps no state besides sdkKey.
 * Callbacks without an error send an empty object. The load and show failures send only the error
 * message, under "error".
 */
package org.ralnevo.lib.supersonic;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Turns IronSource interstitial callbacks into ralnevo events under sdkKey, named after the
 * callbacks.
 */
class ralnevo_Supersonic_Interstitial_Listener implements InterstitialListener {

	/**
	 * Set once in the constructor and used as the source of every event, so the engine can tell
	 * these events apart from other plug-ins' events.
	 */
	public String sdkKey;

	public ralnevo_Supersonic_Interstitial_Listener(String sdkKey) {

		this.sdkKey = sdkKey;
	}

	/** Raises an error event under sdkKey; the offerwall listener shares it. */
	static void raiseError(String sdkKey, String eventName, IronSourceError error) {
		JSONObject eventData = new JSONObject();

		try {
			// If this put throws, the event is still raised below, with an empty payload.
			eventData.put("error", error.getErrorMessage());
		}
		catch(JSONException ex){
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in " + eventName + ".  Error: " + ex.getMessage());
		}

		ralnevo.raiseRalneVoEvent(sdkKey, eventName, eventData);
	}

	@Override
	public void onInterstitialAdReady() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onInterstitialAdReady", new JSONObject());
	}

	@Override
	public void onInterstitialAdLoadFailed(IronSourceError error) {
		raiseError(sdkKey, "onInterstitialAdLoadFailed", error);
	}

	@Override
	public void onInterstitialAdOpened() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onInterstitialAdOpened", new JSONObject());
	}

	@Override
	public void onInterstitialAdClosed() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onInterstitialAdClosed", new JSONObject());
	}

	@Override
	public void onInterstitialAdShowSucceeded() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onInterstitialAdShowSucceeded", new JSONObject());
	}

	@Override
	public void onInterstitialAdShowFailed(IronSourceError error) {
		raiseError(sdkKey, "onInterstitialAdShowFailed", error);
	}

	@Override
	public void onInterstitialAdClicked() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onInterstitialAdClicked", new JSONObject());
	}

}
