// Stand-in for ExoPlayer's OfflineLicenseHelper.
package com.google.android.exoplayer2.drm;

import b5.g_2;

public class OfflineLicenseHelper {
    public g_2 eventDispatcher;

    public static void b(OfflineLicenseHelper helper, g_2 eventDispatcher) {
        helper.eventDispatcher = eventDispatcher;
    }
}
