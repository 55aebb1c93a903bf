// Stand-in for Firebase Remote Config's shrunk fetch handler: f holds the fetched configs, c is the executor fetches run on.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public final class a_2 {
    public final ConfigCacheClient f;
    public final Executor c;

    public a_2(ConfigCacheClient f, Executor c) {
        this.f = f;
        this.c = c;
    }
}
