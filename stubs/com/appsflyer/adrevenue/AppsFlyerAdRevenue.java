// Stand-in for AppsFlyer's ad revenue logger AppsFlyerAdRevenue.
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public class AppsFlyerAdRevenue {
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency, Double revenue, Map<String, String> nonMandatory) {
        Log.d("AppsFlyerAdRevenue", "ad revenue " + revenue + " " + currency + " from " + monetizationNetwork + " via " + mediationNetwork + " " + nonMandatory);
    }
}
