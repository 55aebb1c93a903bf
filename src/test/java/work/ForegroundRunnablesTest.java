/*
 * Robolectric tests for three work-package runnables run against the androidx.work service,
 * dispatcher and database classes. One test posts and then cancels a notification under id 5
 * through SystemForegroundService's NotificationManager f. The other writes two WorkSpec rows into
 * a WorkDatabase, runs ForegroundCheckRunnable once per id and then inspects the dispatcher's h, i
 * and j.
 */
package work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.List;
import java.util.Set;

import model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundRunnablesTest {

    @Test
    public void notifyPostsAndCancelRemovesTheForegroundNotification() {
        // setupService runs onCreate, which is where f is fetched; a bare constructor would leave
        // f null.
        SystemForegroundService service = Robolectric.setupService(SystemForegroundService.class);
        Notification notification = new Notification.Builder(service, "work").setContentTitle("working").build();

        new NotifyForegroundRunnable(service, 5, notification).run();
        // assertSame: the very notification object was posted under id 5.
        assertSame(notification, shadowOf(service.f).getNotification(5));

        new CancelForegroundRunnable(service, 5).run();
        assertNull(shadowOf(service.f).getNotification(5));
    }

    @Test
    public void onlyASpecWithConstraintsIsRecordedAndHandedOnOnce() {
        WorkDatabase database = new WorkDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = database.getWritableDatabase();
        // Both rows share network type 0 and idle 0, so requiring charging is their only
        // difference.
        db.insert("WorkSpec", null, spec("charging", 0, 1));
        db.insert("WorkSpec", null, spec("free", 0, 0));
        SystemForegroundDispatcher dispatcher = new SystemForegroundDispatcher();

        new ForegroundCheckRunnable(dispatcher, database, "charging").run();
        new ForegroundCheckRunnable(dispatcher, database, "free").run();
        // A second run for the same id checks that nothing is recorded twice.
        new ForegroundCheckRunnable(dispatcher, database, "charging").run();

        assertEquals(Set.of("charging"), dispatcher.h.keySet());
        WorkSpec recorded = dispatcher.h.get("charging");
        assertEquals(Set.of(recorded), dispatcher.i);
        // i and the tracker each hold one spec equal to h's, so the repeated run added nothing.
        assertEquals(List.of(recorded), dispatcher.j.tracked);
    }

    private static ContentValues spec(String id, int networkType, int charging) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("required_network_type", networkType);
        values.put("requires_charging", charging);
        values.put("requires_device_idle", 0);
        return values;
    }
}
