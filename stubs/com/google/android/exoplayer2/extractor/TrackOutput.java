// Stand-in for ExoPlayer's TrackOutput.
package com.google.android.exoplayer2.extractor;

public interface TrackOutput {
}
