/*
 * A continuation that runs after the activated and defaults load tasks finish. It compares the
 * fetch handler's latest container with the activated one, stores it as activated when they
 * differ, and returns a finished Task holding the outcome. The defaults task is accepted but not
 * kept.
 */
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import config.ConfigContainer;
import remoteconfig.ConfigManager;

/**
 * Makes the fetched container the activated one, once the activated and defaults stores have
 * loaded. Gives false when nothing was fetched or the fetched container is active already.
 */
public final class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final ConfigManager manager;
    private final Task<ConfigContainer> activated;

    public ActivateContinuation(ConfigManager manager, Task<ConfigContainer> activated, Task<ConfigContainer> defaults) {
        this.manager = manager;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> loaded) {
        // The list of loaded tasks isn't read; the fetched container comes through the manager's
        // fetch handler.
        ConfigContainer fetched = manager.fetchHandler.f.b().getResult();
        // Compared by identity: only the very same object counts as already active, so an equal
        // but separately built container is still stored.
        if (fetched == null || fetched == activated.getResult()) {
            return Tasks.forResult(false);
        }
        manager.activatedStore.put(fetched);
        return Tasks.forResult(true);
    }
}
