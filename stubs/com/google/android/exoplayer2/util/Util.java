// Stand-in for ExoPlayer's Util.
package com.google.android.exoplayer2.util;

import b5.f_2;
import b5.g_2;

public final class Util {
    public static void c(g_2 dispatcher, f_2 listener) {
        listener.a(dispatcher);
    }
}
