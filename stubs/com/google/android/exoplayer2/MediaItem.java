// Stand-in for ExoPlayer's MediaItem and its RequestMetadata, restored from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class MediaItem implements Bundleable {
    public static MediaItem a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the item from it.
        return new MediaItem();
    }

    public static final class RequestMetadata implements Bundleable {
        public static RequestMetadata a(Bundle bundle) {
            return new RequestMetadata();
        }
    }
}
