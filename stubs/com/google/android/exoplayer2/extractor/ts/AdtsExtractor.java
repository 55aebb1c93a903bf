// Stand-in for ExoPlayer's AdtsExtractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AdtsExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new AdtsExtractor()};
    }
}
