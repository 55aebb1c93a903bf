// Stand-in for the shrunk l4.b_2, Play Core's AppUpdateManager: with no store here, the update info is the installed package's.
package l4;

import android.content.Context;

import w4.n_2;

public class b_2 {
    private final Context context;

    b_2(Context context) {
        this.context = context;
    }

    public n_2 a() {
        try {
            return new n_2(context.getPackageManager().getPackageInfo(context.getPackageName(), 0), null);
        } catch (Exception e) {
            return new n_2(null, e);
        }
    }
}
