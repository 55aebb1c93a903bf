// Stand-in for ExoPlayer's PlaybackParameters, restored from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class PlaybackParameters implements Bundleable {
    public static PlaybackParameters a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer.
        return new PlaybackParameters();
    }
}
