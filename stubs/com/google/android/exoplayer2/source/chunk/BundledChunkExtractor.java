// Stand-in for ExoPlayer's BundledChunkExtractor; a is its factory.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.util.List;

public final class BundledChunkExtractor implements ChunkExtractor {
    public static ChunkExtractor a(int primaryTrackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput, PlayerId playerId) {
        // Ignores every argument and wraps no inner extractor, unlike ExoPlayer's.
        return new BundledChunkExtractor();
    }
}
