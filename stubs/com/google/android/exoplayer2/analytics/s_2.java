// Stand-in for Firebase Remote Config's shrunk fetch step: it asks the server once the fetched configs are older than the expiration.
package com.google.android.exoplayer2.analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.RemoteConfigServer;
import com.google.firebase.remoteconfig.internal.a_2;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import config.ConfigContainer;

public final class s_2 implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final a_2 handler;
    private final long expirationSeconds;

    /** The kind picks this step among the shrunk class's lambdas; 2 is the fetch. */
    public s_2(a_2 handler, long expirationSeconds, int kind) {
        this.handler = handler;
        this.expirationSeconds = expirationSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) throws Exception {
        ConfigContainer container = cached.getResult();
        long now = System.currentTimeMillis();
        if (container != null && now < container.fetchTime.getTime() + expirationSeconds * 1000) {
            return cached;
        }
        // Unlike Remote Config, a stale or missing cache fetches at once, with no throttling or
        // backoff check first.
        return handler.f.put(new ConfigContainer(RemoteConfigServer.fetch(), new Date(now), new JSONArray(), new JSONObject()));
    }
}
