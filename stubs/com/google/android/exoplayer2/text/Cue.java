// Stand-in for ExoPlayer's Cue, restored from a Bundle.
package com.google.android.exoplayer2.text;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class Cue implements Bundleable {
    public static Cue a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the cue.
        return new Cue();
    }
}
