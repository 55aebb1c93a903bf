/*
 * Runnable that posts a notification with the stored id through the service's f field. The id and
 * notification are fixed at construction, so the post can be scheduled now and run later.
 */
package work;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotifyForegroundRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyForegroundRunnable(
            SystemForegroundService service,
            int notificationId,
            Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }
    @Override
    public void run() {
        service.f.notify(notificationId, notification);
    }
}
