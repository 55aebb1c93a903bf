// Stand-in for ExoPlayer's shrunk empty DrmSessionReference: a releases nothing.
package com.google.android.exoplayer2.drm;

public final class l_2 {
    public static void a() {
    }
}
