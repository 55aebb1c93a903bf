// Stand-in for androidx.work's WorkDatabase, the Room database that holds the work specs.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.WorkSpecDao;
import model.WorkSpecDaoImpl;

public class WorkDatabase extends SQLiteOpenHelper {

    public WorkDatabase(Context context) {
        super(context, "androidx.work.workdb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Four columns only; androidx.work's WorkSpec table also stores state, worker class and
        // timing.
        db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY, required_network_type INTEGER,"
                + " requires_charging INTEGER, requires_device_idle INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public WorkSpecDao q() {
        return new WorkSpecDaoImpl(this);
    }
}
