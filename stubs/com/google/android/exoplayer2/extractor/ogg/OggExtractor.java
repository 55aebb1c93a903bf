// Stand-in for ExoPlayer's OggExtractor; the shrunk a() is its factory's list of one new instance.
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.extractor.Extractor;

public final class OggExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new OggExtractor()};
    }
}
