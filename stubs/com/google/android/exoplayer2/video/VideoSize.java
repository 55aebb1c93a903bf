// Stand-in for ExoPlayer's VideoSize, restored from a Bundle.
package com.google.android.exoplayer2.video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class VideoSize implements Bundleable {
    public static VideoSize a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the size.
        return new VideoSize();
    }
}
