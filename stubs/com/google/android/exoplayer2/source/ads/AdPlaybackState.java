// Stand-in for ExoPlayer's AdPlaybackState and its AdGroup, restored from a Bundle.
package com.google.android.exoplayer2.source.ads;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class AdPlaybackState {
    public static final class AdGroup implements Bundleable {
        public static AdGroup a(Bundle bundle) {
            // Ignores the Bundle, unlike ExoPlayer, which restores the ad group.
            return new AdGroup();
        }
    }
}
