/*
 * Keeps all bridge state in static fields: the activity, the engine listener, the plug-in
 * registry, the native view table and the connectivity hub. setActivity must come before
 * initPlugins, which hands the stored activity to every plug-in's init. initPlugins and every
 * lifecycle call walk a snapshot of the registry taken when they start. Events raised before
 * setEngineListener are only logged and are not queued.
 */
package org.ralnevo.lib.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.broadcast.Listener;
import r4.Source;

/**
 * The core between the game engine and the Java plug-ins. The engine runs a command on a plug-in
 * by name through callCommand; plug-ins raise events back through raiseRalneVoEvent, which hands
 * them to the engine's side. The activity hands itself in with setActivity and forwards its
 * lifecycle here, which fans it out to every plug-in.
 */
public class ralnevo {
    private static final String TAG = "cocos2d-x";

    /**
     * The engine's side of the bridge: it receives every raised event.
     */
    public interface EngineListener {
        void onRalneVoEvent(String source, String name, String json);
    }

    /**
     * Set while IronSource has not yet had its first lifecycle call.
     */
    public static boolean hack_IronSourceFirstRun = true;

    private static Activity activity;
    private static EngineListener engine;
    /**
     * Registration order is kept, so init, the lifecycle calls and the back and result chains
     * reach plug-ins in that order. A second plug-in with the same name replaces the first but
     * takes over its position.
     */
    private static final Map<String, ralnevo_plugin> plugins = new LinkedHashMap<>();
    /**
     * A concurrent map, because getNativeView reads it without the class lock that bindNativeView
     * holds.
     */
    private static final Map<Integer, IRalnevoNativeViewListener> nativeViews = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and only grow, so within one run an id is never handed out twice.
     */
    private static int nextNativeViewId = 1;
    private static ConnectivityHub connectivity;

    private static final Listener connectivityListener = new Listener() {
        @Override
        public void onValue(Object value) {
            // The hub delivers an Object; ConnectivityHub always sends a boxed boolean, so the
            // cast holds.
            onConncectionStatusChanged((Boolean) value);
        }
    };

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Takes the activity and starts telling the plug-ins about connectivity changes.
     */
    public static void setActivity(Activity newActivity) {
        activity = newActivity;
        connectivity = new ConnectivityHub(new Source() { }, newActivity);
        // The listener is added before updateRegistration is called; onDestroy removes it and
        // calls updateRegistration again.
        connectivity.listeners.add(connectivityListener);
        connectivity.updateRegistration();
    }

    public static void setEngineListener(EngineListener listener) {
        engine = listener;
    }

    public static synchronized void registerPlugin(ralnevo_plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public static synchronized ralnevo_plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public static synchronized List<ralnevo_plugin> getPlugins() {
        // Returns a copy taken under the lock, so callers can loop without holding the lock. A
        // plug-in registered during such a loop is only reached by the next call.
        return new ArrayList<>(plugins.values());
    }

    public static void initPlugins() {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.init(activity);
        }
    }

    /**
     * The engine's entry point: runs one command on the named plug-in with the given JSON text,
     * fills out with the plug-in's output and returns its flag. An unknown plug-in or JSON text
     * that does not parse answers false.
     */
    public static boolean callCommand(String pluginName, String command, String json, JSONObject out) {
        ralnevo_plugin plugin = getPlugin(pluginName);
        if (plugin == null) {
            Log.e(TAG, "[ralnevo] unknown plugin " + pluginName);
            return false;
        }
        JSONObject input;
        try {
            // Null or empty text is read as an empty object, so a plug-in always gets a non-null
            // input; for example, callCommand("x", "show", "", out) passes {}.
            input = new JSONObject(json == null || json.isEmpty() ? "{}" : json);
        } catch (JSONException e) {
            Log.e(TAG, "[ralnevo] bad JSON for " + pluginName + "." + command + ": " + e.getMessage());
            return false;
        }
        // The flag and whatever the plug-in puts into out come straight from the plug-in; nothing
        // is added here.
        return plugin.callCommand(command, input, out);
    }

    public static void raiseRalneVoEvent(String source, String name, JSONObject json) {
        // Read once into a local, so a concurrent setEngineListener cannot change the target
        // between the null check and the call.
        EngineListener listener = engine;
        // A null payload is sent as "{}".
        String text = json == null ? "{}" : json.toString();
        if (listener != null) {
            listener.onRalneVoEvent(source, name, text);
        } else {
            Log.d(TAG, "[ralnevo] event " + source + "." + name + " " + text);
        }
    }

    /**
     * Binds a native view, by name, to the listener through which the engine's side sizes, places
     * and shows it. Returns the new id by which the engine's side reaches that listener.
     */
    public static synchronized int bindNativeView(View view, String name, IRalnevoNativeViewListener listener) {
        // Example: the first bind returns 1 and the next returns 2; the post-increment runs under
        // the class lock.
        int id = nextNativeViewId++;
        nativeViews.put(id, listener);
        Log.d(TAG, "[ralnevo] bound native view " + name + " as " + id);
        return id;
    }

    public static IRalnevoNativeViewListener getNativeView(int id) {
        return nativeViews.get(id);
    }

    public static void onStart() {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.onStart();
        }
    }

    public static void onStop() {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.onStop();
        }
    }

    public static void onPause() {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.onPause();
        }
    }

    public static void onResume() {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.onResume();
        }
    }

    public static void onDestroy() {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.onDestroy();
        }
        // The hub is detached only after every plug-in has had onDestroy; before setActivity there
        // is no hub, and this step is skipped.
        if (connectivity != null) {
            connectivity.listeners.remove(connectivityListener);
            connectivity.updateRegistration();
        }
    }

    /**
     * True when a plug-in handled the back press.
     */
    public static boolean onBackPressed() {
        // Stops at the first plug-in that returns true, so later plug-ins never see that back
        // press.
        for (ralnevo_plugin plugin : getPlugins()) {
            if (plugin.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a plug-in handled the result.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same first-wins rule as onBackPressed: later plug-ins are not called once one returns
        // true.
        for (ralnevo_plugin plugin : getPlugins()) {
            if (plugin.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public static void onConncectionStatusChanged(boolean connected) {
        for (ralnevo_plugin plugin : getPlugins()) {
            plugin.onConncectionStatusChanged(connected);
        }
    }
}
