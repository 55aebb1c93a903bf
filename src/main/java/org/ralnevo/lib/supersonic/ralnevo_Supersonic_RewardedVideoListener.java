/*
 * Builds a JSON payload for each IronSource rewarded video callback and raises it through
 * ralnevo.raiseRalneVoEvent with the matching event name constant from ralnevo_Supersonic.
 * Callbacks that receive a Placement copy its reward name, reward amount and placement name; a
 * show failure sends the error message and an availability change sends the boolean; the remaining
 * callbacks send an empty object.
 */
package org.ralnevo.lib.supersonic;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Turns IronSource rewarded video callbacks into ralnevo events under sdkKey. eventName is a
 * shared field that each callback overwrites.
 */
class ralnevo_Supersonic_RewardedVideoListener implements RewardedVideoListener {

	/**
	 * Set once in the constructor; ralnevo_Supersonic passes its SDK_KEY.
	 */
	public String sdkKey;
	public String eventName;

	public ralnevo_Supersonic_RewardedVideoListener(String sdkKey) {

		this.sdkKey = sdkKey;
	}

	@Override
	public void onRewardedVideoAdClicked(Placement placement) {

		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_CLICKED_KEY;
		// Uses the same three keys as the rewarded callback, so the host can read both payloads
		// alike.
		JSONObject eventData = new JSONObject();

		String placementName = placement.getPlacementName();
		String rewardName = placement.getRewardName();
		int rewardAmount = placement.getRewardAmount();

		// If a put throws, the event is still raised below with whichever keys were added before
		// the failure.
		try {
			eventData.put("reward_name", rewardName);
			eventData.put("reward_amount", rewardAmount);
			eventData.put("placement_name", placementName);
		} catch (JSONException ex) {
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoAdClicked.  Error: " + ex.getMessage());
			ex.printStackTrace();
		}

		ralnevo.raiseRalneVoEvent(sdkKey, eventName, eventData);
	}

	@Override
	public void onRewardedVideoAdClosed() {
		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_CLOSED_KEY;
		// Carries an empty payload; the host gets only the event name.
		ralnevo.raiseRalneVoEvent(sdkKey, eventName, new JSONObject());
	}

	@Override
	public void onRewardedVideoAdEnded() {
		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_ENDED_KEY;
		ralnevo.raiseRalneVoEvent(sdkKey, eventName, new JSONObject());
	}

	@Override
	public void onRewardedVideoAdOpened() {
		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_OPENED_KEY;
		ralnevo.raiseRalneVoEvent(sdkKey, eventName, new JSONObject());
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_REWARDED_KEY;

		JSONObject eventData = new JSONObject();

		String placementName = placement.getPlacementName();
		String rewardName = placement.getRewardName();
		int rewardAmount = placement.getRewardAmount();

		try {
			// reward_amount is stored as an int, the names as the placement returns them.
			eventData.put("reward_name", rewardName);
			eventData.put("reward_amount", rewardAmount);
			eventData.put("placement_name", placementName);
		} catch (JSONException ex) {
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoAdRewarded.  Error: " + ex.getMessage());
			ex.printStackTrace();
		}

		ralnevo.raiseRalneVoEvent(sdkKey, eventName, eventData);
	}

	@Override
	public void onRewardedVideoAdShowFailed(IronSourceError error) {
		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY;
		JSONObject eventData = new JSONObject();

		try {
			// Only the message text is sent; other fields of the IronSourceError are not copied.
			eventData.put("error", error.getErrorMessage());
		}
		catch(JSONException ex){
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoShowFail.  Error: " + ex.getMessage());
			ex.printStackTrace();
		}

		ralnevo.raiseRalneVoEvent(sdkKey, eventName, eventData);
	}

	@Override
	public void onRewardedVideoAdStarted() {
		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_STARTED_KEY;
		ralnevo.raiseRalneVoEvent(sdkKey, eventName, new JSONObject());
	}

	@Override
	public void onRewardedVideoAvailabilityChanged(boolean available) {

		eventName = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY;
		JSONObject eventData = new JSONObject();

		try {
			// Stored under "flag", the same key the "isRewardedVideoAvailable" command writes, so
			// the host can treat both alike.
			eventData.put("flag", available);
		}
		catch(JSONException ex){
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in onVideoAvailabilityChanged.  Error: " + ex.getMessage());
			ex.printStackTrace();
		}

		// Raised even if the put failed, in which case the payload is empty.
		ralnevo.raiseRalneVoEvent(sdkKey, eventName, eventData);
	}

}
