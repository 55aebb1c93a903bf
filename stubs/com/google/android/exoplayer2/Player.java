// Stand-in for ExoPlayer's Player and its Listener.
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
        default void onSeekProcessed() {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
