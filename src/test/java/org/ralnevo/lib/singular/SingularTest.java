/*
 * Tests the singular plug-in. init needs an api key and builds one EventSender. trackEvent queues
 * events that the sender's worker thread posts to TrackerEndpoint, and the activity's pause and
 * resume hold and release sending. SingularHelper.initialized and TrackerEndpoint.received are
 * static, so start resets them before each activity is set up. Sending happens on the worker
 * thread, so assertions about it follow drain.
 */
package org.ralnevo.lib.singular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blockpuzzle.champions.AppActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.tracking.core.EventSender;
import attribution.SingularHelper;
import attribution.endpoint.TrackerEndpoint;

@RunWith(RobolectricTestRunner.class)
public class SingularTest {
    /**
     * Config with both appid and apikey; without apikey, init fails.
     */
    private static final String INIT = "{\"config\":{\"appid\":\"com.blockpuzzle.champions\",\"apikey\":\"key\"}}";
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        SingularHelper.initialized = false;
        TrackerEndpoint.received.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static boolean call(String command, String json) {
        return ralnevo.callCommand("singular", command, json, new JSONObject());
    }

    private static boolean track(String name, int value) {
        return call("trackEvent", "{\"event_name\":\"" + name + "\",\"params\":{\"v\":" + value + "}}");
    }

    /** Waits, bounded, until the sender's worker thread has run everything queued so far. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        SingularHelper.eventSender.workerThread.handler.post(done::countDown);
        // The countdown runs after everything posted earlier to the worker's handler. The
        // five-second bound makes a stuck worker fail the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Every event the endpoint got, in order. */
    private static String sent() throws Exception {
        StringBuilder events = new StringBuilder();
        // Each received request carries an events array; entries are appended in request order, so
        // batches join into one string.
        for (JSONObject request : TrackerEndpoint.received) {
            for (int i = 0; i < request.getJSONArray("events").length(); i++) {
                events.append(request.getJSONArray("events").get(i));
            }
        }
        return events.toString();
    }

    @Test
    public void initBuildsOneTrackerAndNeedsApiKey() throws Exception {
        // Without apikey, init returns false and leaves the helper uninitialised.
        assertFalse(call("init", "{\"config\":{\"appid\":\"com.blockpuzzle.champions\"}}"));
        assertFalse(SingularHelper.initialized);
        assertTrue(call("init", INIT));
        EventSender sender = SingularHelper.eventSender;
        assertTrue(call("init", INIT));
        // A second init keeps the same EventSender rather than building another.
        assertSame(sender, SingularHelper.eventSender);
        drain();
        // The sender finishes its own initialisation on the worker thread, so it is checked only
        // after drain.
        assertTrue(sender.initialized);
    }

    @Test
    public void trackedEventsReachEndpointOnlyAfterInit() throws Exception {
        // Tracking before init still returns true but only logs a warning. The early event never
        // reaches the endpoint, as the sent() check below shows.
        assertTrue(track("early", 0));
        assertTrue(ShadowLog.getLogsForTag("singular_sdk").stream().anyMatch(l -> l.msg.startsWith("trackEvent() called before init")));
        assertTrue(call("init", INIT));
        assertTrue(track("level_up", 1));
        assertTrue(track("level_done", 2));
        drain();
        assertEquals("{\"name\":\"level_up\",\"params\":{\"v\":1}}{\"name\":\"level_done\",\"params\":{\"v\":2}}", sent());
        // The api key from init is sent in each request as apiKey.
        assertEquals("key", TrackerEndpoint.received.get(0).getString("apiKey"));
    }

    @Test
    public void pauseHoldsSendingUntilResumeInBatches() throws Exception {
        assertTrue(call("init", INIT));
        // With batchSize 2, three events split into requests of 2 and 1.
        SingularHelper.eventSender.batchSize = 2;
        app.pause();
        track("a", 1);
        track("b", 2);
        track("c", 3);
        drain();
        // While the activity is paused nothing is sent, even once the worker has drained.
        assertTrue(TrackerEndpoint.received.isEmpty());
        app.resume();
        drain();
        // After resume, the three queued events go out as two requests: a and b, then c.
        assertEquals(2, TrackerEndpoint.received.size());
        assertEquals(2, TrackerEndpoint.received.get(0).getJSONArray("events").length());
        assertEquals("{\"name\":\"a\",\"params\":{\"v\":1}}{\"name\":\"b\",\"params\":{\"v\":2}}{\"name\":\"c\",\"params\":{\"v\":3}}", sent());
    }
}
