/*
 * Tests the ralnevo hub itself. It covers routing callCommand to a plug-in by name, passing raised
 * events to the engine listener, and running UI work on the main thread through
 * UIWithResultDeadlock. It also checks that connectivity broadcasts reach plug-ins. EchoPlugin is
 * a minimal plug-in registered with the hub, letting tests see exactly what arrives at a plug-in.
 */
package org.ralnevo.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.blockpuzzle.champions.AppActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.broadcast.ReceiverProxy;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /** A plug-in that echoes its input and records connectivity changes. */
    static class EchoPlugin implements ralnevo_plugin {
        /**
         * Every connected flag the hub passes to onConncectionStatusChanged, in order.
         */
        final List<Boolean> connectivity = new ArrayList<>();

        public String getName() { return "echo"; }
        public void init(Activity activity) { }
        /**
         * Copies the command and in's value (0 when absent, as optInt gives) into out. Returns
         * false for "fail" or when writing out throws, true otherwise.
         */
        public boolean callCommand(String command, JSONObject in, JSONObject out) {
            try {
                out.put("command", command).put("value", in.optInt("value"));
            } catch (Exception e) {
                return false;
            }
            return !command.equals("fail");
        }
        public void onStart() { }
        public void onStop() { }
        public void onPause() { }
        public void onResume() { }
        public void onDestroy() { }
        public boolean onBackPressed() { return false; }
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }
        public void onConncectionStatusChanged(boolean connected) { connectivity.add(connected); }
    }

    @Test
    public void commandRoundTripReachesCaller() throws Exception {
        ralnevo.registerPlugin(new EchoPlugin());
        JSONObject out = new JSONObject();
        assertTrue(ralnevo.callCommand("echo", "ping", "{\"value\":7}", out));
        assertEquals("ping", out.getString("command"));
        assertEquals(7, out.getInt("value"));
        // A false from the plug-in, an unregistered name and unparsable JSON all make callCommand
        // return false.
        assertFalse(ralnevo.callCommand("echo", "fail", "{}", new JSONObject()));
        assertFalse(ralnevo.callCommand("nobody", "ping", "{}", new JSONObject()));
        assertFalse(ralnevo.callCommand("echo", "ping", "not json", new JSONObject()));
    }

    @Test
    public void eventReachesEngineSide() {
        List<String> events = new ArrayList<>();
        ralnevo.setEngineListener((source, name, json) -> events.add(source + "/" + name + "/" + json));
        // No idling is needed: the event reaches the listener before raiseRalneVoEvent returns.
        ralnevo.raiseRalneVoEvent("admob", "onAdLoaded", new JSONObject());
        assertEquals(List.of("admob/onAdLoaded/{}"), events);
    }

    @Test
    public void uiCallFromAnotherThreadRunsOnMainThread() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The supplier reports whether it runs on the main looper; getResult is called from
        // another thread and must wait for the main thread to run it.
        Thread engine = new Thread(() -> result.set(new UIWithResultDeadlock<Boolean>(
                () -> Looper.myLooper() == Looper.getMainLooper()).getResult()));
        engine.start();
        // The engine thread's work is posted to the main looper, so this thread must keep idling
        // it while waiting or the result would never be set; join(5) bounds each wait.
        while (engine.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            engine.join(5);
        }
        assertEquals(Boolean.TRUE, result.get());
        // Called from the main thread, getResult runs the supplier directly.
        assertEquals("direct", new UIWithResultDeadlock<String>(() -> "direct").getResult());
    }

    @Test
    public void connectivityChangeReachesPluginsThroughHub() {
        EchoPlugin plugin = new EchoPlugin();
        ralnevo.registerPlugin(plugin);
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        // Setting up the activity registers exactly one ReceiverProxy with the application.
        assertEquals(1, receivers(context));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a disconnected Wi-Fi network active, the broadcast reports false to the plug-in.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), plugin.connectivity);

        app.pause().stop().destroy();
        // Destroying the activity unregisters the proxy.
        assertEquals(0, receivers(context));
    }

    private static long receivers(Context context) {
        // Counts only receivers whose broadcastReceiver is a ReceiverProxy and ignores any others.
        return shadowOf((android.app.Application) context).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof ReceiverProxy).count();
    }
}
