// Stand-in for Google Mobile Ads' MobileAds: initialisation completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Unlike the real SDK, the map holds one READY entry keyed by this class's name, and no
        // adapter is started.
        Map<String, AdapterStatus> statuses = Map.of(MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, ""));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> statuses));
    }

    public static void setAppVolume(float volume) {
        Log.d("Ads", "app volume " + volume);
    }

    public static void setAppMuted(boolean muted) {
        Log.d("Ads", "app muted " + muted);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.d("Ads", "request configuration: " + configuration);
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
