// Stand-in for ExoPlayer's DecoderCounters.
package com.google.android.exoplayer2.decoder;

public class DecoderCounters {
}
