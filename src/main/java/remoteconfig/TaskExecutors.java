package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import config.ConfigContainer;

/**
 * The step that setDefaults runs, on the main chain, once the defaults are written: it drops the
 * written container.
 */
public final class TaskExecutors {
    public static final SuccessContinuation<ConfigContainer, Void> MAIN = container -> Tasks.forResult(null);
}
