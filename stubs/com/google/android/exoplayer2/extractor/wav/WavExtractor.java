// Stand-in for ExoPlayer's WavExtractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.wav;

import com.google.android.exoplayer2.extractor.Extractor;

public final class WavExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new WavExtractor()};
    }
}
