/*
 * Maps each IronSource offerwall callback to one event under sdkKey, carrying the callback's
 * arguments as JSON. Availability sends is_ready, and crediting sends credits, total_credits and
 * total_credits_flag. The two failure callbacks reuse the interstitial listener's raiseError, so
 * their payload has the same error key. No state is kept between callbacks.
 */
package org.ralnevo.lib.supersonic;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Turns IronSource offerwall callbacks into ralnevo events under sdkKey, named after the
 * callbacks.
 */
class ralnevo_Supersonic_Offerwall_Listener implements OfferwallListener {

	/**
	 * Source name for every event this listener raises.
	 */
	public String sdkKey;

	public ralnevo_Supersonic_Offerwall_Listener(String sdkKey) {

		this.sdkKey = sdkKey;
	}

	@Override
	public void onOfferwallAvailable(boolean available) {
		JSONObject eventData = new JSONObject();

		try {
			// Uses the same key as the isOfferwallReady command output.
			eventData.put("is_ready", available);
		}
		catch(JSONException ex){
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onOfferwallAvailable.  Error: " + ex.getMessage());
		}

		// Raised even when the put failed; is_ready is then absent from the payload.
		ralnevo.raiseRalneVoEvent(sdkKey, "onOfferwallAvailable", eventData);
	}

	@Override
	public void onOfferwallOpened() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onOfferwallOpened", new JSONObject());
	}

	@Override
	public void onOfferwallShowFailed(IronSourceError error) {
		ralnevo_Supersonic_Interstitial_Listener.raiseError(sdkKey, "onOfferwallShowFailed", error);
	}

	/**
	 * The engine grants the credits on the event, so they are always reported as granted.
	 */
	@Override
	public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
		JSONObject eventData = new JSONObject();

		try {
			// Values are copied as received. A put that throws leaves out the keys after it, but
			// the event is still raised.
			eventData.put("credits", credits);
			eventData.put("total_credits", totalCredits);
			eventData.put("total_credits_flag", totalCreditsFlag);
		}
		catch(JSONException ex){
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onOfferwallAdCredited.  Error: " + ex.getMessage());
		}

		ralnevo.raiseRalneVoEvent(sdkKey, "onOfferwallAdCredited", eventData);
		return true;
	}

	@Override
	public void onGetOfferwallCreditsFailed(IronSourceError error) {
		ralnevo_Supersonic_Interstitial_Listener.raiseError(sdkKey, "onGetOfferwallCreditsFailed", error);
	}

	@Override
	public void onOfferwallClosed() {
		ralnevo.raiseRalneVoEvent(sdkKey, "onOfferwallClosed", new JSONObject());
	}

}
