/*
 * Exposes IronSource ad units to the ralnevo plugin host through string commands in callCommand,
 * which read a JSON input and write results into a JSON output. The "init" command stores the app
 * key, registers the rewarded video listener and computes the banner size; "initWithAppKey" starts
 * the rewarded video unit, while interstitial, banner and offerwall units are started lazily by
 * their cache commands using the stored appKey. Banner container work is posted to the UI thread,
 * so bannerAdContainer changes asynchronously. Consent and lifecycle calls are passed on to each
 * adapter in the adapters list.
 */
package org.ralnevo.lib.supersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.Size;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;
import org.ralnevo.lib.supersonic_ads_base.ISupersonicAdapter;

public class ralnevo_Supersonic implements ralnevo_plugin {

	
	/**
	 * Also the plugin name returned by getName and the sdk key under which rewarded video events
	 * are raised.
	 */
	public static String SDK_KEY = "supersonic";
	
	/**
	 * Each constant below is the event name the rewarded video listener raises for one IronSource
	 * callback.
	 */
	public static String SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY =
			"onRewardedVideoAdAvailabilityChanged";

	public static String SDK_REWARDED_VIDEO_AD_CLICKED_KEY =
			"onRewardedVideoAdClicked";

	public static String SDK_REWARDED_VIDEO_AD_CLOSED_KEY =
			"onRewardedVideoAdClosed";

	public static String SDK_REWARDED_VIDEO_AD_ENDED_KEY =
			"onRewardedVideoAdEnded";

	public static String SDK_REWARDED_VIDEO_AD_OPENED_KEY =
			"onRewardedVideoAdOpened";

	public static String SDK_REWARDED_VIDEO_AD_REWARDED_KEY =
			"onRewardedVideoAdRewarded";

	public static String SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY =
			"onRewardedVideoAdShowFailed";

	public static String SDK_REWARDED_VIDEO_AD_STARTED_KEY =
			"onRewardedVideoAdStarted";
	
	
	// local
	public String appKey;
	/**
	 * Set only by the "init" command; the "bannerSize" and "cacheBanner" commands read it, so
	 * "init" must run first.
	 */
	public Size bannerSize;

	/**
	 * Replaced on the UI thread by each "cacheBanner" command and read by "hideBanner" and
	 * "getBannerAd"; null until the first posted creation has run.
	 */
	public ralnevo_Banner_Ad_Container bannerAdContainer;
	/**
	 * Each flag limits IronSource.init for its ad unit to one call per plugin instance; neither is
	 * ever reset.
	 */
	public boolean interstitialInitialized = false;
	public boolean bannerInitialized = false;

	/**
	 * Receives the consent and lifecycle calls this plugin forwards; starts empty.
	 */
	public List<ISupersonicAdapter> adapters = new ArrayList<>();
	
	/**
	 * Uses the system display density, e.g. 50 dp at density 2.0 gives 100 px; callers truncate
	 * the float result.
	 */
	public final float dpToPx(float dp) {
	    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
	    return dp * metrics.density;
	}
	
	
	/**
	 * Relies on appKey already stored by "init" or "initWithAppKey"; the listener and client-side
	 * callback setting are applied before IronSource.init for the offerwall unit.
	 */
	public final void initOfferwall(){
		
		IronSource.setOfferwallListener(new ralnevo_Supersonic_Offerwall_Listener("offerwall"));

		SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

		IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.OFFERWALL);
	}

	public final void initRewardedVideo(String appKey) {
		try {
			// Stored before init, so later cache commands reuse this key even if the init call
			// throws.
			this.appKey = appKey;
			IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
		} catch (Exception ex) {
			Log.e("supersonic", "[ralnevo_supersonic] error init with appkey Error: " + ex.getMessage());
		}
	}
			

	@Override
	public boolean callCommand(String fnc, JSONObject input, final JSONObject output)
	{	
		try {
			if(fnc.equals("init")){
				JSONObject config = input.getJSONObject("config");
				// The banner size below is computed even when initWithConfig returns false.
				boolean result = initWithConfig(config);

				//calculate size on init;
				DisplayMetrics metrics = ralnevo.getActivity().getResources().getDisplayMetrics();
				// Screen height in dp, truncated. Example: 1920 px at density 3.0 gives 640 dp,
				// not above 720, so the 50 by 320 dp banner is chosen, which is 150 by 960 px.
				int dpHeight = (int)(metrics.heightPixels / metrics.density);

				int height = 0;
				float width = 0.0f;
				if(dpHeight > 720){
					height = (int)dpToPx(90.0f);
					width = dpToPx(728.0f);
				}
				else{
					height = (int)dpToPx(50.0f);
					width = dpToPx(320.0f);
				}

				// Height is passed first, then the truncated width.
				bannerSize = new Size(height, (int)width);

				return result;
			}
			else if(fnc.equals("validate")){
				Log.d("cocos2d-x", "[ralnevo_supersonic] validating sdk integration");
				IntegrationHelper.validateIntegration(ralnevo.getActivity());
				return true;
			}
			else if(fnc.equals("isRewardedVideoAvailable")){
				output.put("flag", IronSource.isRewardedVideoAvailable());
				return true;
			}
			else if(fnc.equals("showRewardedVideo")) {

				// Without "placement_name", the call with no placement argument is used.
				if (input.has("placement_name")) {
					IronSource.showRewardedVideo(input.getString("placement_name"));
				} else {
					IronSource.showRewardedVideo();
				}

				return true;
			}
            else if(fnc.equals("enableTracking")) {
                // Without an "enable" key nothing changes, yet the command still reports true.
                if (input.has("enable")) {

					boolean enableTracking = input.getBoolean("enable");

					// The same flag goes to IronSource and then to every adapter in the list.
					IronSource.setConsent(enableTracking);
					//update adapters directly
					for (ISupersonicAdapter adapter : adapters) {
						adapter.setConsent(enableTracking);
					}

				}
				return true;
			}
			else if(fnc.equals("cacheInterstitial")){
				
				// The first call initializes the interstitial unit and sets its listener; every
				// call, including the first, requests a new load.
				if(!interstitialInitialized){
					//Init for Interstitial
					IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.INTERSTITIAL);
					IronSource.setInterstitialListener(new ralnevo_Supersonic_Interstitial_Listener("interstitial"));
					interstitialInitialized = true;
				}
				
				IronSource.loadInterstitial();
				
				return true;
			}
			else if(fnc.equals("isInterstititalReady")){
				// Result goes under "is_ready", the same key the offerwall check writes.
				output.put("is_ready", IronSource.isInterstitialReady());
				return true;
			}
			else if(fnc.equals("showInterstitial")){
				IronSource.showInterstitial();
				return true;
			}
			else if(fnc.equals("cacheBanner")){
				
				if(!bannerInitialized){
					IronSource.init(ralnevo.getActivity(), appKey, IronSource.AD_UNIT.BANNER);
					bannerInitialized = true;
				}

				// the banner container is created on the UI thread
				ralnevo.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						bannerAdContainer = new ralnevo_Banner_Ad_Container(ralnevo_Supersonic.this, bannerSize);
					}
				});

				return true;
			}
			else if(fnc.equals("hideBanner")){

				ralnevo.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Needed because hide can run before any container has been created.
						if (bannerAdContainer != null) {
							bannerAdContainer.setVisible(false);
						}
					}
				});

				return true;
			}
			else if(fnc.equals("getBannerAd")){

				try {
					// Checked on the calling thread, so right after "cacheBanner" this can still
					// be null and report id -1 before the UI thread has created the container.
					if(bannerAdContainer != null){
						
						ralnevo.getActivity().runOnUiThread(new Runnable() {
						    @Override
						    public void run() {
								// Shown asynchronously; the id is written to output before the
								// container becomes visible.
								bannerAdContainer.setVisible(true);
						    }
						});
											
						output.put("id", bannerAdContainer.id);
						return true;
					}
					else{
						output.put("id", -1);
						return true;
					}
				} catch (Exception ex) {
					Log.e("supersonic", "exception: " + ex.getMessage());
					// Errors are logged and the command still reports true.
					return true;
				}
			}
			else if(fnc.equals("bannerSize")){
				// Pixel values from dpToPx, computed by "init".
				output.put("width", bannerSize.width);
				output.put("height", bannerSize.height);
				return true;
			}
			else if(fnc.equals("showOfferwall")){
				IronSource.showOfferwall();
				return true;
			}
			else if(fnc.equals("cacheOfferwall")){
				
				// initOfferwall runs on the UI thread, so the offerwall listener and init happen
				// after this command returns.
				ralnevo.getActivity().runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				    	initOfferwall();
				    }
				});
				
				return true;
			}
			else if(fnc.equals("isOfferwallReady")){
				output.put("is_ready", IronSource.isOfferwallAvailable());
				return true;
			}
			else if(fnc.equals("initWithAppKey")){

				// Without "appKey" nothing is initialized and the previous appKey is kept; the
				// command still returns true.
				if(input.has("appKey")){
					initRewardedVideo(input.getString("appKey"));
				}
				else{
					Log.e("supersonic", "[ralnevo_supersonic] initWithAppKey called without appKey, not initillizing");
				}

				return true;
			}
		} catch (JSONException e) {
			Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON on callCommand.  Error: "+ e.getMessage());
			e.printStackTrace();
			return false;
		}

		// Command names not matched above fall through to true.
		return true;
	}


	/**
	 * Parses only "appkey" and does not call IronSource.init; that happens through
	 * "initWithAppKey" and the cache commands.
	 */
	public final boolean initWithConfig(JSONObject config){

		//attempt to parse config
		try {
			
			appKey = config.getString("appkey");
			
		}
		catch (JSONException e)
		{
			Log.e("cocos2d-x", "[ralnevo_supersonic] error parsing config for initWithConfig. Error: "+ e.getMessage());
			return false;
		}
		
		// use the advertiser id as user id
		IronSource.setUserId(IronSource.getAdvertiserId(ralnevo.getActivity()));
		
		//Set callback for rewared video
		IronSource.setRewardedVideoListener(new ralnevo_Supersonic_RewardedVideoListener(SDK_KEY));
		
		// true - if you want to listen to network connectivity changes using IronSource methods;
		// false - if you have a receiver in your application that already listens to network connectivity changes
		IronSource.shouldTrackNetworkState(ralnevo.getActivity(), true);

		// Returns true once the key is parsed; the setup calls above report no status here.
		return true;
	}
	
	
	@Override
	public void onPause() {

		// ralnevo.hack_IronSourceFirstRun is shared with onResume and cleared by whichever of the
		// two runs first while it is set, so only that first call reaches IronSource.
		if (ralnevo.hack_IronSourceFirstRun) {
			IronSource.onPause(ralnevo.getActivity());
			ralnevo.hack_IronSourceFirstRun = false;
		}

		//pass through to adapters
		for (ISupersonicAdapter adapter : adapters) {
			adapter.onPause();
		}
	}


	
	@Override
	public void onResume() {

		if (ralnevo.hack_IronSourceFirstRun) {
			IronSource.onResume(ralnevo.getActivity());
			ralnevo.hack_IronSourceFirstRun = false;
		}

		//pass through to adapters
		for (ISupersonicAdapter adapter : adapters) {
			adapter.onResume();
		}
	}


	@Override
	public void init(Activity context) {}


	@Override
	public void onStart() {
		// Start and stop go to the adapters only; IronSource itself is not called.
		for (ISupersonicAdapter adapter : adapters) {
			adapter.onStart();
		}
	}

	
	@Override
	public void onStop() {
		for (ISupersonicAdapter adapter : adapters) {
			adapter.onStop();
		}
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
	public boolean onActivityResult(int requestCode, int resultCode,Intent intent) {
		return false;
	}

	
	@Override
	public String getName() {
		return SDK_KEY;
	}
	
}
