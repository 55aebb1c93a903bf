// Stand-in for ExoPlayer's shrunk DebugViewProvider.NONE: a gives no debug view.
package com.google.android.exoplayer2.util;

import android.view.SurfaceView;

public final class a_2 {
    public static SurfaceView a(int width, int height) {
        return null;
    }
}
