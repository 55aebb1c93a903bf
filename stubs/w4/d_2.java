// Stand-in for the shrunk w4.d_2, Play Core's TaskExecutors: a runs on the main thread.
package w4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
