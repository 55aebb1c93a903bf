// Stand-in for ExoPlayer's ServerSideAdInsertionMediaSource.
package com.google.android.exoplayer2.source.ads;

import com.google.common.collect.ImmutableMap;

public class ServerSideAdInsertionMediaSource {
    public ImmutableMap adPlaybackStates;

    public static void a(ServerSideAdInsertionMediaSource source, ImmutableMap adPlaybackStates) {
        source.adPlaybackStates = adPlaybackStates;
    }
}
