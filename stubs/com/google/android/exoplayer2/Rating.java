// Stand-in for ExoPlayer's Rating, restored from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class Rating implements Bundleable {
    public static Rating a(Bundle bundle) {
        // Ignores the Bundle; ExoPlayer builds a rating subclass from it.
        return new Rating();
    }
}
