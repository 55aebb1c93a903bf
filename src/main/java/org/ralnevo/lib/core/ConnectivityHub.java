/*
 * Turns the connectivity broadcast into one boolean for the hub's listeners. That value is true
 * only when an active network exists and reports itself connected.
 */
package org.ralnevo.lib.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.broadcast.BroadcastHub;
import r4.Source;

/**
 * Listens to the connectivity broadcast and hands its listeners whether the network is up.
 */
public class ConnectivityHub extends BroadcastHub {

    public ConnectivityHub(Source source, Context context) {
        super(source, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), context);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // Other actions are ignored, so listeners hear nothing for them.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as disconnected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        notifyListeners(info != null && info.isConnected());
    }
}
