/*
 * Each put replaces the whole task, so a reader holding an older task keeps seeing the older
 * container.
 */
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigContainer;

/**
 * Holds one config container in memory. Its task is always complete; it gives null until a
 * container is put.
 */
public final class ConfigStore {
    /**
     * Volatile, so a put on one thread is seen by getTask on another.
     */
    private volatile Task<ConfigContainer> task = Tasks.forResult(null);

    public Task<ConfigContainer> getTask() {
        return task;
    }

    public Task<ConfigContainer> put(ConfigContainer container) {
        return task = Tasks.forResult(container);
    }
}
