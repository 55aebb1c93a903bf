/*
 * Exposes Firebase Remote Config to the ralnevo plugin host through string commands in
 * callCommand: setting defaults, fetching, activating, and reading booleans, doubles, longs,
 * strings and key lists. Every lifecycle hook does nothing; all state lives in the ConfigManager
 * singleton, whose values, fetch handler, stores and defaults manager the commands reach into
 * directly. Each read checks the activated values first, then the defaults, and otherwise logs the
 * key as missing and returns false, 0.0, 0 or an empty string. A hit in the activated values also
 * calls values.persist with a copy of the activated container. fetch reports its outcome later as
 * an onSuccess or onFailed event, while activateFetched and setDefaults raise no event.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.exoplayer2.analytics.s_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import executors.DirectExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import continuations.ActivateContinuation;
import app.factory.MultiPurposeAdapter;

import remoteconfig.ConfigManager;
import remoteconfig.ResultIgnorer;

import config.ConfigContainer;
import config.ConfigValues;

public class ralnevo_FirebaseRemoteConfig implements ralnevo_plugin
{
    public ralnevo_FirebaseRemoteConfig()
    {
    }

    @Override
    public void init(Activity activity) {
        
    }

    /**
     * The same string is used as the event source for fetch results.
     */
    @Override
    public String getName() { return "firebase_remote_config"; }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false reports the result as not handled by this plugin; onBackPressed does the
        // same.
        return false;
    }

    @Override
    public boolean onBackPressed() { return false; }

    @Override
    public void onConncectionStatusChanged(boolean isConnected) {

    }

    /**
     * An activated value that matches neither TRUE_PATTERN nor FALSE_PATTERN does not stop the
     * lookup. For example, activated "maybe" with default "true" returns true from the defaults.
     * persist runs only on an activated hit.
     */
    public final boolean getBoolean(String key) {
        ConfigManager manager = ConfigManager.getInstance();
    
        ConfigValues values = manager.values;
        final String activatedString = ConfigValues.getValue(values.activated, key);
        if (activatedString != null) {
            if (ConfigValues.TRUE_PATTERN.matcher(activatedString).matches()) {
                values.persist(key, ConfigValues.copyOf(values.activated));
                return true;
            } else if (ConfigValues.FALSE_PATTERN.matcher(activatedString).matches()) { 
                values.persist(key, ConfigValues.copyOf(values.activated));
                return false;
            }
        }

        // Then check defaults.
        final String defaultString = ConfigValues.getValue(values.defaults, key);
        if (defaultString != null) {
            if (ConfigValues.TRUE_PATTERN.matcher(defaultString).matches()) {
                return true;
            } else if (ConfigValues.FALSE_PATTERN.matcher(defaultString).matches()) { 
                return false;
            }
        }

        // A key found in neither place, or matching neither pattern in both, ends here as false.
        ConfigValues.logMissing(key, "Boolean");
        return false;
    }

    /**
     * Entries whose value cannot be read are skipped silently instead of failing the whole map.
     */
    public final boolean setDefaults(JSONObject defaults) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = defaults.keys();

        while( keys.hasNext() ){
            String key = keys.next();
            Object value;
            try {
                value = defaults.get(key);
            } catch (JSONException e) {
                continue;
            }
            map.put(key, value);
        }

        ConfigManager manager = ConfigManager.getInstance();
        ConfigContainer container;

        try {
          HashMap<String,String> map2String = new HashMap();

          for (Map.Entry<String,Object> entry : map.entrySet()) {
            Object val = entry.getValue();
            // Every value becomes a string: byte arrays are decoded with the platform default
            // charset, and the rest use toString. For example, {"limit": 5, "on": true} is stored
            // as "5" and "true".
            if( val instanceof byte[] ){
              map2String.put(entry.getKey(), new String((byte[])val));
            }else{
              map2String.put(entry.getKey(), val.toString());
            }
          }

          // The string map is wrapped with ConfigContainer.DEFAULT_TIME, an empty JSONArray and an
          // empty JSONObject.
          container = new ConfigContainer(new JSONObject(map2String), ConfigContainer.DEFAULT_TIME,
              new JSONArray(), new JSONObject());
        } catch (JSONException e) {
          Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
          // Nothing is stored on this path, yet true is returned as on success, so callers cannot
          // tell the two apart.
          return true;
        }

        // The store is asynchronous and its result is dropped; the method returns before the
        // defaults are saved.
        manager.defaultsManager.setDefaults(container)
            .onSuccessTask(DirectExecutor.INSTANCE, ResultIgnorer.INSTANCE);

        return true;
    }

    /**
     * Unknown commands do nothing and return true. A missing or mistyped parameter raises
     * JSONException, which makes the result false. setDefaults' own result is ignored.
     */
    @Override
    public boolean callCommand(String command, JSONObject paramIn, final JSONObject paramOut) {
            boolean success = true;
        try {
            if (command.equals("setDefaults")) {
                setDefaults(paramIn.getJSONObject("params"));
            }
            else if (command.equals("fetch")) {
                // getLong throws when the parameter is absent, so a fetch without
                // expiration_duration returns false and raises no event.
                long expirationDuration = paramIn.getLong("expiration_duration");

                ConfigManager manager = ConfigManager.getInstance();

                a_2 fetchHandler = manager.fetchHandler;
                // expirationDuration is passed into the fetch step. The listener at the end runs
                // whether the chain succeeds or fails.
                fetchHandler.f.b()
                .continueWithTask(fetchHandler.c, new s_2(fetchHandler, expirationDuration, 2))
                .onSuccessTask(DirectExecutor.INSTANCE, MultiPurposeAdapter.VARIANT_23)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String callbackFunction;
                        JSONObject p = new JSONObject();

                        // A success sends an empty payload. A failure adds "error" only when the
                        // task holds an exception.
                        if (task.isSuccessful()) {
                            callbackFunction = "onSuccess";
                        }
                        else {
                            Exception exportedException = task.getException();
                            if (exportedException != null) {
                                try { p.put("error", exportedException.toString()); } catch(JSONException e) { e.printStackTrace(); }
                            }

                            callbackFunction = "onFailed";
                        }
                        ralnevo.raiseRalneVoEvent("firebase_remote_config", callbackFunction, p);
                    }
                });

            }
            else if (command.equals("activateFetched")) {
                ConfigManager manager = ConfigManager.getInstance();

                Task<ConfigContainer> activatedContainer = manager.activatedStore.getTask();
                Task<ConfigContainer> defaultsContainer = manager.defaultsStore.getTask();

                // whenAllComplete waits for both store tasks to finish, successful or not, before
                // ActivateContinuation runs on manager.executor. Its result is not observed, and
                // this command returns true at once.
                Tasks.whenAllComplete(activatedContainer, defaultsContainer)
                .continueWithTask(manager.executor, new ActivateContinuation(manager, activatedContainer, defaultsContainer));
            }
            else if (command.equals("getBoolean")) {
                String key = paramIn.getString("key");

                boolean value = getBoolean(key);

                paramOut.put("value", value);
            }
            else if (command.equals("getDouble")) {
                String key = paramIn.getString("key");

                ConfigManager manager = ConfigManager.getInstance();
                ConfigValues values = manager.values;

                final double ret;

                // Same order as getBoolean: an activated hit is persisted and returned, then the
                // defaults are tried, then 0.0 with a missing-key log.
                final Double activatedDouble = ConfigValues.getDouble(values.activated, key);
                if (activatedDouble != null) {
                    values.persist(key, ConfigValues.copyOf(values.activated));
                    ret = activatedDouble;
                } else {
                    // Then check defaults.
                    final Double defaultDouble = ConfigValues.getDouble(values.defaults, key);
                    if (defaultDouble != null) {
                        ret = defaultDouble;
                    } else {
                        ConfigValues.logMissing(key, "Double");
                        ret = 0.0;
                    }
                }

                paramOut.put("value", ret);
            }
            else if (command.equals("getLong")) {
                String key = paramIn.getString("key");

                ConfigManager manager = ConfigManager.getInstance();
                ConfigValues values = manager.values;

                final long ret;

                // A missing key yields 0L; only an activated hit is persisted.
                final Long activatedLong = ConfigValues.getLong(values.activated, key);
                if (activatedLong != null) {
                    values.persist(key, ConfigValues.copyOf(values.activated));
                    ret = activatedLong;
                } else {
                    // Then check defaults.
                    final Long defaultLong = ConfigValues.getLong(values.defaults, key);
                    if (defaultLong != null) {
                        ret = defaultLong;
                    } else {
                        ConfigValues.logMissing(key, "Long");
                        ret = 0L;
                    }
                }

                paramOut.put("value", ret);
            }
            else if (command.equals("getString")) {
                String key = paramIn.getString("key");

                ConfigManager manager = ConfigManager.getInstance();
                ConfigValues values = manager.values;

                final String ret;

                // A missing key yields an empty string; only an activated hit is persisted.
                final String activatedString = ConfigValues.getValue(values.activated, key);
                if (activatedString != null) {
                    ret = activatedString;
                    values.persist(key, ConfigValues.copyOf(values.activated));
                } else {
                    // Then check defaults.
                    final String defaultString = ConfigValues.getValue(values.defaults, key);
                    if (defaultString != null) {
                        ret = defaultString;
                    } else {
                        ConfigValues.logMissing(key, "String");
                        ret = "";
                    }
                }

                paramOut.put("value", ret);
            }
            else if (command.equals("getKeysByPrefix")) {
                String prefix = paramIn.getString("prefix");

                ConfigManager manager = ConfigManager.getInstance();
                ConfigValues values = manager.values;

                if (prefix == null) {
                    prefix = "";
                }

                // The TreeSet sorts the keys and merges duplicates. For example, activated {a1,
                // a2} and defaults {a2, a3} with prefix "a" give ["a1","a2","a3"].
                Set<String> ret = new TreeSet();

                // Either copy may be null, so each source is added only when present.
                ConfigContainer activated = ConfigValues.copyOf(values.activated);

                if (activated != null) {
                    ret.addAll(ConfigValues.keysWithPrefix(prefix, activated));
                }

                ConfigContainer defaults = ConfigValues.copyOf(values.defaults);

                if (defaults != null) {
                    ret.addAll(ConfigValues.keysWithPrefix(prefix, defaults));
                }

                // The list goes under "keys", unlike the other reads, which use "value".
                paramOut.put("keys", new JSONArray(ret));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            // Any JSON failure in any branch ends here, and paramOut gets no value for that
            // command.
            success = false;
        }
        return success;
    }
}
