// Stand-in for ExoPlayer's SimpleBasePlayer and its PositionSupplier.
package com.google.android.exoplayer2;

public abstract class SimpleBasePlayer {
    public interface PositionSupplier {
        long get();
    }
}
