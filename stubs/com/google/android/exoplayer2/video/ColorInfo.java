// Stand-in for ExoPlayer's ColorInfo, restored from a Bundle.
package com.google.android.exoplayer2.video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class ColorInfo implements Bundleable {
    public static ColorInfo a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the color info.
        return new ColorInfo();
    }
}
