// Stand-in for AppsFlyer's AppsFlyerLib: keeps what it is told in memory; nothing goes over the network.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public final List<String> events = new ArrayList<>();
    private String devKey;
    private String customerUserId;
    private boolean stopped;
    private AppsFlyerConversionListener conversionListener;
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    /** Reports an organic install, as no attribution server is reachable; first launch until the UID exists. */
    public void start(Context context) {
        if (devKey == null || stopped) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", !prefs(context).contains("uid"));
        getAppsFlyerUID(context);
        AppsFlyerConversionListener listener = conversionListener;
        post(() -> listener.onConversionDataSuccess(data));
    }

    public void stop(boolean stop, Context context) {
        stopped = stop;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.d("AppsFlyer", (stopped ? "stopped, not logged: " : "logEvent: ") + eventName + " " + values + " customer " + customerUserId);
        if (!stopped) {
            events.add(eventName + " " + values + " " + customerUserId);
        }
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    /** Checks the purchase's SHA1withRSA signature against the base64 public key, then logs af_purchase. */
    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        AppsFlyerInAppPurchaseValidatorListener listener = validatorListener;
        // Verified on the device here; AppsFlyer's SDK sends the purchase to its servers, which
        // validate it with Google Play.
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            check.update(purchaseData.getBytes("UTF-8"));
            if (!check.verify(Base64.decode(signature, Base64.DEFAULT))) {
                post(() -> listener.onValidateInAppFailure("signature does not match"));
                return;
            }
        } catch (Exception e) {
            post(() -> listener.onValidateInAppFailure(e.toString()));
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("af_revenue", price);
        values.put("af_currency", currency);
        logEvent(context, "af_purchase", values);
        post(listener::onValidateInApp);
    }

    /** Made once per install and kept in the app's preferences. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("uid")) {
            prefs.edit().putString("uid", UUID.randomUUID().toString()).commit();
        }
        return prefs.getString("uid", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
