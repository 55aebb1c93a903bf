/*
 * Holds one timestamp for two callers: as a database function it queries last_metrics_upload_ms
 * from global_log_event_state and reads the cursor with a TimeWindowReader built from that
 * timestamp, and as a position supplier it passes the timestamp to o1_2.c.
 */
package app.factory;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.o1_2;

public final class MetricsTimestampSupplier implements EventStore.Function, SimpleBasePlayer.PositionSupplier {
    public final long lastMetricsUploadMs;

    public MetricsTimestampSupplier(long lastMetricsUploadMs) {
        this.lastMetricsUploadMs = lastMetricsUploadMs;
    }

    @Override
    public Object apply(Object obj) {
        // LIMIT 1 means the reader sees at most one row.
        return EventStore.withCursor(((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new TimeWindowReader(this.lastMetricsUploadMs));
    }

    @Override
    public long get() {
        return o1_2.c(this.lastMetricsUploadMs);
    }
}
