// Stand-in for ExoPlayer's Tracks and its Group, restored from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class Tracks {
    public static final class Group implements Bundleable {
        public static Group a(Bundle bundle) {
            // Ignores the Bundle, unlike ExoPlayer, which restores the group.
            return new Group();
        }
    }
}
