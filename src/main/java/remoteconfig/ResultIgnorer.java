/*
 * A shared, stateless continuation: whatever container arrives, it yields an already complete task
 * whose result is null.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import config.ConfigContainer;

/**
 * The step that setDefaults runs once the defaults are written: it drops the written container.
 */
public final class ResultIgnorer {
    public static final SuccessContinuation<ConfigContainer, Void> INSTANCE = container -> Tasks.forResult(null);
}
