/*
 * Shares one Android broadcast receiver among a set of listeners. The receiver is registered on
 * the application context while the hub is active or has listeners, and unregistered otherwise.
 * Incoming intents pass through ReceiverProxy to the subclass's handleIntent, which can pass
 * values to every listener via notifyListeners. Registration changes only inside
 * updateRegistration, so it should follow each change to active or listeners.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import r4.Source;

public abstract class BroadcastHub {
    public final Context context;
    public final IntentFilter filter;

    public final Set listeners = new HashSet();
    public final Source source;
    /**
     * Non-null exactly while registered, since updateRegistration creates it on registering and
     * clears it on unregistering.
     */
    public ReceiverProxy receiver = null;

    public volatile boolean active = false;

    public BroadcastHub(Source source, IntentFilter filter, Context context) {
        this.source = source;
        this.filter = filter;

        // Uses the application context when available and falls back to the given context when
        // that returns null.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    // Keeps the receiver registered only while active or while listeners exist.
    public final void updateRegistration() {
        if (active || !listeners.isEmpty()) {
            if (receiver == null) {
                receiver = new ReceiverProxy(this);
                context.registerReceiver(receiver, filter);
            }
        }
        // This condition is the exact opposite of the first, so at most one branch acts per call.
        if (!active && listeners.isEmpty()) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    public abstract void handleIntent(Context context, Intent intent);

    public final synchronized void notifyListeners(Object value) {
        // Iterates over a copy, so a listener that adds or removes listeners inside onValue does
        // not disturb this loop.
        Set myListeners = new HashSet(listeners);
        for (Iterator iterator = myListeners.iterator(); iterator.hasNext();) {
            Listener listener = (Listener) iterator.next();
            listener.onValue(value);
        }
    }
}
