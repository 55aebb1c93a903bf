/*
 * Runs the whole app under Robolectric as a scripted harness. System properties first set the
 * served Remote Config parameters and the banner earnings. Commands are then pushed to the core
 * one at a time while the main looper keeps turning, and each outcome is printed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.blockpuzzle.champions.AppActivity;
import com.google.android.gms.ads.BaseAdView;
import com.google.firebase.remoteconfig.internal.RemoteConfigServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The engine stand-in: starts AppActivity as Android does, runs each line of the file named by
 * -Dcommands (plug-in name, command, JSON object) through the core from an engine thread, and
 * prints every result and raised event. -DremoteConfig names a JSON file of parameters that the
 * stand-in Remote Config server serves; -DadValueMicros is what each loaded stand-in banner earns.
 * At the end it pauses, stops and destroys the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // Sends Android log output to stdout, so it interleaves with the printed results.
        ShadowLog.stream = System.out;
        String served = System.getProperty("remoteConfig");
        if (served != null && !served.isEmpty()) {
            RemoteConfigServer.parameters = new JSONObject(Files.readString(Paths.get(served)));
        }
        String micros = System.getProperty("adValueMicros");
        if (micros != null && !micros.isEmpty()) {
            // Long.parseLong throws NumberFormatException on non-numeric text, which fails the run
            // before the activity starts.
            BaseAdView.paidValueMicros = Long.parseLong(micros);
        }
        ralnevo.setEngineListener((source, name, json) -> System.out.println("event " + source + " " + name + " " + json));
        // A real device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // setup() drives the activity through create, start and resume before the plug-in list is
        // read or any command runs.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        StringBuilder names = new StringBuilder();
        for (ralnevo_plugin plugin : ralnevo.getPlugins()) {
            names.append(' ').append(plugin.getName());
        }
        System.out.println("plugins:" + names);
        String file = System.getProperty("commands");
        if (file != null && !file.isEmpty()) {
            ExecutorService engine = Executors.newSingleThreadExecutor();
            for (String line : Files.readAllLines(Paths.get(file))) {
                // Splitting into at most three parts keeps the spaces inside the JSON. For
                // example, "ads load {\"a\": 1}" gives ads, load and {\"a\": 1}.
                String[] parts = line.trim().split("\\s+", 3);
                // A blank line trims to nothing and splits into one empty part, so it is skipped
                // like a # comment line.
                if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                    continue;
                }
                // A missing command becomes empty, and missing JSON becomes an empty object.
                String command = parts.length > 1 ? parts[1] : "";
                String json = parts.length > 2 ? parts[2] : "{}";
                // The single-thread executor runs commands one at a time, in file order, off the
                // main thread, so anything a command posts to the main thread can still run while
                // the command is in progress.
                Future<String> call = engine.submit(() -> {
                    JSONObject out = new JSONObject();
                    boolean ok = ralnevo.callCommand(parts[0], command, json, out);
                    return ok + " " + out;
                });
                // Idles the main looper in 5 ms steps until the call finishes. Blocking on get()
                // here instead would keep main-thread posts from running.
                while (!call.isDone()) {
                    settle(5);
                }
                String result;
                try {
                    result = call.get();
                } catch (Exception e) {
                    // get() wraps a thrown exception in ExecutionException, so getCause shows what
                    // the command threw.
                    result = "error " + e.getCause();
                }
                System.out.println("result " + parts[0] + " " + command + ": " + result);
                // Gives events and delayed posts from the finished command 200 ms to land before
                // the next command starts.
                settle(200);
            }
            engine.shutdown();
        }
        // After the rest of the lifecycle runs, settling lets posts made during teardown still
        // run.
        app.pause().stop().destroy();
        settle(50);
    }

    /** Runs the main looper for about the given time, so that posts from worker threads land. */
    private static void settle(long millis) throws InterruptedException {
        // The do-while runs the looper at least once, even for a zero wait, and each 1 ms sleep
        // gives worker threads time to post.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        } while (System.currentTimeMillis() < end);
    }
}
