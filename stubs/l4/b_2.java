// Stand-in for the shrunk l4.b_2, Play Core's AppUpdateManager: with no store here, an update is available only
// while storeVersionCode, 0 by default, is above the installed package's version code; no install is running.
package l4;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import w4.n_2;

public class b_2 {
    public static long storeVersionCode = 0;
    private final Context context;

    b_2(Context context) {
        this.context = context;
    }

    public n_2 a() {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return new n_2(new AppUpdateInfo(storeVersionCode > installed ? 2 : 1, 0), null);
        } catch (Exception e) {
            return new n_2(null, e);
        }
    }
}
