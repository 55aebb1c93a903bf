// Stand-in for Google Mobile Ads' AdRequest and its Builder; noFill makes every load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /**
     * Read when a posted load runs, not when the request is built; the SDK gets fill from its ad
     * server instead.
     */
    public static boolean noFill = false;
    private final Map<String, Bundle> networkExtras;

    private AdRequest(Map<String, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** True when the upper-case MD5 of the device's ANDROID_ID is among the configured test devices. */
    public boolean isTestDevice(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            return id != null && MobileAds.getRequestConfiguration().getTestDeviceIds().contains(
                    String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8")))));
        } catch (Exception e) {
            return false;
        }
    }

    static LoadAdError noFillError() {
        return new LoadAdError(3, "No fill.");
    }

    @Override
    public String toString() {
        return "AdRequest" + networkExtras;
    }

    public static class Builder {
        private final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass.getSimpleName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}
