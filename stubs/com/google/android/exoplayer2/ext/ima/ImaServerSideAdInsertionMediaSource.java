// Stand-in for ExoPlayer's IMA server-side ad insertion source and its ads loader State, restored from a Bundle.
package com.google.android.exoplayer2.ext.ima;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class ImaServerSideAdInsertionMediaSource {
    public static final class AdsLoader {
        public static final class State implements Bundleable {
            public static State a(Bundle bundle) {
                return new State();
            }
        }
    }
}
