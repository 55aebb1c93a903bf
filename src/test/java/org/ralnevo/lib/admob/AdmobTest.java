/*
 * Exercises the admob plug-in through ralnevo.callCommand, with the ad SDK classes steered by
 * static switches. AdRequest.noFill forces failed loads, and BaseAdView.paidValueMicros with
 * paidCurrencyCode make banners report paid revenue. Each test initialises placements from JSON,
 * then checks three things: events raised to the engine, the plug-in's banner, interstitial and
 * rewarded collections, and how the plug-in reacts to the activity lifecycle. fill resets the
 * static switches after every test because they outlive the test instance.
 */
package org.ralnevo.lib.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.blockpuzzle.champions.AppActivity;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    /**
     * One placement of each type, each named after its type; tests append extra placements after a
     * comma.
     */
    private static final String ALL = "\"banner\":{\"type\":\"banner\",\"id\":\"b\"},\"interstitial\":{\"type\":\"interstitial\",\"id\":\"i\"},"
            + "\"rewarded\":{\"type\":\"rewarded\",\"id\":\"r\"},\"rewarded_inter\":{\"type\":\"rewarded_inter\",\"id\":\"ri\"}";
    /**
     * Each entry is "<event name> <json>", the form names() relies on when it cuts at the first
     * space.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<AppActivity> app;
    private ralnevo_Admob admob;

    @Before
    public void start() {
        ralnevo.setEngineListener((source, name, json) -> {
            if (source.equals("admob")) {
                events.add(name + " " + json);
            }
        });
        app = Robolectric.buildActivity(AppActivity.class).setup();
        // The plug-in registered as "admob" is cast to its concrete class so tests can inspect
        // banners, interstitials and rewardedAds directly.
        admob = (ralnevo_Admob) ralnevo.getPlugin("admob");
    }

    @After
    public void fill() {
        // These statics persist across tests. A leftover noFill or paid value would make later
        // loads fail or log revenue.
        AdRequest.noFill = false;
        BaseAdView.paidValueMicros = null;
        BaseAdView.paidCurrencyCode = "USD";
    }

    private JSONObject call(String command, String json) throws Exception {
        JSONObject out = new JSONObject();
        assertTrue(ralnevo.callCommand("admob", command, json, out));
        // Idling delivers load callbacks posted to the main looper before out is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    private void init(String placements) throws Exception {
        call("init", "{\"config\":{\"appid\":\"app-1\",\"placements\":{" + placements + "}}}");
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (String event : events) {
            // Keeps the text before the first space, which is the event name.
            names.append(event, 0, event.indexOf(' ')).append(' ');
        }
        // Clearing makes each call report only events since the previous one; tests also call
        // names() just to discard earlier events.
        events.clear();
        return names.toString().trim();
    }

    private boolean ready(String name) throws Exception {
        return call("isReady", "{\"name\":\"" + name + "\"}").getBoolean("is_ready");
    }

    @Test
    public void initRegistersEachTypeAndLoadsRewarded() throws Exception {
        // Two rewarded and two rewarded_inter placements give four loaded events. Rewarded kinds
        // load during init, while the interstitial and banner raise nothing until cacheAd.
        init(ALL + ",\"video\":{\"type\":\"rewarded\",\"id\":\"r2\"},\"bonus\":{\"type\":\"rewarded_inter\",\"id\":\"ri2\"}");
        assertEquals("onRewardedVideoAdLoaded onRewardedVideoAdLoaded onRewardedVideoAdLoaded onRewardedVideoAdLoaded", names());
        // One banner entry for the single banner placement. The head of interstitials holds unit
        // id "i".
        assertEquals(1, admob.banners.size());
        assertEquals("i", admob.interstitials.peek().adUnitId);
    }

    @Test
    public void placementWithoutIdKeepsThoseBefore() throws Exception {
        // Placement b has no id. a keeps its interstitial, but nothing from b onward is
        // registered, so c's rewarded never appears.
        init("\"a\":{\"type\":\"interstitial\",\"id\":\"i\"},\"b\":{\"type\":\"interstitial\"},\"c\":{\"type\":\"rewarded\",\"id\":\"r\"}");
        assertEquals(List.of("a"), admob.interstitials.peek().placements);
        assertTrue(admob.rewardedAds.isEmpty());
    }

    @Test
    public void cacheAdLoadsThenIsReady() throws Exception {
        init(ALL);
        // Before cacheAd, neither the interstitial nor the banner is ready. An unknown name
        // answers false rather than failing the command.
        assertEquals(false, ready("interstitial"));
        assertEquals(false, ready("banner"));
        assertEquals(false, ready("unknown"));
        call("cacheAd", "{\"name\":\"interstitial\"}");
        call("cacheAd", "{\"name\":\"banner\"}");
        // The two leading rewarded loads come from init; the interstitial and banner loads follow
        // in the order cacheAd was called.
        assertEquals("onRewardedVideoAdLoaded onRewardedVideoAdLoaded interstitialDidReceiveAd adViewDidReceiveAd", names());
        // Rewarded placements loaded during init are ready without cacheAd.
        assertTrue(ready("interstitial") && ready("banner") && ready("rewarded") && ready("rewarded_inter"));
    }

    @Test
    public void paidBannerLogsRevenueToAppsFlyerAndItsLoadEventCarriesIt() throws Exception {
        BaseAdView.paidValueMicros = 1500000L;
        BaseAdView.paidCurrencyCode = "EUR";
        init(ALL);
        List<String> logged = AppsFlyerLib.getInstance().events;
        // AppsFlyerLib's log and the event list are cleared after init, so only the banner load
        // triggered by cacheAd is counted.
        logged.clear();
        events.clear();
        call("cacheAd", "{\"name\":\"banner\"}");
        assertEquals(1, logged.size());
        // 1500000 micros is 1.5 currency units, so the logged entry carries af_revenue=1.5 in EUR.
        // The regex allows either a further map entry or the closing brace after it.
        assertTrue(logged.get(0), logged.get(0).matches("af_ad_revenue \\{af_currency=EUR, af_revenue=1\\.5[,}].*"));
        JSONObject received = new JSONObject(events.get(0).substring("adViewDidReceiveAd ".length()));
        // The load event carries the raw micro amount, not the converted 1.5.
        assertEquals(1500000, received.getLong("ad_paid_value"));
    }

    @Test
    public void failedLoadIsReportedAndCanBeRetried() throws Exception {
        AdRequest.noFill = true;
        init(ALL);
        // With noFill, only the two rewarded placements attempt a load during init, and each
        // raises a failure event with error "3". The interstitial and banner raise nothing.
        assertEquals(List.of("onRewardedVideoAdShowFailed {\"error\":\"3\"}", "onRewardedVideoAdShowFailed {\"error\":\"3\"}"), events);
        events.clear();
        AdRequest.noFill = false;
        call("cacheAd", "{\"name\":\"rewarded\"}");
        // A later cacheAd retries the failed rewarded placement, which now loads.
        assertEquals("onRewardedVideoAdLoaded", names());
    }

    @Test
    public void showRewardedInterRaisesItsEventsAndReloads() throws Exception {
        init(ALL);
        names();
        call("showAd", "{\"name\":\"unknown\"}");
        // Showing an unknown placement raises no event.
        assertEquals("", names());
        call("showAd", "{\"name\":\"rewarded_inter\",\"log_name\":\"x\"}");
        // A show raises opened, rewarded and closed, then loads the placement again, so it is
        // ready straight after.
        assertEquals("onRewardedVideoAdOpened onRewardedVideoAdRewarded onRewardedVideoAdClosed onRewardedVideoAdLoaded", names());
        assertTrue(ready("rewarded_inter"));
        // A second init adds a rewarded_inter placement named bonus, which is shown without the
        // call helper below.
        init("\"bonus\":{\"type\":\"rewarded_inter\",\"id\":\"ri2\"}");
        names();
        assertTrue(ralnevo.callCommand("admob", "showAd", "{\"name\":\"bonus\"}", new JSONObject()));
        // The show command is not followed by idling; the full event sequence is checked only
        // after ralnevo.onResume and a looper idle.
        ralnevo.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onRewardedVideoAdOpened onRewardedVideoAdRewarded onRewardedVideoAdClosed onRewardedVideoAdLoaded", names());
    }

    @Test
    public void stopReportsShownFullScreenAds() throws Exception {
        init(ALL);
        call("cacheAd", "{\"name\":\"interstitial\"}");
        call("showAd", "{\"name\":\"interstitial\",\"log_name\":\"end\"}");
        call("showAd", "{\"name\":\"rewarded\"}");
        call("showAd", "{\"name\":\"rewarded_inter\"}");
        events.clear();
        // Stopping the activity while full-screen ads are shown reports a leave-application event
        // for the interstitial and a click for the rewarded ad. Each event names the placement and
        // the adapter class; rewarded_inter raises nothing on stop.
        app.pause().stop();
        assertEquals(List.of("interstitialWillLeaveApplication {\"ad\":\"interstitial\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\"}",
                "onRewardedVideoAdClicked {\"ad\":\"rewarded\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\"}"), events);
        // The log_name passed to showAd is kept on the interstitial entry.
        assertEquals("end", admob.interstitials.peek().logName);
    }

    @Test
    public void bannerViewHidesShowsAndSizes() throws Exception {
        init(ALL);
        View view = admob.banners.get("banner").adView;
        // Setting the banner's native view frame to (30, 40) must place the ad view at that offset
        // from the content view, measured in window coordinates after idling.
        ralnevo.getNativeView(admob.banners.get("banner").nativeViewId).setFrame(30, 40, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        int[] content = new int[2];
        view.getLocationInWindow(at);
        app.get().findViewById(android.R.id.content).getLocationInWindow(content);
        assertEquals(30, at[0] - content[0]);
        assertEquals(40, at[1] - content[1]);
        // hideAd sets GONE. getBannerAd both returns the native view id and makes the banner
        // visible again; an unknown name gives -1.
        call("hideAd", "{\"name\":\"banner\"}");
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(admob.banners.get("banner").nativeViewId, call("getBannerAd", "{\"name\":\"banner\"}").getInt("id"));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(-1, call("getBannerAd", "{\"name\":\"unknown\"}").getInt("id"));
        JSONObject size = call("bannerSize", "{\"name\":\"banner\"}");
        // The banner reports its size as 320 by 50.
        assertEquals(320, size.getInt("width"));
        assertEquals(50, size.getInt("height"));
    }

    @Test
    public void runTestSuiteGetsAppIdAndHashedDevice() throws Exception {
        // The plug-in reads this ANDROID_ID when registering a test device. The expected
        // testDevices entry is derived from it rather than being the raw id.
        Settings.Secure.putString(app.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        init(ALL);
        call("runTestSuite", "{}");
        assertEquals("app-1", MediationTestSuite.launchedAppId);
        assertTrue(MediationTestSuite.testDevices.contains("d166b37795a2238b474c334de5d0a81a"));
    }

    @Test
    public void requestSettingsTrackingAndReconnect() throws Exception {
        // These commands work without init: test devices and child treatment go into the global
        // request configuration.
        call("setTestDevices", "{\"devices\":[\"D1\"]}");
        call("setChildTreatment", "{\"val\":true}");
        assertEquals("test devices [D1], child-directed 1", MobileAds.getRequestConfiguration().toString());
        call("enableTracking", "{\"enable\":false}");
        // With tracking disabled, buildAdRequest(0) adds npa=1 to the adapter extras. Tracking is
        // enabled again before the reconnect part.
        assertEquals("AdRequest{AdMobAdapter=Bundle[{npa=1}]}", admob.buildAdRequest(0).build().toString());
        call("enableTracking", "{\"enable\":true}");
        assertEquals("20.4.0", call("getVersion", "{}").getString("version"));
        // createNativeAd answers id -1.
        assertEquals(-1, call("createNativeAd", "{\"placement_id\":\"n\"}").getInt("id"));
        AdRequest.noFill = true;
        init(ALL);
        events.clear();
        AdRequest.noFill = false;
        // After a no-fill init, reconnecting reloads every placement in this order: banner,
        // interstitial, then both rewarded kinds.
        ralnevo.onConncectionStatusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("adViewDidReceiveAd interstitialDidReceiveAd onRewardedVideoAdLoaded onRewardedVideoAdLoaded", names());
    }
}
