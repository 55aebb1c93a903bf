/*
 * Forwards the outcome of purchase validation to the engine as events under the "appsflyer"
 * source. Success sends an empty payload and failure sends the error text.
 */
package org.ralnevo.lib.appsflyer;

import android.util.Log;

import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * The SDK's purchase validator listener: raises each validation outcome as an event under
 * "appsflyer".
 */
public class ralnevo_AppsFlyerIAPValidationListener implements AppsFlyerInAppPurchaseValidatorListener {

    @Override
    public void onValidateInApp() {
        Log.d("cocos2d-x", "[ralnevo_AppsFlyer] purchase validated");
        ralnevo.raiseRalneVoEvent("appsflyer", "onValidateInApp", new JSONObject());
    }

    @Override
    public void onValidateInAppFailure(String error) {
        Log.d("cocos2d-x", "[ralnevo_AppsFlyer] purchase validation failed: " + error);
        JSONObject errorJSON = new JSONObject();
        try {
            errorJSON.put("error", error);
            // The event is raised inside the try, so if building the payload throws, no failure
            // event is sent.
            ralnevo.raiseRalneVoEvent("appsflyer", "onValidateInAppFailure", errorJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
