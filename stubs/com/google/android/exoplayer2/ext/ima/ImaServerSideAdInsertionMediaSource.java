// Stand-in for ExoPlayer's ImaServerSideAdInsertionMediaSource.
package com.google.android.exoplayer2.ext.ima;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public class ImaServerSideAdInsertionMediaSource {
    public AdPlaybackState adPlaybackState;

    public static void d(ImaServerSideAdInsertionMediaSource source, AdPlaybackState adPlaybackState) {
        source.adPlaybackState = adPlaybackState;
    }
}
