/*
 * Creates the SQLite event store on first open and gives a helper that runs one read step on a
 * cursor and then closes it. Each event points at its transport context through context_id. The
 * global state table is seeded with one row, which TimeWindowReader later reads as the start of a
 * metrics window.
 */
package app.factory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store's database: transport contexts, the events logged under them and the global
 * log-event state, whose one row holds the time of the last metrics upload.
 */
public final class EventStore extends SQLiteOpenHelper {
    /** One step of a read, run on the database or on a cursor. */
    public interface Function {
        Object apply(Object obj);
    }

    public EventStore(Context context) {
        super(context, "events.db", null, 1);
    }

    /** Runs the function on the cursor and closes the cursor, whatever the function does. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            // The finally block closes the cursor even when apply throws, and the exception still
            // reaches the caller.
            cursor.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // Seeds the single state row with the creation time, so the first read of
        // last_metrics_upload_ms already has a value.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {System.currentTimeMillis()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
