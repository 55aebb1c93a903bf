/*
 * Packs many single-method callback interfaces into one class, so one object can be handed to the
 * media player library, the crash-report JSON parser, a cursor-based database layer or a
 * platform-version lookup. The final int kind picks the behaviour in parse, extract,
 * createExtractors, fromBundle and the one-argument invoke, while the other callbacks ignore it
 * and act alike for every instance. The VARIANT constants are shared ready-made instances, and
 * parse for kind 28 passes VARIANT_29 on as the parser for nested frames. Nothing changes after
 * construction, so calls need no particular order.
 */
package app.factory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import platform.VersionComponent;
import report.ExecutionThread;
import report.ReportList;
import serialization.ReportJsonParser;

public final class ConfigurableAdapter implements EventStore.Function, Bundleable.Creator, ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        Consumer, DrmSessionManager.DrmSessionReference, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        ExtractorsFactory, Id3Decoder.FramePredicate, ChunkExtractor.Factory, DebugViewProvider, VersionComponent.ContextExtractor, ReportJsonParser.ObjectParser {
    /**
     * Shared instances for kinds 1 through 29, with no kind 0. A kind that a method's switch does
     * not name takes that method's default branch, so VARIANT_7 used as a Bundleable.Creator
     * decodes through CueGroup.
     */
    public static final ConfigurableAdapter VARIANT_1 = new ConfigurableAdapter(1);
    public static final ConfigurableAdapter VARIANT_2 = new ConfigurableAdapter(2);
    public static final ConfigurableAdapter VARIANT_3 = new ConfigurableAdapter(3);
    public static final ConfigurableAdapter VARIANT_4 = new ConfigurableAdapter(4);
    public static final ConfigurableAdapter VARIANT_5 = new ConfigurableAdapter(5);
    public static final ConfigurableAdapter VARIANT_6 = new ConfigurableAdapter(6);
    public static final ConfigurableAdapter VARIANT_7 = new ConfigurableAdapter(7);
    public static final ConfigurableAdapter VARIANT_8 = new ConfigurableAdapter(8);
    public static final ConfigurableAdapter VARIANT_9 = new ConfigurableAdapter(9);
    public static final ConfigurableAdapter VARIANT_10 = new ConfigurableAdapter(10);
    public static final ConfigurableAdapter VARIANT_11 = new ConfigurableAdapter(11);
    public static final ConfigurableAdapter VARIANT_12 = new ConfigurableAdapter(12);
    public static final ConfigurableAdapter VARIANT_13 = new ConfigurableAdapter(13);
    public static final ConfigurableAdapter VARIANT_14 = new ConfigurableAdapter(14);
    public static final ConfigurableAdapter VARIANT_15 = new ConfigurableAdapter(15);
    public static final ConfigurableAdapter VARIANT_16 = new ConfigurableAdapter(16);
    public static final ConfigurableAdapter VARIANT_17 = new ConfigurableAdapter(17);
    public static final ConfigurableAdapter VARIANT_18 = new ConfigurableAdapter(18);
    public static final ConfigurableAdapter VARIANT_19 = new ConfigurableAdapter(19);
    public static final ConfigurableAdapter VARIANT_20 = new ConfigurableAdapter(20);
    public static final ConfigurableAdapter VARIANT_21 = new ConfigurableAdapter(21);
    public static final ConfigurableAdapter VARIANT_22 = new ConfigurableAdapter(22);
    public static final ConfigurableAdapter VARIANT_23 = new ConfigurableAdapter(23);
    public static final ConfigurableAdapter VARIANT_24 = new ConfigurableAdapter(24);
    public static final ConfigurableAdapter VARIANT_25 = new ConfigurableAdapter(25);
    public static final ConfigurableAdapter VARIANT_26 = new ConfigurableAdapter(26);
    public static final ConfigurableAdapter VARIANT_27 = new ConfigurableAdapter(27);
    public static final ConfigurableAdapter VARIANT_28 = new ConfigurableAdapter(28);
    public static final ConfigurableAdapter VARIANT_29 = new ConfigurableAdapter(29);

    /**
     * Set once in the constructor and only read afterwards; any value not named by a case,
     * including values outside 1 to 29, falls to the default branch.
     */
    public final int kind;

    public ConfigurableAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind: reads the first column of the next row as a long and returns it boxed, or null
     * when no row remains; the cursor is not closed here.
     */
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Kind 27 delegates to the entry parser and kind 28 builds an ExecutionThread inline;
        // every other kind, including the VARIANT_29 used for frames below, goes to the frame
        // parser.
        switch (kind) {
            case 27:
                return ReportJsonParser.parseEntry(jsonReader);
            case 28:
                // Keys may come in any order; unknown keys are skipped whole, and a repeated key
                // overwrites the earlier value.
                jsonReader.beginObject();
                String name = null;
                Integer importance = null;
                ReportList frames = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    switch (nextName) {
                        case "name":
                            name = jsonReader.nextString();
                            // JsonReader.nextString throws IllegalStateException on a JSON null,
                            // so a null name fails here instead of being reported as missing.
                            Objects.requireNonNull(name, "Null name");
                            break;
                        case "importance":
                            // nextInt throws NumberFormatException when the number is not exactly
                            // an int, such as 1.5; the boxed Integer stays null only when the key
                            // is absent.
                            importance = jsonReader.nextInt();
                            break;
                        case "frames":
                            // Each array element is parsed by VARIANT_29; kind 29 matches neither
                            // 27 nor 28, so it reaches the default branch and
                            // ReportJsonParser.parseFrame.
                            frames = ReportJsonParser.parseArray(jsonReader, VARIANT_29);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Each absent field appends its name with a leading space: with only name present
                // the message becomes "Missing required properties: importance frames".
                String missing = "";
                if (name == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing + " importance";
                }
                if (frames == null) {
                    missing = missing + " frames";
                }
                if (missing.isEmpty()) {
                    // The fourth constructor argument is always null from this parser.
                    return new ExecutionThread(name, importance, frames, null);
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            default:
                return ReportJsonParser.parseFrame(jsonReader);
        }
    }

    @Override
    public String extract(Object obj) {
        // Kind 25 returns the target SDK version as a decimal string, or an empty string when no
        // ApplicationInfo comes back; every other kind reports the installing package instead.
        switch (kind) {
            case 25:
                ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                Context context = (Context) obj;
                // getInstallerPackageName returns null when no installer is recorded, and the
                // ternary turns that into an empty string; a non-null name goes through
                // FirebaseCommonRegistrar.a before it is returned.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return com.google.android.exoplayer2.util.a_2.a(width, height);
    }

    /**
     * Ignores kind; releasing through any instance makes the same static call.
     */
    @Override
    public void release() {
        com.google.android.exoplayer2.drm.l_2.a();
    }

    /**
     * Ignores kind: every instance used as a Consumer tells the dispatcher that DRM keys were
     * loaded.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    @Override
    public Extractor[] createExtractors() {
        // Kinds 16, 17, 19 and 20 each select one extractor source; any other kind, including 18,
        // gets PsExtractor's result, so VARIANT_18 and VARIANT_1 give the same array.
        switch (kind) {
            case 16:
                return AmrExtractor.a();
            case 17:
                return FlvExtractor.a();
            case 19:
                return Mp4Extractor.b();
            case 20:
                return Ac3Extractor.a();
            default:
                return PsExtractor.a();
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Every branch makes the identical call with this instance, so results can differ between
        // kinds only through the instance passed along.
        switch (kind) {
            case 16:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 17:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 19:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 20:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            default:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput, PlayerId playerId) {
        // Ignores kind and forwards all six arguments in order.
        return BundledChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput, playerId);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 1, 3, 4, 5, 6, 8, 9, 11 and 14 each restore one named type; any other kind, such
        // as 2, 10 or 29, restores a CueGroup, so the constant used as creator must match what the
        // bundle holds.
        switch (kind) {
            case 1:
                return DeviceInfo.a(bundle);
            case 3:
                return MediaItem.a(bundle);
            case 4:
                return MediaItem.RequestMetadata.a(bundle);
            case 5:
                return PlaybackParameters.a(bundle);
            case 6:
                return Rating.a(bundle);
            case 8:
                return Timeline.Period.a(bundle);
            case 9:
                return Tracks.Group.a(bundle);
            case 11:
                return AudioAttributes.a(bundle);
            case 14:
                return ImaServerSideAdInsertionMediaSource.AdsLoader.State.a(bundle);
            default:
                return CueGroup.a(bundle);
        }
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Ignores kind; the declared reflection exceptions are not caught here and reach the
        // caller.
        return DefaultExtractorsFactory.b();
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 reports a processed seek to the listener; every other kind reports the first
        // rendered frame.
        switch (kind) {
            case 2:
                ((Player.Listener) obj).onSeekProcessed();
                return;
            default:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // Ignores kind and forwards the listener, cast to AnalyticsListener, with the flag set; a
        // listener of another type fails with ClassCastException.
        DefaultAnalyticsCollector.i0((AnalyticsListener) obj, flagSet);
    }
}
