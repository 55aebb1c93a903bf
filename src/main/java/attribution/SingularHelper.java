/*
 * A static holder that gates tracking on the initialized flag and passes each event on to the
 * shared EventSender. The fields are assigned elsewhere; trackEvent relies on eventSender being
 * set whenever initialized is true.
 */
package attribution;

import android.util.Log;

import app.tracking.core.EventSender;
import app.tracking.core.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the one tracker's sender and settings once init has run, and tracks events through it.
 */
public class SingularHelper {
    public static volatile boolean initialized;
    public static volatile EventSender eventSender;
    public static Settings settings;

    /** True once init has run; otherwise logs that where was called too early. */
    public static boolean isInitialized(String where) {
        if (!initialized) {
            // Logs a warning on every early call, so each repeated early call adds its own line.
            Log.w("singular_sdk", where + " called before init, ignored");
        }
        return initialized;
    }

    public static void logException(Throwable e, String where) {
        Log.e("singular_sdk", where + " failed", e);
    }

    public static void trackEvent(String eventName, JSONObject params) throws JSONException {
        if (isInitialized("trackEvent()")) {
            // Before init the event is dropped, not queued for later.
            eventSender.track(eventName, params);
        }
    }
}
