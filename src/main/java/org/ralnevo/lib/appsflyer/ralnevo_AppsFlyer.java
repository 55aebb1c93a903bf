/*
 * Bridges the engine to the AppsFlyer SDK as the plugin "appsflyer". init reads the API key from
 * the manifest meta-data "appsflyer_api_key". When the key is present, startAppsFlyer sets up the
 * ad revenue module and the SDK, whose conversion and attribution callbacks come back to the
 * engine as events. callCommand maps command strings from JSON messages onto SDK calls for event
 * logging, tracking on or off, the customer user id, purchase validation, the AppsFlyer UID and
 * store cross-promotion.
 */
package org.ralnevo.lib.appsflyer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.data.model.AppsFlyerAdEvent;
import com.appsflyer.share.CrossPromotionHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import m0.a_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_AppsFlyer implements ralnevo_plugin {

    /**
     * Set once init gets past the package lookup, even if the key is empty, so later init calls do
     * nothing. It stays false after a NameNotFoundException, letting the next init try again.
     */
    public boolean initialized = false;

    @Override
    public void onStart() { }

    @Override
    public void onStop() { }

    @Override
    public void onPause() { }

    @Override
    public void onResume() { }

    @Override
    public void onDestroy() { }

    @Override
    public void onConncectionStatusChanged(boolean connected) {

    }

    @Override
    public String getName() {
        return "appsflyer";
    }

    @Override
    public boolean callCommand(String command, JSONObject jsonMessage, JSONObject out_msg) {
        // A JSONException from a required field reaches the outer catch and returns false. Any
        // other command name, including unknown ones, returns true with no effect.
        try {
            // Accepted but does nothing; the SDK is started by init(Activity).
            if (command.equals("init")) {
            } else if (command.equals("trackEvent")) {
                String eventName = jsonMessage.getString("event_name");
                // Both fields are required: a missing event_name or event_values returns false
                // before anything is logged. trackEvent's own result is not checked.
                JSONObject eventValue = jsonMessage.getJSONObject("event_values");
                trackEvent(eventName, eventValue);
                Log.d("cocos2d-x", "[ralnevo_AppsFlyer] tracking event :" + eventName +
                        " with parameters " + eventValue);
            } else if (command.equals("enableTracking")) {
                boolean enable = jsonMessage.getBoolean("enable");
                // The SDK call takes a stop flag, so the value is inverted: enable true calls
                // stop(false), and enable false calls stop(true).
                boolean stopTracking = !enable;
                AppsFlyerLib.getInstance().stop(stopTracking, ralnevo.getActivity());
                Log.d("cocos2d-x", "[ralnevo_AppsFlyer] enableTracking: stopTracking value:" +
                        stopTracking);
            } else if (command.equals("setCustomerUserId")) {
                String userId = jsonMessage.getString("id");
                AppsFlyerLib.getInstance().setCustomerUserId(userId);
            } else if (command.equals("validateAndTrackInAppPurchase")) {
                String publicKey = null;
                String signature = null;
                String purchaseData = null;
                String price = null;
                String currency = null;
                // Errors here are caught locally, so the command still returns true. Fields are
                // read in order, and one missing field leaves it and every later one null. For
                // example, a missing price leaves price and currency null, while validation is
                // still called.
                try {
                    publicKey = jsonMessage.getString("public_key");
                    signature = jsonMessage.getString("signature");
                    purchaseData = jsonMessage.getString("purchase_data");
                    price = jsonMessage.getString("price");
                    currency = jsonMessage.getString("currency");
                    if(jsonMessage.has("additional_parameters")) {
                        JSONObject additionalParameters = jsonMessage.getJSONObject("additional_parameters");
                        Iterator<String> keys = additionalParameters.keys();
                        while(keys.hasNext() ){
                            String key = keys.next();
                            // Only the first parameter is read; it is not passed on
                            additionalParameters.getString(key);
                            break;
                        }
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
                // The last argument, for extra parameters, is passed as null.
                AppsFlyerLib.getInstance().validateAndLogInAppPurchase(ralnevo.getActivity(), publicKey, signature,
                        purchaseData, price, currency, null);
            } else if (command.equals("getAppsFlyerUID")) {
                // The UID is written to out_msg for the caller rather than raised as an event.
                out_msg.put("appsflyer_uid", AppsFlyerLib.getInstance().getAppsFlyerUID(ralnevo.getActivity().getApplicationContext()));
            } else if (command.equals("logAndOpenStore")) {
                String appID = null;
                String campaign = null;
                // As with purchase validation, a missing app_id or campaign is caught here, leaves
                // null values and still opens the store.
                try {
                    appID = jsonMessage.getString("app_id");
                    campaign = jsonMessage.getString("campaign");
                    if(jsonMessage.has("parameters")) {
                        JSONObject parameters = jsonMessage.getJSONObject("parameters");
                        Iterator<String> keys = parameters.keys();
                        while(keys.hasNext() ){
                            String key = keys.next();
                            // Only the first parameter is read; it is not passed on
                            parameters.getString(key);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CrossPromotionHelper.logAndOpenStore(ralnevo.getActivity().getApplication(), appID, campaign, null);
            }
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void init(Activity activity) {
        if (!initialized) {
            try {
                // The validator listener is registered before the key check, so it is in place
                // even when the SDK is not started.
                AppsFlyerLib.getInstance().registerValidatorListener(activity, new ralnevo_AppsFlyerIAPValidationListener());
                ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                // A missing key yields the default empty string, which logs an error instead of
                // starting the SDK.
                String apiKey = info.metaData.getString("appsflyer_api_key", "");
                if(!apiKey.isEmpty()) {
                    startAppsFlyer(apiKey);
                } else {
                    Log.e("appsflyer", "init failed cant get api key");
                }
                initialized = true;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("appsflyer", "init failed - cant get app package name");
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Sets up the ad revenue module first, then builds the conversion listener, initializes the
     * SDK with the key and listener, and starts it. Any exception along the way is logged, and the
     * method returns true in every case.
     */
    public final boolean startAppsFlyer(String apiKey) {
        try {
            AppsFlyerAdRevenue.Builder builder = new AppsFlyerAdRevenue.Builder(ralnevo.getActivity().getApplication());
            builder.adEventListener(new a_2() {
                @Override
                public void accept(Object o) {
                    // Ad revenue events are only logged, at error level; nothing reaches the
                    // engine.
                    AppsFlyerAdEvent event = (AppsFlyerAdEvent) o;
                    Log.e("cocos2d-x","[ralnevo_AppsFlyer] new Consumer<AppsFlyerAdEvent>(): accept() - " +
                            event.getAdNetworkEventType() + ", " + event.getAdNetworkActionName() + ", "
                            + event.getAdNetworkPayload());
                }
            });
            AppsFlyerAdRevenue.initialize(builder.build());
            AppsFlyerConversionListener conversionDataListener =
                    new AppsFlyerConversionListener() {
                        @Override
                        public void onConversionDataSuccess(Map<String, Object> conversionData) {
                            // Each attribute is logged before the whole map is raised as one JSON
                            // object.
                            for (String attrName : conversionData.keySet())
                                Log.d("appsflyer", "attribute: " + attrName + " = " + conversionData.get(attrName));
                            ralnevo.raiseRalneVoEvent("appsflyer", "onInstallConversionDataLoaded", new JSONObject(conversionData));
                        }

                        @Override
                        public void onConversionDataFail(String error) {
                            Log.d("appsflyer", "error getting conversion data: " + error);
                            JSONObject errorJSON = new JSONObject();
                            // The event is raised inside the try, so if the put fails no failure
                            // event is sent.
                            try {
                                errorJSON.put("error", error);
                                ralnevo.raiseRalneVoEvent("appsflyer", "onInstallConversionFailure", errorJSON);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAppOpenAttribution(Map<String, String> attributionData) {
                            // Attribution data is forwarded whole as "onAppOpenAttribution".
                            ralnevo.raiseRalneVoEvent("appsflyer", "onAppOpenAttribution", new JSONObject(attributionData));
                        }

                        @Override
                        public void onAttributionFailure(String error) {
                            JSONObject errorJSON = new JSONObject();
                            try {
                                // Same pattern as the conversion failure, under the event name
                                // "onAppOpenAttributionFailure".
                                errorJSON.put("error", error);
                                ralnevo.raiseRalneVoEvent("appsflyer", "onAppOpenAttributionFailure", errorJSON);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
            AppsFlyerLib.getInstance().init(apiKey, conversionDataListener, ralnevo.getActivity().getApplication());
            // start follows init, so the SDK already holds the key and conversion listener when
            // tracking begins.
            AppsFlyerLib.getInstance().start(ralnevo.getActivity().getApplication());
        }
        catch (Exception e){
            Log.e("cocos2d-x", "[ralnevo_AppsFlyer] Error while starting to track events. Error: " + e.getMessage());
            e.printStackTrace();
        }
        return true;
    }

    public final boolean trackEvent(String eventName, JSONObject eventValue){
        // Copies every top-level key of eventValue into a map with values as stored, so
        // {"level":3,"score":120} becomes level=3 and score=120. Nested JSON objects are put in
        // the map unchanged.
        Iterator<String> keys = eventValue.keys();
        HashMap<String,Object> afValue = new HashMap<String, Object>();

        try {
            while(keys.hasNext() ){
                String key = keys.next();
                Object value = eventValue.get(key);
                afValue.put(key,value);
            }
        } catch (JSONException e) {
            // If reading a value fails, false is returned and nothing is logged to AppsFlyer.
            Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured in trackEvent");
            e.printStackTrace();
            return false;
        }

        AppsFlyerLib.getInstance().logEvent(ralnevo.getActivity().getApplicationContext(), eventName, afValue);
        return true;
    }
}
