/*
 * Resolves remote config parameters. The static readers take a store, get its current container
 * and read a key as text, then parse it to a number, answering null on any miss or bad format. An
 * instance pairs the activated and defaults stores and records, in a concurrent map, which
 * container each key was read from. keysWithPrefix lists the matching keys of one container.
 */
package config;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import remoteconfig.ConfigStore;

/**
 * Reads parameter values from the activated and the defaults store. The static readers answer
 * null when the store holds no container or the container lacks the key.
 */
public final class ConfigValues {
    /**
     * Both patterns match the whole string and ignore case, so "Yes" and "ON" match TRUE_PATTERN;
     * FALSE_PATTERN also matches the empty string.
     */
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigStore activated;
    public final ConfigStore defaults;
    /** Each key read from the activated config, with the container it was read from. */
    public final Map<String, ConfigContainer> persisted = new ConcurrentHashMap<>();

    public ConfigValues(ConfigStore activated, ConfigStore defaults) {
        this.activated = activated;
        this.defaults = defaults;
    }

    /** The container that the store holds now, or null. */
    public static ConfigContainer copyOf(ConfigStore store) {
        return store.getTask().getResult();
    }

    public static String getValue(ConfigStore store, String key) {
        ConfigContainer container = copyOf(store);
        // optString turns a non-text value into text, so a stored 3 reads as "3"; a missing key
        // gives null.
        return container == null ? null : container.configs.optString(key, null);
    }

    public static Double getDouble(ConfigStore store, String key) {
        String value = getValue(store, key);
        try {
            // For example, "1.5" gives 1.5, and "abc" gives null instead of an exception.
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long getLong(ConfigStore store, String key) {
        String value = getValue(store, key);
        try {
            // Long.valueOf accepts whole numbers only, so "3" gives 3 while "3.0" gives null.
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Set<String> keysWithPrefix(String prefix, ConfigContainer container) {
        // The TreeSet returns the keys sorted: prefix "a" over the keys b, ab and aa gives aa, ab,
        // and an empty prefix gives every key.
        Set<String> keys = new TreeSet<>();
        for (Iterator<String> it = container.configs.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public void persist(String key, ConfigContainer container) {
        // A later read of the same key replaces its container; ConcurrentHashMap rejects a null
        // key or container with NullPointerException.
        persisted.put(key, container);
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
