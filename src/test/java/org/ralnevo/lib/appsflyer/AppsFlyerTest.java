/*
 * Tests the appsflyer plug-in through ralnevo.callCommand and checks two outputs. The first is
 * engine events, collected as "source name json" strings. The second is the entries
 * AppsFlyerLib.getInstance().events records for each SDK call the plug-in makes. Activity setup
 * starts the plug-in, and every call idles the main looper so posted callbacks arrive before the
 * assertions run.
 */
package org.ralnevo.lib.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.blockpuzzle.champions.AppActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTest {
    private final List<String> events = new ArrayList<>();
    /**
     * The SDK instance's own list; tests compare counts taken before and after a call, or read the
     * last entry, rather than the whole contents.
     */
    private final List<String> logged = AppsFlyerLib.getInstance().events;

    @Before
    public void start() {
        ralnevo.setEngineListener((source, name, json) -> events.add(source + " " + name + " " + json));
        Robolectric.buildActivity(AppActivity.class).setup();
        // Idling lets the startup conversion-data event arrive, so events already holds it when a
        // test begins.
        idle();
    }

    private static boolean call(String command, Object json, JSONObject out) {
        // json may be a String or a JSONObject; toString gives the text the command expects either
        // way.
        boolean ok = ralnevo.callCommand("appsflyer", command, json.toString(), out);
        idle();
        return ok;
    }

    private static boolean call(String command, Object json) {
        return call(command, json, new JSONObject());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void conversionDataArrivesAfterStart() throws Exception {
        // Startup raises exactly one event, the install conversion data. Its JSON is the third
        // space-separated field.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("appsflyer onInstallConversionDataLoaded "));
        JSONObject data = new JSONObject(events.get(0).split(" ", 3)[2]);
        assertEquals("Organic", data.getString("af_status"));
        assertTrue(data.getBoolean("is_first_launch"));
    }

    @Test
    public void trackEventHandsNameValuesAndCustomerIdToSdk() {
        assertTrue(call("setCustomerUserId", "{\"id\":\"p1\"}"));
        assertTrue(call("trackEvent", "{\"event_name\":\"level_up\",\"event_values\":{\"score\":7}}"));
        // A logged entry reads "<event> <values map> <customer id>", so the id set beforehand
        // travels with the event.
        assertEquals("level_up {score=7} p1", logged.get(logged.size() - 1));
        int count = logged.size();
        // Without event_values the command fails and nothing new is logged.
        assertFalse(call("trackEvent", "{\"event_name\":\"level_up\"}"));
        assertEquals(count, logged.size());
    }

    @Test
    public void enableTrackingFalseStopsLoggingUntilEnabled() {
        // While tracking is disabled, trackEvent logs nothing. Re-enabling lets the next call
        // through, adding exactly one entry.
        assertTrue(call("enableTracking", "{\"enable\":false}"));
        int count = logged.size();
        call("trackEvent", "{\"event_name\":\"a\",\"event_values\":{}}");
        assertEquals(count, logged.size());
        assertTrue(call("enableTracking", "{\"enable\":true}"));
        call("trackEvent", "{\"event_name\":\"b\",\"event_values\":{}}");
        assertEquals(count + 1, logged.size());
    }

    @Test
    public void validationOutcomeIsRaised() throws Exception {
        // A fresh RSA key pair signs "order-1" with SHA1withRSA, so the plug-in can check
        // purchase_data against signature using public_key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update("order-1".getBytes("UTF-8"));
        JSONObject purchase = new JSONObject()
                .put("public_key", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))
                .put("signature", Base64.getEncoder().encodeToString(signer.sign()))
                .put("purchase_data", "order-1").put("price", "0.99").put("currency", "USD");
        events.clear();
        assertTrue(call("validateAndTrackInAppPurchase", purchase));
        // A valid signature raises onValidateInApp with an empty object and logs an af_purchase
        // entry.
        assertEquals(List.of("appsflyer onValidateInApp {}"), events);
        assertTrue(logged.get(logged.size() - 1).startsWith("af_purchase "));
        // put modifies purchase in place. order-2 no longer matches the signature, and putting
        // null removes purchase_data. Both calls still return true but raise
        // onValidateInAppFailure with an error.
        assertTrue(call("validateAndTrackInAppPurchase", purchase.put("purchase_data", "order-2")));
        assertTrue(call("validateAndTrackInAppPurchase", purchase.put("purchase_data", null)));
        assertEquals(3, events.size());
        assertTrue(events.get(1).startsWith("appsflyer onValidateInAppFailure {\"error\":"));
        assertTrue(events.get(2).startsWith("appsflyer onValidateInAppFailure {\"error\":"));
    }

    @Test
    public void uidIsMadeOnceAndKept() throws Exception {
        JSONObject first = new JSONObject();
        JSONObject second = new JSONObject();
        // The uid must parse as a UUID, and a second call must return the same value.
        assertTrue(call("getAppsFlyerUID", "{}", first));
        call("getAppsFlyerUID", "{}", second);
        assertNotNull(UUID.fromString(first.getString("appsflyer_uid")));
        assertEquals(first.getString("appsflyer_uid"), second.getString("appsflyer_uid"));
    }

    @Test
    public void logAndOpenStoreOpensStorePageEvenWithoutCampaign() {
        // Both calls, with and without campaign, must start an activity whose data is the store
        // details URI for com.other. The loop takes the two started intents in order.
        assertTrue(call("logAndOpenStore", "{\"app_id\":\"com.other\",\"campaign\":\"spring\"}"));
        assertTrue(call("logAndOpenStore", "{\"app_id\":\"com.other\"}"));
        for (int i = 0; i < 2; i++) {
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("market://details?id=com.other", store.getDataString());
        }
    }
}
