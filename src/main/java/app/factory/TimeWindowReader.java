/*
 * Turns a cursor over the global state row into a TimeWindow running from the stored upload time
 * to endMs; pass it to EventStore.withCursor so the cursor is closed afterwards.
 */
package app.factory;

import android.database.Cursor;

import metrics.TimeWindow;

/**
 * Reads the last metrics upload time from the state row into a window that runs from it to the
 * time given.
 */
public final class TimeWindowReader implements EventStore.Function {
    public final long endMs;

    public TimeWindowReader(long endMs) {
        this.endMs = endMs;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // moveToNext puts a fresh cursor on its first row, and getLong(0) reads the query's first
        // column, so the query must select last_metrics_upload_ms first.
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), endMs);
    }
}
