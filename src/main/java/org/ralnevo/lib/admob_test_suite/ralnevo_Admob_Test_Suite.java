/*
 * Launches the mediation test suite for this device. The constructor registers the instance as
 * ralnevo_Admob.testSuite, and launchTestSuite hashes the device's ANDROID_ID with MD5 into a
 * lowercase hex id, adds it as a test device and opens the suite.
 */
package org.ralnevo.lib.admob_test_suite;

import android.content.Context;
import android.provider.Settings;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;

import java.security.MessageDigest;

import org.ralnevo.lib.admob.IAdmobTestSuite;
import org.ralnevo.lib.admob.ralnevo_Admob;
import org.ralnevo.lib.core.ralnevo;

public class ralnevo_Admob_Test_Suite implements IAdmobTestSuite {

    public ralnevo_Admob_Test_Suite() {
        ralnevo_Admob.testSuite = this;
    }

    @Override
    public void launchTestSuite(String admobAppId) {
        String testDeviceId = null;
        try {
            Context context = ralnevo.getActivity();
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(androidId.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 forces three hex digits, so the substring keeps two including any
                // leading zero: byte 0x0A gives "10a", then "0a".
                hexString.append(Integer.toHexString(0x0100 + (messageDigest[i] & 0x00FF)).substring(1, 3));
            }
            testDeviceId = hexString.toString();
        } catch (Exception e) {
        }

        // If any step above throws, testDeviceId stays null and is still passed here.
        MediationTestSuite.addTestDevice(testDeviceId);
        MediationTestSuite.launch(ralnevo.getActivity(), admobAppId);
    }

}
