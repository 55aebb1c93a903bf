// Stand-in for ExoPlayer's AmrExtractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.amr;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AmrExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new AmrExtractor()};
    }
}
