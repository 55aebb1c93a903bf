// Stand-in for ExoPlayer's IMA server-side ad insertion source and its ads loader State, restored from a Bundle.
package com.google.android.exoplayer2.ext.ima;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public final class ImaServerSideAdInsertionMediaSource {
    public AdPlaybackState adPlaybackState;

    public static void d(ImaServerSideAdInsertionMediaSource source, AdPlaybackState adPlaybackState) {
        source.adPlaybackState = adPlaybackState;
    }

    public static final class AdsLoader {
        public static final class State implements Bundleable {
            public static State a(Bundle bundle) {
                // Ignores the Bundle; ExoPlayer restores the ad playback states from it.
                return new State();
            }
        }
    }
}
