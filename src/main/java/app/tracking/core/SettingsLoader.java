/*
 * Loads the app's manifest meta-data once, at construction, and answers typed lookups from it. A
 * missing package or absent meta-data leaves an empty Bundle, so every lookup then gets its
 * default, null or 0.
 */
package app.tracking.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Reads the tracker's values from the manifest's meta-data.
 */
public class SettingsLoader {
    private final Bundle metaData;

    public SettingsLoader(Context context, Settings settings) {
        Bundle data = null;
        try {
            data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("singular_sdk", "can't read the manifest's meta-data", e);
        }
        // Never null after this line, so the getters need no null check.
        this.metaData = data == null ? new Bundle() : data;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // The Bundle returns defaultValue when the key is absent or holds a value that isn't a
        // boolean.
        return metaData.getBoolean(key, defaultValue);
    }

    /** The value of key, or null; a required value that is missing is logged. */
    public String getString(String key, String field, String getter, boolean required) {
        Object value = metaData.get(key);
        if (value == null && required) {
            Log.e("singular_sdk", String.format("%s is not set: pass it in or add meta-data %s (%s)", field, key, getter));
        }
        // Any type is turned into text; for example, integer meta-data 42 gives "42". A required
        // key that is missing still returns null after the log line.
        return value == null ? null : value.toString();
    }

    /** The value of key, or 0 when missing. */
    public long getLong(String key) {
        Object value = metaData.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Numbers convert directly, and other values are parsed as text: "5000" gives 5000, while
        // non-numeric text throws NumberFormatException to the caller.
        return value == null ? 0L : Long.parseLong(value.toString());
    }
}
