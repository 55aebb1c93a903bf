// Stand-in for ExoPlayer's FlvExtractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.flv;

import com.google.android.exoplayer2.extractor.Extractor;

public final class FlvExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new FlvExtractor()};
    }
}
