// Stand-in for androidx.work's SystemForegroundService, the service that shows the foreground work's notification.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {

    public NotificationManager f;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only this; androidx.work's service also creates its dispatcher.
        f = getSystemService(NotificationManager.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
