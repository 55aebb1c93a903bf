// Stand-in for AppsFlyer's AppsFlyerAdRevenue: logs revenue through AppsFlyerLib and tells the ad event listener.
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.appsflyer.adrevenue.data.model.AppsFlyerAdEvent;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import m0.a_2;

public class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;
    private final Application application;
    private final a_2 listener;

    private AppsFlyerAdRevenue(Application application, a_2 listener) {
        this.application = application;
        this.listener = listener;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    /** Dropped until initialize has run, as the SDK does. */
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    double revenue, Map<String, String> parameters) {
        AppsFlyerAdRevenue adRevenue = instance;
        if (adRevenue == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>(parameters);
        values.put("af_revenue", revenue);
        values.put("af_currency", currency.getCurrencyCode());
        values.put("af_monetization_network", monetizationNetwork);
        values.put("af_mediation_network", mediationNetwork.name());
        AppsFlyerLib.getInstance().logEvent(adRevenue.application, "af_ad_revenue", values);
        if (adRevenue.listener != null) {
            adRevenue.listener.accept(new AppsFlyerAdEvent(mediationNetwork.name(), "logAdRevenue", values));
        }
    }

    public static class Builder {
        private final Application application;
        private a_2 listener;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder adEventListener(a_2 listener) {
            this.listener = listener;
            return this;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(application, listener);
        }
    }
}
