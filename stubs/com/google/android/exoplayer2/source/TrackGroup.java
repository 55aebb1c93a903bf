// Stand-in for ExoPlayer's TrackGroup, restored from a Bundle.
package com.google.android.exoplayer2.source;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class TrackGroup implements Bundleable {
    public static TrackGroup a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the group.
        return new TrackGroup();
    }
}
