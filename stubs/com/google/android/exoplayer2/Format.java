// Stand-in for ExoPlayer's Format, the description of a media track.
package com.google.android.exoplayer2;

public final class Format {
}
