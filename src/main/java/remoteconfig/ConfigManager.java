/*
 * Builds every remote config part once, inside a lazily created singleton, and wires the parts
 * together at construction. The values reader gets both stores, and the defaults manager writes
 * into the defaults store, so all three see the same data. Field initialisers run top to bottom,
 * which is why the executor and stores come before values and fetchHandler, which take them.
 */
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.a_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import config.ConfigContainer;
import config.ConfigValues;

/**
 * The app's one remote config: the activated and defaults stores, the values read from them, and
 * the fetch handler, which fetches on the background executor.
 */
public final class ConfigManager {
    private static ConfigManager instance;

    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        // A daemon thread does not keep the process alive while work is still queued on it.
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigStore activatedStore = new ConfigStore();
    public final ConfigStore defaultsStore = new ConfigStore();
    public final DefaultsManager defaultsManager = new DefaultsManager();
    public final ConfigValues values = new ConfigValues(activatedStore, defaultsStore);
    public final a_2 fetchHandler = new a_2(new ConfigCacheClient(), executor);

    /**
     * Synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** Writes new defaults over the old ones. */
    public final class DefaultsManager {
        public Task<ConfigContainer> setDefaults(ConfigContainer container) {
            return defaultsStore.put(container);
        }
    }
}
