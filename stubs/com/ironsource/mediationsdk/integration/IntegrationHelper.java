// Stand-in for IronSource's IntegrationHelper.
package com.ironsource.mediationsdk.integration;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class IntegrationHelper {

    /** Logs whether the manifest holds the permissions that the SDK needs. */
    public static void validateIntegration(Activity activity) {
        // Checks only two permissions; the real helper also verifies the adapters and their SDKs.
        for (String permission : new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            boolean granted = activity.getPackageManager().checkPermission(permission, activity.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
            Log.i("IntegrationHelper", permission + " - " + (granted ? "VERIFIED" : "MISSING"));
        }
    }
}
