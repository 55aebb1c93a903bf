// Stand-in for the shrunk l4.i, the app update module: holds the context and provides one update manager.
package l4;

import android.content.Context;

public class i {
    private final Context context;
    private b_2 manager;

    public i(Context context) {
        this.context = context;
    }

    public synchronized Object zza() {
        if (manager == null) {
            manager = new b_2(context);
        }
        return manager;
    }
}
