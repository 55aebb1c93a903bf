// Stand-in for Firebase Remote Config's cache client, here of the fetched configs, in memory; b is its shrunk get.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigContainer;

public final class ConfigCacheClient {
    private volatile Task<ConfigContainer> task = Tasks.forResult(null);

    public Task<ConfigContainer> b() {
        return task;
    }

    public Task<ConfigContainer> put(ConfigContainer container) {
        return task = Tasks.forResult(container);
    }
}
