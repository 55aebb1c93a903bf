// Stand-in for the Google Mobile Ads mediation test suite's MediationTestSuite: it records what it gets.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MediationTestSuite {
    public static final List<String> testDevices = new ArrayList<>();
    public static String launchedAppId;

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public static void launch(Context context, String appId) {
        // Only records; the real launch opens the test suite's screens.
        launchedAppId = appId;
        Log.d("MediationTestSuite", "launched for app " + appId + ", test devices " + testDevices);
    }
}
