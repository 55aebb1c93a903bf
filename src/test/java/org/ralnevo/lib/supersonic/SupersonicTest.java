/*
 * Robolectric tests that drive the supersonic plugin through ralnevo.callCommand and check both
 * the JSON it writes into out and the engine events it raises. start records every event as one
 * string and brings AppActivity up before any command runs. call drains the main looper after each
 * command, so posted callbacks are already in events. init sends a valid init and then empties
 * events, so indexes count from each test's own commands.
 */
package org.ralnevo.lib.supersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.blockpuzzle.champions.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.supersonic_ads_base.ISupersonicAdapter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SupersonicTest {
    /**
     * Events as "source name json" strings, read by index, so every clear() moves the indexes.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<AppActivity> app;
    private JSONObject out;

    @Before
    public void start() {
        ralnevo.setEngineListener((source, name, json) -> events.add(source + " " + name + " " + json));
        ralnevo.hack_IronSourceFirstRun = true;
        // setup() runs create, start, postCreate, resume and visible, so tests begin on a resumed
        // activity.
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private boolean call(String command, String json) {
        out = new JSONObject();
        boolean ok = ralnevo.callCommand("supersonic", command, json, out);
        // Without this, callbacks the command posted to the main looper would not yet be in
        // events.
        shadowOf(Looper.getMainLooper()).idle();
        return ok;
    }

    private void init() {
        assertTrue(call("init", "{\"config\":{\"appkey\":\"key\"}}"));
        events.clear();
    }

    @Test
    public void initNeedsAppKeyAndSizesBannerForPhone() throws Exception {
        assertFalse(call("init", "{\"config\":{}}"));
        init();
        assertTrue(call("validate", "{}"));
        // No qualifiers gives Robolectric's default 320x470dp screen, which gets the 320x50
        // banner.
        call("bannerSize", "{}");
        assertEquals(320, out.getInt("width"));
        assertEquals(50, out.getInt("height"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void tallScreenGetsLeaderboard() throws Exception {
        init();
        // On the 800x1280dp screen set by @Config, bannerSize reports 728x90 instead.
        call("bannerSize", "{}");
        assertEquals(728, out.getInt("width"));
        assertEquals(90, out.getInt("height"));
    }

    @Test
    public void rewardedVideoShowsWithAndWithoutPlacement() throws Exception {
        init();
        call("initWithAppKey", "{\"appKey\":\"key\"}");
        call("isRewardedVideoAvailable", "{}");
        assertTrue(out.getBoolean("flag"));
        events.clear();
        call("showRewardedVideo", "{\"placement_name\":\"Home\"}");
        // The show's fifth event is the reward, echoing the placement_name passed in.
        assertEquals("supersonic onRewardedVideoAdRewarded {\"reward_name\":\"Virtual Item\",\"reward_amount\":1,"
                + "\"placement_name\":\"Home\"}", events.get(4));
        assertEquals("supersonic onRewardedVideoAdAvailabilityChanged {\"flag\":true}", events.get(6));
        // events is not cleared: if the first show raised seven events (0 to 6), this reward lands
        // at 7 + 4 = 11, with the default placement.
        call("showRewardedVideo", "{}");
        assertTrue(events.get(11).contains("\"placement_name\":\"DefaultRewardedVideo\""));
    }

    @Test
    public void interstitialLoadsShowsOnceThenFails() throws Exception {
        init();
        call("cacheInterstitial", "{}");
        call("isInterstititalReady", "{}");
        assertTrue(out.getBoolean("is_ready"));
        call("showInterstitial", "{}");
        call("isInterstititalReady", "{}");
        assertFalse(out.getBoolean("is_ready"));
        call("showInterstitial", "{}");
        // Caching raised the one Ready and the first show raised Opened, ShowSucceeded and Closed;
        // no Ready follows the close, so the second show fails.
        assertEquals(List.of("interstitial onInterstitialAdReady {}", "interstitial onInterstitialAdOpened {}",
                "interstitial onInterstitialAdShowSucceeded {}", "interstitial onInterstitialAdClosed {}",
                "interstitial onInterstitialAdShowFailed {\"error\":\"No ads to show\"}"), events);
    }

    @Test
    public void bannerIsBoundAndShownOrHidden() throws Exception {
        init();
        call("getBannerAd", "{}");
        assertEquals(-1, out.getInt("id"));
        call("cacheBanner", "{}");
        call("getBannerAd", "{}");
        // The id from out is resolved with ralnevo.getNativeView; the container's banner field is
        // the view that is checked.
        View banner = ((ralnevo_Banner_Ad_Container) ralnevo.getNativeView(out.getInt("id"))).banner;
        // Visible straight after caching; no show command was sent.
        assertEquals(View.VISIBLE, banner.getVisibility());
        call("hideBanner", "{}");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void offerwallBecomesReadyAndCredits() throws Exception {
        init();
        call("cacheOfferwall", "{}");
        call("isOfferwallReady", "{}");
        assertTrue(out.getBoolean("is_ready"));
        call("showOfferwall", "{}");
        assertEquals("offerwall onOfferwallAvailable {\"is_ready\":true}", events.get(0));
        assertEquals("offerwall onOfferwallOpened {}", events.get(1));
        // Only the prefix is pinned: credits is 1, later fields are not checked.
        assertTrue(events.get(2).startsWith("offerwall onOfferwallAdCredited {\"credits\":1,"));
        assertEquals("offerwall onOfferwallClosed {}", events.get(3));
    }

    @Test
    public void ironSourceGetsFirstLifecycleCallOnlyAndAdaptersGetAll() {
        // The adapter below is added after setup(), so it misses setup()'s resume.
        List<String> calls = new ArrayList<>();
        ((ralnevo_Supersonic) ralnevo.getPlugin("supersonic")).adapters.add(new ISupersonicAdapter() {
            public void setConsent(boolean enabled) { calls.add("consent " + enabled); }
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
            public void onStart() { calls.add("start"); }
            public void onStop() { calls.add("stop"); }
        });
        // With no enable key this reaches no adapter: calls starts with the next line's "consent
        // false".
        call("enableTracking", "{}");
        call("enableTracking", "{\"enable\":false}");
        app.pause().stop().start().resume();
        assertEquals(List.of("consent false", "pause", "stop", "start", "resume"), calls);
        // Only one IronSource log starts with "on" over the whole test, setup() included, while
        // the adapter saw four calls.
        assertEquals(1, ShadowLog.getLogsForTag("IronSource").stream().filter(l -> l.msg.startsWith("on")).count());
    }
}
