/*
 * Exercises the two adapter enums. Each constant implements several unrelated interfaces and picks
 * its behaviour by which interface method is called: database reads, report JSON parsing, platform
 * lookups, and media, DRM, player and task callbacks. Each test calls constants through one of
 * those interfaces and checks the branch taken.
 */
package app.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.CueGroup;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import metrics.TimeWindow;
import priority.PriorityMapping;
import report.ExecutionThread;
import report.FilePayload;
import report.StackFrame;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void contextsWithEventsReadBackOncePerBackend() {
        // Opening EventStore's writable database provides the tables that the raw inserts below
        // write to.
        SQLiteDatabase db = new EventStore(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String insert = "INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (?, ?, ?, ?)";
        // Extras are stored as Base64 text encoded with flags 0, and VARIANT_0 decodes them back
        // to bytes. Priority 2 is expected to read back as HIGHEST.
        db.execSQL(insert, new Object[] {1, "cct", 2, Base64.encodeToString(new byte[] {7, 8}, 0)});
        db.execSQL(insert, new Object[] {2, "fcm", 0, null});
        db.execSQL(insert, new Object[] {3, "idle", 1, null});
        // Context 1 gets two events, context 2 gets one, and context 3 gets none.
        for (int contextId : new int[] {1, 1, 2}) {
            db.execSQL("INSERT INTO events (context_id) VALUES (?)", new Object[] {contextId});
        }
        // VARIANT_0 returns one context per backend that has events: cct once despite its two
        // events, then fcm, and no idle. The list is copied and sorted by name, so the asserts do
        // not depend on row order.
        List<TransportContext> contexts = new ArrayList<>((List<TransportContext>) MultiPurposeAdapter.VARIANT_0.apply(db));
        contexts.sort((a, b) -> a.backendName.compareTo(b.backendName));
        assertEquals(2, contexts.size());
        assertEquals("cct", contexts.get(0).backendName);
        assertEquals(PriorityMapping.HIGHEST, contexts.get(0).priority);
        assertArrayEquals(new byte[] {7, 8}, contexts.get(0).extras);
        // A null extras column stays null rather than becoming an empty array.
        assertNull(contexts.get(1).extras);

        Cursor count = db.rawQuery("SELECT COUNT(*) FROM events", null);
        // withCursor applies the function to the cursor and closes the cursor afterwards.
        // VARIANT_1 reads the single count, which is 3.
        assertEquals(3L, EventStore.withCursor(count, MultiPurposeAdapter.VARIANT_1));
        assertTrue(count.isClosed());
        String none = "SELECT _id FROM events WHERE context_id = 3";
        // On an empty result, VARIANT_1 gives 0, ConfigurableAdapter.VARIANT_1 gives null, and
        // VARIANT_3 gives false.
        assertEquals(0L, EventStore.withCursor(db.rawQuery(none, null), MultiPurposeAdapter.VARIANT_1));
        assertNull(EventStore.withCursor(db.rawQuery(none, null), ConfigurableAdapter.VARIANT_1));
        assertEquals(false, EventStore.withCursor(db.rawQuery(none, null), MultiPurposeAdapter.VARIANT_3));

        // The window ends at the value passed to the constructor and starts at a positive time no
        // later than now.
        TimeWindow window = (TimeWindow) new MetricsTimestampSupplier(Long.MAX_VALUE).apply(db);
        assertTrue(window.startMs > 0 && window.startMs <= System.currentTimeMillis());
        assertEquals(Long.MAX_VALUE, window.endMs);
    }

    @Test
    public void threadParsesAndMissingPropertiesAreNamed() throws Exception {
        // VARIANT_28 reads the name, the importance and a frames list whose items are parsed as
        // StackFrame values.
        ExecutionThread thread = (ExecutionThread) ConfigurableAdapter.VARIANT_28.parse(json(
                "{\"name\":\"main\",\"state\":1,\"importance\":4,\"frames\":[{\"pc\":16,\"symbol\":\"run\",\"file\":\"A\"}]}"));
        assertEquals("main", thread.name);
        assertEquals(4, thread.importance);
        assertEquals("run", ((StackFrame) thread.frames.items.get(0)).symbol);
        // Required properties that are left out are named in the message, each with a leading
        // space: here only importance is named, because name and frames are given.
        assertMissing(" importance", ConfigurableAdapter.VARIANT_28, "{\"name\":\"main\",\"frames\":[]}");

        // The contents value is Base64 text, decoded to bytes.
        FilePayload file = (FilePayload) MultiPurposeAdapter.VARIANT_20.parse(json("{\"filename\":\"log\",\"contents\":\"AQI=\"}"));
        assertArrayEquals(new byte[] {1, 2}, file.contents);
        // When both are missing, the names follow the fixed prefix in this order: filename, then
        // contents.
        assertMissing(" filename contents", MultiPurposeAdapter.VARIANT_20, "{}");
        assertMissing(" value", MultiPurposeAdapter.VARIANT_19, "{\"key\":\"k\"}");
        assertMissing(" symbol", ConfigurableAdapter.VARIANT_1, "{\"pc\":1}");
    }

    /**
     * Parses text that lacks required fields and expects an IllegalStateException whose message is
     * the fixed prefix followed by the missing names.
     */
    private static void assertMissing(String names, serialization.ReportJsonParser.ObjectParser parser, String text) throws Exception {
        try {
            parser.parse(json(text));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties:" + names, e.getMessage());
        }
    }

    private static JsonReader json(String text) {
        return new JsonReader(new StringReader(text));
    }

    @Test
    public void platformValuesComeFromTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("34", ConfigurableAdapter.VARIANT_25.extract(context));
        // With no device-type features set, the device kind is empty, and an app with no installer
        // gives an empty installer string.
        assertEquals("", MultiPurposeAdapter.VARIANT_0.extract(context));
        assertEquals("", ConfigurableAdapter.VARIANT_1.extract(context));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.automotive", true);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        // With both the automotive and the watch features set, the result is watch.
        assertEquals("watch", MultiPurposeAdapter.VARIANT_0.extract(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.store/app beta");
        // The slash and the space become underscores while the dots stay, so "com.store/app beta"
        // gives "com.store_app_beta".
        assertEquals("com.store_app_beta", ConfigurableAdapter.VARIANT_1.extract(context));
    }

    @Test
    public void kindsPickTheirMediaBranch() throws Exception {
        // Each kind answers the extractor factory with its own branch: AMR, MPEG-PS for the Uri
        // form, no extractors at all, or WAV.
        assertTrue(ConfigurableAdapter.VARIANT_16.createExtractors()[0] instanceof AmrExtractor);
        assertTrue(ConfigurableAdapter.VARIANT_18.createExtractors(Uri.EMPTY, Collections.emptyMap())[0] instanceof PsExtractor);
        assertEquals(0, MultiPurposeAdapter.VARIANT_6.createExtractors().length);
        assertTrue(MultiPurposeAdapter.VARIANT_11.createExtractors()[0] instanceof WavExtractor);
        // fromBundle builds the matching type even from an empty Bundle.
        assertTrue(ConfigurableAdapter.VARIANT_7.fromBundle(new Bundle()) instanceof CueGroup);
        assertTrue(MultiPurposeAdapter.VARIANT_13.fromBundle(new Bundle()) instanceof AdPlaybackState.AdGroup);
        // With the other arguments the same, evaluate returns true when the first argument is 2
        // and false when it is 3.
        assertTrue(ConfigurableAdapter.VARIANT_1.evaluate(2, 'C', 'O', 'M', 0));
        assertFalse(ConfigurableAdapter.VARIANT_1.evaluate(3, 'C', 'O', 'M', 0));

        List<String> calls = new ArrayList<>();
        DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher() {
            @Override public void drmKeysLoaded() { calls.add("loaded"); }
            @Override public void drmKeysRemoved() { calls.add("removed"); }
            @Override public void drmKeysRestored() { calls.add("restored"); }
        };
        // Each constant fires a different DRM event on the dispatcher, and the player constants
        // fire seek-processed and first-frame. The final list checks both which events fire and
        // their order.
        MultiPurposeAdapter.VARIANT_4.accept(dispatcher);
        MultiPurposeAdapter.VARIANT_5.accept(dispatcher);
        ConfigurableAdapter.VARIANT_4.accept(dispatcher);
        Player.Listener listener = new Player.Listener() {
            @Override public void onSeekProcessed() { calls.add("seek"); }
            @Override public void onRenderedFirstFrame() { calls.add("frame"); }
        };
        ConfigurableAdapter.VARIANT_2.invoke(listener);
        ConfigurableAdapter.VARIANT_3.invoke(listener);
        assertEquals(List.of("removed", "restored", "loaded", "seek", "frame"), calls);
        // The casts pick the overload: then with a Task gives 403 even for null, while then with
        // an Object gives a task with a null result.
        assertEquals(403, MultiPurposeAdapter.VARIANT_23.then((com.google.android.gms.tasks.Task) null));
        assertNull(MultiPurposeAdapter.VARIANT_23.then((Object) "x").getResult());
    }
}
