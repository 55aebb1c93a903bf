/*
 * Runnable that, when run, cancels the notification with the stored id through the service's f
 * field; the service and id are fixed at construction.
 */
package work;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelForegroundRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;

    public CancelForegroundRunnable(
            SystemForegroundService service,
            int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.f.cancel(notificationId);
    }
}
