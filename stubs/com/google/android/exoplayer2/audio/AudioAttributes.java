// Stand-in for ExoPlayer's AudioAttributes, restored from a Bundle.
package com.google.android.exoplayer2.audio;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class AudioAttributes implements Bundleable {
    public static AudioAttributes a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the attributes.
        return new AudioAttributes();
    }
}
