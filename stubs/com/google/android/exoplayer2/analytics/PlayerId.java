// Stand-in for ExoPlayer's PlayerId.
package com.google.android.exoplayer2.analytics;

public final class PlayerId {
}
