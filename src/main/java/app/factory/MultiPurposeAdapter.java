/*
 * Bundles callbacks for the transport event database, media extractors, bundle restoring,
 * crash-report JSON parsing, device-type lookup, task continuations and object-stream creation
 * into one class whose final kind picks the branch in apply, createExtractors, parse, accept and
 * fromBundle. The database path runs in two steps: kind 0 queries transport contexts that have
 * events and hands the cursor to VARIANT_2, which turns each row into a TransportContext. The
 * remaining callbacks ignore kind; the two continuations return fixed results and handle does
 * nothing, so no instance keeps state beyond its kind.
 */
package app.factory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.vungle.ads.internal.util.FileUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import deferred.Deferred;
import deferred.Provider;
import platform.VersionComponent;
import priority.PriorityMapping;
import report.FilePayload;
import serialization.ReportJsonParser;
import transport.TransportContext;
import transport.TransportContextImpl;

public final class MultiPurposeAdapter implements EventStore.Function, Consumer, ExtractorsFactory, Bundleable.Creator, VersionComponent.ContextExtractor, Deferred.Handler,
        ReportJsonParser.ObjectParser, Continuation, SuccessContinuation, FileUtility.ObjectInputStreamProvider {
    /**
     * Shared instances for kinds 0 through 24; a kind a method does not name reaches its default,
     * so VARIANT_0 as an extractor factory returns WavExtractor's result and VARIANT_5 in apply
     * only checks for a row.
     */
    public static final MultiPurposeAdapter VARIANT_0 = new MultiPurposeAdapter(0);
    public static final MultiPurposeAdapter VARIANT_1 = new MultiPurposeAdapter(1);
    public static final MultiPurposeAdapter VARIANT_2 = new MultiPurposeAdapter(2);
    public static final MultiPurposeAdapter VARIANT_3 = new MultiPurposeAdapter(3);
    public static final MultiPurposeAdapter VARIANT_4 = new MultiPurposeAdapter(4);
    public static final MultiPurposeAdapter VARIANT_5 = new MultiPurposeAdapter(5);
    public static final MultiPurposeAdapter VARIANT_6 = new MultiPurposeAdapter(6);
    public static final MultiPurposeAdapter VARIANT_7 = new MultiPurposeAdapter(7);
    public static final MultiPurposeAdapter VARIANT_8 = new MultiPurposeAdapter(8);
    public static final MultiPurposeAdapter VARIANT_9 = new MultiPurposeAdapter(9);
    public static final MultiPurposeAdapter VARIANT_10 = new MultiPurposeAdapter(10);
    public static final MultiPurposeAdapter VARIANT_11 = new MultiPurposeAdapter(11);
    public static final MultiPurposeAdapter VARIANT_12 = new MultiPurposeAdapter(12);
    public static final MultiPurposeAdapter VARIANT_13 = new MultiPurposeAdapter(13);
    public static final MultiPurposeAdapter VARIANT_14 = new MultiPurposeAdapter(14);
    public static final MultiPurposeAdapter VARIANT_15 = new MultiPurposeAdapter(15);
    public static final MultiPurposeAdapter VARIANT_16 = new MultiPurposeAdapter(16);
    public static final MultiPurposeAdapter VARIANT_17 = new MultiPurposeAdapter(17);
    public static final MultiPurposeAdapter VARIANT_18 = new MultiPurposeAdapter(18);
    public static final MultiPurposeAdapter VARIANT_19 = new MultiPurposeAdapter(19);
    public static final MultiPurposeAdapter VARIANT_20 = new MultiPurposeAdapter(20);
    public static final MultiPurposeAdapter VARIANT_21 = new MultiPurposeAdapter(21);
    public static final MultiPurposeAdapter VARIANT_22 = new MultiPurposeAdapter(22);
    public static final MultiPurposeAdapter VARIANT_23 = new MultiPurposeAdapter(23);
    public static final MultiPurposeAdapter VARIANT_24 = new MultiPurposeAdapter(24);

    public final int kind;

    public MultiPurposeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 runs the context query, kind 2 converts its rows, kind 1 reads a single long, and
        // every other kind only reports whether a row exists.
        switch (this.kind) {
            case 0: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts with at least one event, and DISTINCT collapses the
                // repeats that several events on one context would produce; VARIANT_2 reads
                // columns 1 to 3 by position, so the column order here must match it.
                return EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), VARIANT_2);
            }
            case 1: {
                Cursor cursor = (Cursor) obj;
                // An empty cursor gives 0 rather than null, unlike the similar reader in
                // ConfigurableAdapter.apply.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 2: {
                Cursor cursor = (Cursor) obj;
                ArrayList contexts = new ArrayList();
                // Builds one context per row; an empty cursor yields an empty list, never null.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The stored integer is mapped back to a priority through
                    // PriorityMapping.fromValue.
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String encodedExtras = cursor.getString(3);
                    byte[] extras = null;
                    // A null extras column stays null rather than becoming an empty array.
                    if (encodedExtras != null) {
                        // Malformed Base64 makes decode throw IllegalArgumentException, which
                        // leaves apply and discards the contexts built so far.
                        extras = Base64.decode(encodedExtras, Base64.DEFAULT);
                    }
                    // The cast requires TransportContext.builder() to return a
                    // TransportContextImpl.Builder; any other builder type throws
                    // ClassCastException here.
                    TransportContextImpl.Builder contextBuilder = (TransportContextImpl.Builder) builder;
                    contextBuilder.extras = extras;
                    contexts.add(contextBuilder.build());
                }
                return contexts;
            }
            default:
                // Advances the cursor and returns true only when at least one more row exists.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Kinds 6 to 10 each pick one source; any other kind, for example 0 or 11, gets
        // WavExtractor's result.
        switch (kind) {
            case 6:
                return com.google.android.exoplayer2.extractor.b_2.b();
            case 7:
                return FlacExtractor.a();
            case 8:
                return Mp3Extractor.a();
            case 9:
                return OggExtractor.a();
            case 10:
                return AdtsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Kind 19 delegates to the entry parser and kind 20 builds a FilePayload inline; every
        // other kind parses a frame.
        switch (kind) {
            case 19:
                return ReportJsonParser.parseEntry(jsonReader);
            case 20:
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                // Keys may arrive in any order; unknown keys are skipped and a repeated key keeps
                // the last value.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // Malformed input makes decode throw IllegalArgumentException rather
                            // than return a partial array.
                            contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                            Objects.requireNonNull(contents, "Null contents");
                        }
                    } else {
                        filename = jsonReader.nextString();
                        Objects.requireNonNull(filename, "Null filename");
                    }
                }
                jsonReader.endObject();
                // Each absent field appends its name with a leading space: with neither key
                // present the message is "Missing required properties: filename contents".
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing + " contents";
                }
                if (missing.isEmpty()) {
                    // The third constructor argument is always null from this parser.
                    return new FilePayload(filename, contents, null);
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            default:
                return ReportJsonParser.parseFrame(jsonReader);
        }
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        // Ignores kind and tests features in a fixed order: television, watch, automotive only
        // from API 23, embedded only from API 26, otherwise an empty string. A device listing both
        // television and watch reports "tv", and an automotive device on API 22 reports an empty
        // string because that check is skipped.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdkInt < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    @Override
    public Object then(Task task) {
        // Ignores the finished task, including whether it failed, and always yields the boxed
        // Integer 403.
        return 403;
    }

    @Override
    public Task then(Object obj) {
        // Returns an already completed task whose result is null, whatever object arrives.
        return Tasks.forResult(null);
    }

    @Override
    public void accept(Object obj) {
        // Kind 4 reports removed DRM keys; every other kind reports restored keys.
        switch (kind) {
            case 4:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    /**
     * Does nothing with the provider, for every kind.
     */
    @Override
    public void handle(Provider provider) {
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Every branch makes the same call with this instance, so only the instance's own kind can
        // change the outcome.
        switch (kind) {
            case 6:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 7:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 8:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 9:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 10:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            default:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 12 to 15 each restore one type; any other kind restores a VideoSize, so the
        // creator constant must match what the bundle holds.
        switch (kind) {
            case 12:
                return TrackGroup.a(bundle);
            case 13:
                return AdPlaybackState.AdGroup.a(bundle);
            case 14:
                return Cue.a(bundle);
            case 15:
                return ColorInfo.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        // Ignores kind and forwards the stream unchanged; an IOException from the helper reaches
        // the caller.
        return FileUtility.a(inputStream);
    }
}
