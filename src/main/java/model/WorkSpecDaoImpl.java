/*
 * Implements the lookup with a raw query on the work database and maps the first matching row to a
 * WorkSpec.
 */
package model;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

public class WorkSpecDaoImpl implements WorkSpecDao {

    public final WorkDatabase database;

    public WorkSpecDaoImpl(WorkDatabase database) {
        this.database = database;
    }

    /**
     * Returns null when no spec has this id.
     */
    @Override
    public WorkSpec getWorkSpec(String id) {
        // try-with-resources closes the cursor on both returns and on an exception; the id is
        // bound as an argument rather than written into the SQL text.
        try (Cursor c = database.getReadableDatabase().rawQuery(
                "SELECT id, required_network_type, requires_charging, requires_device_idle FROM WorkSpec WHERE id = ?",
                new String[]{id})) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Columns follow the SELECT order; the flags are stored as integers, and any non-zero
            // value reads as true.
            return new WorkSpec(c.getString(0), c.getInt(1), c.getInt(2) != 0, c.getInt(3) != 0);
        }
    }
}
