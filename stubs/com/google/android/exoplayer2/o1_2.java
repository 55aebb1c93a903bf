// Stand-in for ExoPlayer's shrunk constant position supplier: c gives back the position it is handed.
package com.google.android.exoplayer2;

public final class o1_2 {
    public static long c(long positionMs) {
        return positionMs;
    }
}
