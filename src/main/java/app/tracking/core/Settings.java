/*
 * Carries the tracker's shared objects and flags, and writes the tracker's log lines to the
 * platform log.
 */
package app.tracking.core;

import android.util.Log;

import app.tracking.core.retry.RetryPolicy;

/**
 * The tracker's shared settings and its log.
 */
public class Settings {
    public boolean verbose;
    public boolean logToConsole;
    public EventDispatcher dispatcher;
    public RetryPolicy retryPolicy;
    public EventSender eventSender;

    /** Logs at level "v", "d", "i", "w" or "e", only when verbose is set. */
    public void log(String level, String tag, String message, Throwable throwable) {
        if (verbose) {
            // Maps the level letter to a priority by its offset from Log.VERBOSE: "e" is index 4,
            // so 2 + 4 = 6, which is Log.ERROR. A throwable's stack trace is appended after a
            // newline.
            Log.println(Log.VERBOSE + "vdiwe".indexOf(level), tag,
                    throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
