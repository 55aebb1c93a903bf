// Stand-in for ExoPlayer's CueGroup, restored from a Bundle.
package com.google.android.exoplayer2.text;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class CueGroup implements Bundleable {
    public static CueGroup a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the cues.
        return new CueGroup();
    }
}
