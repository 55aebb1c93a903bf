// Stand-in for ExoPlayer's FlacExtractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.flac;

import com.google.android.exoplayer2.extractor.Extractor;

public final class FlacExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new FlacExtractor()};
    }
}
