/*
 * An immutable pair of start and end times; TimeWindowReader fills startMs from the last upload
 * time.
 */
package metrics;

/**
 * The span that a metrics upload covers, in milliseconds since the epoch.
 */
public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
