// Stand-in for ExoPlayer's NetworkTypeObserver.
package com.google.android.exoplayer2.util;

public class NetworkTypeObserver {
    public int networkType;

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public static void a(NetworkTypeObserver observer, Listener listener) {
        listener.onNetworkTypeChanged(observer.networkType);
    }
}
