/*
 * Forwards each broadcast it receives, with its context and intent unchanged, to its hub's
 * handleIntent.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverProxy extends BroadcastReceiver {
    public final BroadcastHub parent;

    /**
     * BroadcastHub.updateRegistration creates one of these each time it registers.
     */
    public ReceiverProxy(BroadcastHub parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        parent.handleIntent(context, intent);
    }
}
