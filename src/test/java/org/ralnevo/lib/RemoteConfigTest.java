/*
 * Drives the firebase_remote_config plug-in through ralnevo.callCommand and checks default values,
 * type conversion, fetch outcomes, activation and key listing. Results come back two ways:
 * synchronously in the out object, and as engine events whose names are collected in events. Work
 * is handed to ConfigManager's executor, and answers may be posted to the main looper. Every
 * command therefore goes through call, which drains both before the test reads anything.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blockpuzzle.champions.AppActivity;
import com.google.firebase.remoteconfig.internal.RemoteConfigServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import remoteconfig.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Names of events raised by the remote-config source only, in arrival order; the fetch test
     * compares its outcomes against this list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        ralnevo.setEngineListener((source, name, json) -> {
            if (source.equals("firebase_remote_config")) {
                events.add(name);
            }
        });
        // The listener is installed before the activity is set up, so it is already in place when
        // the plug-ins start raising events.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private JSONObject call(String command, String json) throws Exception {
        JSONObject out = new JSONObject();
        assertTrue(ralnevo.callCommand("firebase_remote_config", command, json, out));
        CountDownLatch drained = new CountDownLatch(1);
        // Queuing a countdown and awaiting it waits until the tasks submitted earlier have been
        // taken, provided the executor runs tasks in submission order. Idling the main looper
        // afterwards delivers whatever those tasks posted back.
        ConfigManager.getInstance().executor.execute(drained::countDown);
        drained.await();
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    private Object get(String command, String key) throws Exception {
        // Builds {"key":"<key>"} by concatenation, so keys must contain no quotes or backslashes;
        // the answer is read from out's "value".
        return call(command, "{\"key\":\"" + key + "\"}").get("value");
    }

    @Test
    public void defaultsAnswerWhenNothingIsActivated() throws Exception {
        // Defaults may be strings or numbers, and the getters convert them. "1" read as a long
        // gives 1, "true" as a boolean gives true, and "maybe" fits neither type, giving false and
        // 0.
        call("setDefaults", "{\"params\":{\"a\":\"1\",\"flag\":\"true\",\"pi\":2.5,\"word\":\"maybe\"}}");
        assertEquals(1L, ((Number) get("getLong", "a")).longValue());
        assertEquals(true, get("getBoolean", "flag"));
        assertEquals(2.5, get("getDouble", "pi"));
        assertEquals(false, get("getBoolean", "word"));
        assertEquals(0L, ((Number) get("getLong", "word")).longValue());
        // An unknown key answers an empty string and logs a message naming the key in single
        // quotes.
        assertEquals("", get("getString", "missing"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseRemoteConfig").stream().anyMatch(log -> log.msg.contains("'missing'")));
        // Defaults stay out of values.persisted; in the activation test below, activated fetch
        // results do end up there.
        assertFalse(ConfigManager.getInstance().values.persisted.containsKey("a"));
    }

    @Test
    public void fetchReportsSuccessAndFailure() throws Exception {
        RemoteConfigServer.parameters = null;
        // Without expiration_duration the command is refused outright: callCommand returns false
        // and no event is expected from it.
        assertFalse(ralnevo.callCommand("firebase_remote_config", "fetch", "{}", new JSONObject()));
        call("fetch", "{\"expiration_duration\":0}");
        RemoteConfigServer.parameters = new JSONObject().put("f", "1");
        call("fetch", "{\"expiration_duration\":0}");
        RemoteConfigServer.parameters = null;
        // Right after a successful fetch, a 3600-second window still reports onSuccess even though
        // parameters is null. The next call with 0 asks the server again and reports onFailed.
        call("fetch", "{\"expiration_duration\":3600}");
        call("fetch", "{\"expiration_duration\":0}");
        assertEquals(List.of("onFailed", "onSuccess", "onSuccess", "onFailed"), events);
    }

    @Test
    public void fetchedValueWinsOnlyAfterActivation() throws Exception {
        call("setDefaults", "{\"params\":{\"d\":\"default\"}}");
        RemoteConfigServer.parameters = new JSONObject().put("d", "fetched");
        call("fetch", "{\"expiration_duration\":0}");
        // A fetched value stays pending until activateFetched, so the default still answers here.
        assertEquals("default", get("getString", "d"));
        call("activateFetched", "{}");
        assertEquals("fetched", get("getString", "d"));
        assertTrue(ConfigManager.getInstance().values.persisted.containsKey("d"));
    }

    @Test
    public void keysByPrefixAreSortedAndListedOnce() throws Exception {
        call("setDefaults", "{\"params\":{\"k.b\":\"1\",\"k.a\":\"1\",\"x\":\"1\"}}");
        RemoteConfigServer.parameters = new JSONObject().put("k.a", "2").put("k.c", "2");
        call("fetch", "{\"expiration_duration\":0}");
        call("activateFetched", "{}");
        // Keys come from both defaults and activated values. k.a is in both but listed once, x
        // lacks the prefix, and the result is sorted.
        assertEquals("[\"k.a\",\"k.b\",\"k.c\"]", call("getKeysByPrefix", "{\"prefix\":\"k.\"}").getJSONArray("keys").toString());
    }
}
