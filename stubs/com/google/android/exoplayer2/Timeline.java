// Stand-in for ExoPlayer's Timeline and its Period, restored from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public abstract class Timeline {
    public static final class Period implements Bundleable {
        public static Period a(Bundle bundle) {
            // Ignores the Bundle, unlike ExoPlayer, which restores the period.
            return new Period();
        }
    }
}
