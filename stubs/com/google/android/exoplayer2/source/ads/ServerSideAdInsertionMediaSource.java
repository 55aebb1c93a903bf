// Stand-in for ExoPlayer's ServerSideAdInsertionMediaSource.
package com.google.android.exoplayer2.source.ads;

import com.google.common.collect.w_2;

public class ServerSideAdInsertionMediaSource {
    public w_2 adPlaybackStates;

    public static void a(ServerSideAdInsertionMediaSource source, w_2 adPlaybackStates) {
        source.adPlaybackStates = adPlaybackStates;
    }
}
