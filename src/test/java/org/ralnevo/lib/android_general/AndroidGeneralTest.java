/*
 * Checks that requestAppUpdateAvailability on the android_general plug-in answers asynchronously.
 * The command returns true with an empty out object, and the result arrives as an
 * onAppUpdateAvailabilityResponse event once the main looper runs. b_2.storeVersionCode sets the
 * version the store reports; noStoreUpdate puts it back to 0 after each test because it is static.
 */
package org.ralnevo.lib.android_general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blockpuzzle.champions.AppActivity;

import l4.b_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidGeneralTest {

    @After
    public void noStoreUpdate() {
        b_2.storeVersionCode = 0;
    }

    @Test
    public void updateAvailabilityAnswersThroughEvent() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        ralnevo.setEngineListener((source, name, json) -> events.add(source + " " + name + " " + json));
        // With a store version of 5, the answer is update_availability 2 with install_status 0.
        b_2.storeVersionCode = 5;
        JSONObject out = new JSONObject();
        assertTrue(ralnevo.callCommand("android_general", "requestAppUpdateAvailability", "{}", out));
        // Nothing is answered synchronously; the result comes only through the event after idling.
        assertEquals("{}", out.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("android_general onAppUpdateAvailabilityResponse {\"update_availability\":2,\"install_status\":0}"), events);
    }
}
