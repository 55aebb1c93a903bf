// Stand-in for ExoPlayer's DefaultAnalyticsCollector; i0 is its shrunk first iteration-finished event, which does nothing.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.FlagSet;

public final class DefaultAnalyticsCollector {
    public static void i0(AnalyticsListener listener, FlagSet flags) {
    }
}
