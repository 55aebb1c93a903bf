/*
 * Bridges string commands from the ralnevo plugin host to the Singular attribution tracker held in
 * SingularHelper's static fields. The "init" command builds an AppTracker once, copies its event
 * sender and settings into SingularHelper, and then resumes sending; "trackEvent" forwards a name
 * and a parameter object. Pause and resume act on that shared event sender only when
 * SingularHelper.isInitialized passes. The remaining lifecycle hooks are empty or return false.
 */
package org.ralnevo.lib.singular;

import attribution.SingularHelper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import app.tracking.core.AppTracker;
import app.tracking.core.EventSender;
import app.tracking.core.SingularPauseTask;
import app.tracking.core.WorkerThread;

public class ralnevo_Singular implements ralnevo_plugin {

	@Override
	public boolean callCommand(String fnc, JSONObject input, final JSONObject output)
	{

		Log.d("cocos2d-x","[ralnevo_Singular] singular callCommand was called");


		// Stays true unless a required key is missing or has the wrong type; unknown commands and
		// the two revenue commands also return true.
		boolean success = true;
		//attempt to validate and run command.
		
		try {
			if(fnc.equals("init")){
				JSONObject config = input.getJSONObject("config");
				// A missing "config" object throws here and ends as false below; otherwise
				// initSdk's own result is returned unchanged.
				return initSdk(config);
			}
			else if(fnc.equals("trackEvent")){

				String eventName = input.getString("event_name");
				JSONObject eventParams = input.getJSONObject("params");

				Log.d("cocos2d-x","[ralnevo_Singular] now tracking: "+eventName);

				// Both "event_name" and "params" must be present; if either is absent, the
				// JSONException skips this call and the command returns false.
				SingularHelper.trackEvent(eventName, eventParams);
			}
			else if(fnc.equals("trackRevenueCurrency")){
				// revenue tracking is not handled
			}
			else if(fnc.equals("trackRevenueProduct")){
				// revenue tracking is not handled
			}

		}



		catch(JSONException jex){
			jex.printStackTrace();
			success =false;
			Log.d("cocos2d-x","[ralnevo_Singular] a JSON error has occured");

		}

		return success;
	}

	public final boolean initSdk(JSONObject config)
	{
		String packageName;
		String apiKey;

		//attempt to parse config
		try {

			packageName = config.getString("appid");
			apiKey = config.getString("apikey");

			Log.d("cocos2d-x","[ralnevo_Singular] App Package Name: "+packageName);
			// Logs only whether the key is empty, never its value.
			Log.d("cocos2d-x","[ralnevo_Singular] App api key: "+(apiKey.isEmpty() ? "missing" : "set"));

		}
		catch (JSONException e)
		{
			Log.e("cocos2d-x","[ralnevo_Singular] Error parsing configuration data. Error: "+e.toString());
			return false;
		}

		Activity context = ralnevo.getActivity();

		try {
			// Guards construction so repeated "init" commands reuse the first tracker; the config
			// of a later call is parsed but not applied.
			if (!SingularHelper.initialized) {

				AppTracker singularAppTracker = new AppTracker(context, apiKey, packageName, false);

				// capture the singular eventSender.
				SingularHelper.eventSender = singularAppTracker.eventSender;
                // onPause and onResume read the event sender from SingularHelper, so it must be
                // copied here before they can act.
                SingularHelper.settings = singularAppTracker.settings;
				// Set only after both fields are assigned, so if the AppTracker constructor
				// throws, this stays false and a later init can try again.
				SingularHelper.initialized = true;
			}


		}
		catch (RuntimeException e){
			Log.e("singular_sdk", "Initialization failed!", e);
			return false;
		}

		// Resumes the event sender right after setup, also on repeated init calls where the
		// tracker already existed.
		this.onResume();

		return true;
	}

	@Override
	public void init(Activity context)
	{
	}


	@Override
	public void onPause() {
		try {
			if (SingularHelper.isInitialized("onPause()")) {
				EventSender eventSender = SingularHelper.eventSender;
				// The paused flag is set at once on the caller's thread, while the
				// SingularPauseTask is queued on the worker thread's handler; a delay of 0 still
				// runs it later on that thread, not inline.
				eventSender.paused = true;
				if (eventSender.config.logToConsole) {
					Log.i("singular_sdk", "onPause() called");
				}
				WorkerThread workerThread = eventSender.workerThread;
				SingularPauseTask pauseTask = new SingularPauseTask(eventSender);
				workerThread.handler.postDelayed(pauseTask, 0L);
			}
		}
		catch (RuntimeException e) {
			SingularHelper.logException(e, "onPause()");
		}
	}


	@Override
	public void onResume() {
		Log.d("cocos2d-x","[ralnevo_Singular] singular onResume called");
		try {
			if (SingularHelper.isInitialized("onResume()")) {
				SingularHelper.eventSender.resume();
			}
		}
		catch (RuntimeException e) {
			SingularHelper.logException(e, "onResume()");
		}
	}


	@Override
	public void onStart() {


	}


	@Override
	public void onStop() {


	}


	@Override
	public boolean onBackPressed() {
		return false;
	}


	@Override
	public void onDestroy() {


	}


	@Override
	public void onConncectionStatusChanged(boolean isConnected) {


	}


	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
		return false;
	}


	@Override
	public String getName() {
		return "singular";
	}

}
