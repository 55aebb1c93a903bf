// Stand-in for ExoPlayer's Ac3Extractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Ac3Extractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new Ac3Extractor()};
    }
}
