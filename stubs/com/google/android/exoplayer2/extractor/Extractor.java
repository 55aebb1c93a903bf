// Stand-in for ExoPlayer's Extractor.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
