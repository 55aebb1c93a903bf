/*
 * Turns named commands with JSON arguments from the ralnevo core into Google Mobile Ads calls. The
 * "init" command reads a placement config into four collections: banners keyed by placement name,
 * interstitials grouped by ad unit id, rewarded ads and rewarded interstitials. Later commands
 * such as cacheAd, showAd, hideAd, isReady and bannerSize search those collections for the
 * placement name. Ad work is posted to the UI thread, and queries that must return a value wrap
 * their lookup in UIWithResultDeadlock and read getResult. showAd records the placement it showed
 * in a pending field, onStop turns that into a ralnevo event, and onResume clears it; other
 * lifecycle callbacks go to the IAdmobAdapter list and the banner views.
 */
package org.ralnevo.lib.admob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.CallWithResult;
import org.ralnevo.lib.core.UIWithResultDeadlock;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

/**
 * Plugin that maps string commands from the ralnevo core onto the Google Mobile Ads SDK. Ad
 * objects are created and shown on the UI thread, while commands may arrive on another thread, so
 * state shared between the two is kept in concurrent collections.
 */
public class ralnevo_Admob implements ralnevo_plugin {
    public static final String TAG = "ralnevo_Admob";
    /**
     * Plugin key: getName returns it, and onStop uses it as the source of every event it raises.
     * It is static and not final, so assigning it changes the key for all instances.
     */
    public static String SDK_KEY = "admob";
    /**
     * Ad type codes, passed as the int argument of buildAdRequest and from there to each adapter's
     * configureRequest.
     */
    public static final int AD_TYPE_INTERSTITIAL = 0;
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_NATIVE = 2;
    public static final int AD_TYPE_RV = 3;
    public static final int AD_TYPE_RV_INTER = 4;
    /**
     * Static hook used only by the "runTestSuite" command, which does nothing while this is null;
     * it is assigned outside this class.
     */
    public static IAdmobTestSuite testSuite = null;
    /**
     * Filled by setTestDevices and sent to the SDK whenever the request configuration is rebuilt,
     * including by setChildTreatment.
     */
    public ArrayList<String> testDeviceIds = new ArrayList<String>();
    /**
     * Set from the "appid" key during init and passed to the test suite by "runTestSuite"; it
     * stays null until init has run.
     */
    public String appId;
    /**
     * Kept so that every rebuild of the request configuration sends the same child-directed tag,
     * whether the rebuild comes from setTestDevices or setChildTreatment.
     */
    public boolean childDirectedTreatment = false;
    /**
     * Plain text trace of init that grows with each registered placement and each configuration
     * error; nothing in this class reads it back.
     */
    public String log = "";
    /**
     * Cached banner size in pixels, filled by the "bannerSize" command. -1 means not measured yet,
     * and any value above 0 is returned without measuring again. The pair is shared by all banner
     * placements, not stored per placement.
     */
    public int bannerHeight = -1;
    public int bannerWidth = -1;

    /**
     * Read from the config during init before any banner wrapper is built, so every banner created
     * by that init gets these values.
     */
    public boolean adaptiveBannerSize = false;
    /**
     * Passed to each banner wrapper as built; 100 is used when the config has no
     * "adaptive_banner_adjusted_size_percents" key.
     */
    public int adaptiveBannerPercent = 100;

    /**
     * Name of the last full-screen placement that showAd actually showed, one field per ad kind.
     * onStop raises an event for a non-empty value and onResume resets all three to empty.
     */
    public String pendingInterstitialPlacement = "";
    public String pendingRewardedPlacement = "";
    public String pendingRewardedInterPlacement = "";

    /**
     * Extra integrations that get every lifecycle callback, the tracking flag and a chance to
     * change each ad request; this class never adds to the list itself.
     */
    public List<IAdmobAdapter> adapters = new ArrayList<>();

    /**
     * Does nothing; all setup waits for the "init" command, so placements exist only after that
     * command has run on the UI thread.
     */
    @Override
    public void init(Activity activity) {
    }

    /**
     * Keyed by placement name. A second banner placement with the same name replaces the earlier
     * wrapper in this map.
     */
    public ConcurrentHashMap<String, ralnevo_Banner_Ad_Wrapper> banners = new ConcurrentHashMap<>();
    /**
     * One wrapper per interstitial ad unit id. A wrapper can hold several placement names, so
     * lookups go through hasPlacement rather than a single name.
     */
    public ConcurrentLinkedQueue<ralnevo_Admob_Interstitial_Wrapper> interstitials = new ConcurrentLinkedQueue<ralnevo_Admob_Interstitial_Wrapper>();
    /**
     * One wrapper per rewarded placement, matched by its placement field; init adds a new one for
     * each config entry without checking for duplicates.
     */
    public ConcurrentLinkedQueue<ralnevo_Admob_Rewarded_Wrapper> rewardedAds = new ConcurrentLinkedQueue<ralnevo_Admob_Rewarded_Wrapper>();
    public ConcurrentLinkedQueue<ralnevo_Admob_Rewarded_Inter_Wrapper> rewardedInterAds = new ConcurrentLinkedQueue<ralnevo_Admob_Rewarded_Inter_Wrapper>();

    /**
     * Read by buildAdRequest each time a request is built, so changing it through "enableTracking"
     * only affects requests built afterwards.
     */
    public boolean trackingEnabled = true;

    /**
     * Dispatches on the command name and writes any reply into result. It returns false only when
     * a JSONException escapes on the calling thread, such as a missing argument key. Unknown
     * names, placements not found and errors inside posted runnables all still return true.
     */
    @Override
    public boolean callCommand(String name, JSONObject arguments, JSONObject result) {

        try {
            if (name.equals("init")) {
                // The config object is read before posting, so a missing "config" key fails right
                // here and the command returns false. Errors inside the config surface later on
                // the UI thread.
                final JSONObject jsonObject = arguments.getJSONObject("config");
                // The rest of init runs later on the UI thread, so callCommand returns before any
                // placement is registered. A command sent right after may not find its placement
                // yet.
                ralnevo.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log += "init started\n";
                        try {
                            // A missing "placements" object throws before appId is set or the SDK
                            // is initialized, so the whole init is skipped and only logged.
                            final JSONObject placements = jsonObject.getJSONObject("placements");
                            final Iterator<String> it = placements.keys();
                            String placementName;

                            // Both adaptive settings are read before the placement loop because
                            // banner wrappers take them in their constructor.
                            if (jsonObject.has("adaptive_banner_size")) {
                                adaptiveBannerSize = jsonObject.getBoolean("adaptive_banner_size");
                            }

                            if (jsonObject.has("adaptive_banner_adjusted_size_percents")) {
                                adaptiveBannerPercent = jsonObject.getInt("adaptive_banner_adjusted_size_percents");
                            }

                            // A missing "appid" throws here, after the adaptive flags were stored
                            // but before MobileAds.initialize and before any placement is
                            // registered.
                            appId = jsonObject.getString("appid");

                            // Initialization is not awaited: placements are created and rewarded
                            // ads are cached right after this call, while the completion listener
                            // only logs each adapter's status.
                            MobileAds.initialize(ralnevo.getActivity(), new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {
                                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                    for (String key : statusMap.keySet()) {
                                        Log.d(TAG, "onInitializationComplete" +
                                                "key: " + key
                                                + ", desc: " + statusMap.get(key).getDescription()
                                                + ", initStatus: " + statusMap.get(key).getInitializationState());
                                    }
                                }
                            });

                            // Placements are registered in the order the JSON keys iterate. A
                            // JSONException on one entry, for example a missing "type" or "id",
                            // stops the loop, and earlier entries stay registered.
                            while (it.hasNext()) {
                                placementName = it.next();
                                JSONObject placement = placements.getJSONObject(placementName);
                                String type = placement.getString("type");
                                String id = placement.getString("id");

                                // A banner wrapper is stored and its view is created straight
                                // away; the view is not requested here, that happens through
                                // cacheAd or a reconnect.
                                if (type.equals("banner")) {
                                    final ralnevo_Banner_Ad_Wrapper banner = new ralnevo_Banner_Ad_Wrapper(id, placementName, adaptiveBannerSize, adaptiveBannerPercent, ralnevo_Admob.this);
                                    banners.put(placementName, banner);
                                    banner.createAdView();
                                    log += "banner added " + placementName + "\n";
                                } else if (type.equals("interstitial")) {
                                    // Interstitials that share an ad unit id share one wrapper.
                                    // For example, placements "level_end" and "pause" with the
                                    // same id give one wrapper whose placements list holds both
                                    // names.
                                    boolean found = false;
                                    for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                                        if (wrapper.adUnitId.equals(id)) {
                                            wrapper.placements.add(placementName);
                                            found = true;
                                        }
                                    }
                                    // Only a new ad unit id gets a new wrapper. Interstitials are
                                    // not cached during init; they load on cacheAd or when the
                                    // connection comes back.
                                    if (!found) {
                                        interstitials.add(new ralnevo_Admob_Interstitial_Wrapper(id, placementName, ralnevo_Admob.this));
                                    }
                                    log += "interstitial added " + placementName + "\n";
                                } else if (type.equals("native")) {
                                    // native placements are not handled
                                } else if (type.equals("rewarded")) {
                                    // Rewarded wrappers are added before loadAd runs so the lookup
                                    // inside loadAd can find them.
                                    ralnevo_Admob_Rewarded_Wrapper rewarded = new ralnevo_Admob_Rewarded_Wrapper(id, placementName, ralnevo_Admob.this);
                                    rewardedAds.add(rewarded);
                                    // Called on the UI thread, where runOnUiThread runs its action
                                    // at once. The cache request therefore starts inside this
                                    // loop, before later placements are registered. loadAd first
                                    // offers the name to every interstitial wrapper's cache.
                                    loadAd(placementName);
                                    log += "rewarded added " + placementName + "\n";
                                } else if (type.equals("rewarded_inter")) {
                                    ralnevo_Admob_Rewarded_Inter_Wrapper rewardedInter = new ralnevo_Admob_Rewarded_Inter_Wrapper(id, placementName, ralnevo_Admob.this);
                                    rewardedInterAds.add(rewardedInter);
                                    loadAd(placementName);
                                    log += "rewarded_inter added " + placementName + "\n";
                                }
                            }
                        } catch (JSONException e) {
                            // Errors are only logged here and in logcat; the caller already got
                            // true back and is not told that init failed.
                            log += "[ralnevo_Admob] Configuration error. Error: " + e.toString() + "\n";
                            Log.d("cocos2d-x", "[ralnevo_Admob] Configuration error. Error: " + e.toString());
                        }
                    }
                });

            } else if (name.equals("setTestDevices")) {
                JSONArray devices = arguments.getJSONArray("devices");
                // Replies with setTestDevices' own result, so a bad device entry makes the command
                // return false.
                return setTestDevices(devices);
            } else if (name.equals("cacheAd")) {
                String placement = arguments.getString("name");
                // loadAd posts the work and always returns true, whether or not the placement
                // exists.
                return loadAd(placement);
            } else if (name.equals("showAd")) {
                // Used by both branches below. Lookup order is banners, then interstitials, then
                // rewarded, then rewarded interstitials. A full-screen placement that is not
                // loaded falls through to the next kind, and if nothing matches nothing happens.
                String placement = arguments.getString("name");
                // The two branches differ only in logName: here a non-empty "log_name" replaces
                // the placement name in the interstitial wrapper's logName, and an empty one falls
                // back to the placement.
                if (arguments.has("log_name")) {
                    final String loggedName = arguments.getString("log_name");
                    ralnevo.getActivity().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // For a banner, showing means making its existing
                                                                    // view visible. No request is made, so a banner that
                                                                    // was never cached stays empty.
                                                                    if (banners.containsKey(placement)) {
                                                                        banners.get(placement).setVisible(true);
                                                                        return;
                                                                    }
                                                                    for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                                                                        // The first interstitial wrapper that holds this
                                                                        // placement and reports loaded is shown. The other
                                                                        // placements sharing its ad unit use the same loaded
                                                                        // ad.
                                                                        if (wrapper.hasPlacement(placement) && wrapper.isLoaded()) {
                                                                            if (!loggedName.isEmpty()) {
                                                                                wrapper.logName = loggedName;
                                                                            } else {
                                                                                wrapper.logName = placement;
                                                                            }
                                                                            // This local boolean shadows the JSONObject
                                                                            // parameter of callCommand, and showAd writes
                                                                            // nothing to the reply; the outcome is kept only in
                                                                            // the pending field.
                                                                            boolean result;
                                                                            // isLoaded was already checked above, so this is
                                                                            // false only when the wrapper's ad object is null.
                                                                            if (wrapper.ad != null && wrapper.isLoaded()) {
                                                                                result = true;
                                                                                // These callbacks only write to logcat. No
                                                                                // ralnevo event is raised from them.
                                                                                wrapper.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                                    @Override
                                                                                    public void onAdDismissedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdShowedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdImpression() {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                });


                                                                                // The callback is set before show so the SDK has it
                                                                                // for every full-screen event of this showing.
                                                                                wrapper.ad.show(ralnevo.getActivity());
                                                                            } else {
                                                                                result = false;
                                                                            }
                                                                            // Recording the placement lets onStop report an
                                                                            // "interstitialWillLeaveApplication" event if the
                                                                            // activity stops while this ad is current.
                                                                            if (result) {
                                                                                pendingInterstitialPlacement = placement;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }
                                                                    // Rewarded wrappers are matched by exact placement
                                                                    // name, not hasPlacement, because each holds one
                                                                    // placement.
                                                                    for (ralnevo_Admob_Rewarded_Wrapper wrapper : rewardedAds) {
                                                                        if (wrapper.placement.equals(placement) && wrapper.isLoaded()) {
                                                                            boolean result;
                                                                            if (wrapper.ad != null && wrapper.isLoaded()) {
                                                                                result = true;
                                                                                // These callbacks, like the reward listener below,
                                                                                // only write to logcat; no reward event is raised
                                                                                // from this class.
                                                                                wrapper.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                                    @Override
                                                                                    public void onAdDismissedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdShowedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdImpression() {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }
                                                                                });


                                                                                wrapper.ad.show(ralnevo.getActivity(), new OnUserEarnedRewardListener() {
                                                                                    @Override
                                                                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                });
                                                                            } else {
                                                                                result = false;
                                                                            }
                                                                            if (result) {
                                                                                // onStop reads this to raise
                                                                                // "onRewardedVideoAdClicked" for the placement;
                                                                                // onResume clears it.
                                                                                pendingRewardedPlacement = placement;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }

                                                                    // Rewarded interstitials are tried last, so a name
                                                                    // that also matches a loaded banner, interstitial or
                                                                    // rewarded placement never reaches this loop.
                                                                    for (ralnevo_Admob_Rewarded_Inter_Wrapper wrapper : rewardedInterAds) {
                                                                        if (wrapper.placement.equals(placement) && wrapper.isLoaded()) {
                                                                            Log.d(ralnevo_Admob.TAG, "show: placement = " + wrapper.placement);
                                                                            boolean result;

                                                                            if (wrapper.ad != null && wrapper.isLoaded()) {
                                                                                result = true;
                                                                                // Unlike the other two kinds, rewarded interstitials
                                                                                // use dedicated callback and reward listener classes
                                                                                // that are given the wrapper itself.
                                                                                wrapper.ad.setFullScreenContentCallback(new ralnevo_Admob_Rewarded_Inter_Show_Callback(wrapper));


                                                                                wrapper.ad.show(ralnevo.getActivity(), new ralnevo_Admob_Rewarded_Inter_Reward_Listener(wrapper));
                                                                            } else {
                                                                                result = false;
                                                                            }


                                                                            if (result) {
                                                                                // Read by onStop, which raises the same
                                                                                // "onRewardedVideoAdClicked" event name as for
                                                                                // rewarded ads.
                                                                                pendingRewardedInterPlacement = placement;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }
                                                                }

                                                            }
                    );
                } else {
                    // With no "log_name" argument this is always empty, so any interstitial shown
                    // from this branch gets its placement name as logName.
                    final String loggedName = "";
                    ralnevo.getActivity().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Same lookup order and same effects as the branch
                                                                    // above; a change to one branch needs the same
                                                                    // change in the other.
                                                                    if (banners.containsKey(placement)) {
                                                                        banners.get(placement).setVisible(true);
                                                                        return;
                                                                    }
                                                                    for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                                                                        if (wrapper.hasPlacement(placement) && wrapper.isLoaded()) {
                                                                            if (!loggedName.isEmpty()) {
                                                                                wrapper.logName = loggedName;
                                                                            } else {
                                                                                wrapper.logName = placement;
                                                                            }
                                                                            boolean result;
                                                                            if (wrapper.ad != null && wrapper.isLoaded()) {
                                                                                result = true;
                                                                                wrapper.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                                    @Override
                                                                                    public void onAdDismissedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdShowedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdImpression() {
                                                                                        Log.d(ralnevo_Admob.TAG, "interstitialsWillLoad");
                                                                                    }

                                                                                });


                                                                                wrapper.ad.show(ralnevo.getActivity());
                                                                            } else {
                                                                                result = false;
                                                                            }
                                                                            if (result) {
                                                                                pendingInterstitialPlacement = placement;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }
                                                                    for (ralnevo_Admob_Rewarded_Wrapper wrapper : rewardedAds) {
                                                                        if (wrapper.placement.equals(placement) && wrapper.isLoaded()) {
                                                                            boolean result;
                                                                            if (wrapper.ad != null && wrapper.isLoaded()) {
                                                                                result = true;
                                                                                wrapper.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                                    @Override
                                                                                    public void onAdDismissedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdShowedFullScreenContent() {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                    @Override
                                                                                    public void onAdImpression() {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }
                                                                                });


                                                                                wrapper.ad.show(ralnevo.getActivity(), new OnUserEarnedRewardListener() {
                                                                                    @Override
                                                                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                                                        Log.d(ralnevo_Admob.TAG, "rewardedVideoAdDidEnd");
                                                                                    }

                                                                                });
                                                                            } else {
                                                                                result = false;
                                                                            }
                                                                            if (result) {
                                                                                pendingRewardedPlacement = placement;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }

                                                                    for (ralnevo_Admob_Rewarded_Inter_Wrapper wrapper : rewardedInterAds) {
                                                                        if (wrapper.placement.equals(placement) && wrapper.isLoaded()) {
                                                                            Log.d(ralnevo_Admob.TAG, "show: placement = " + wrapper.placement);
                                                                            boolean result;

                                                                            if (wrapper.ad != null && wrapper.isLoaded()) {
                                                                                result = true;
                                                                                wrapper.ad.setFullScreenContentCallback(new ralnevo_Admob_Rewarded_Inter_Show_Callback(wrapper));


                                                                                wrapper.ad.show(ralnevo.getActivity(), new ralnevo_Admob_Rewarded_Inter_Reward_Listener(wrapper));
                                                                            } else {
                                                                                result = false;
                                                                            }


                                                                            if (result) {
                                                                                pendingRewardedInterPlacement = placement;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }
                                                                }

                                                            }
                    );
                }
            } else if (name.equals("hideAd")) {
                // Only banners can be hidden; a name of any other kind is ignored and the command
                // still returns true.
                String placement = arguments.getString("name");
                ralnevo.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (banners.containsKey(placement)) {
                            banners.get(placement).setVisible(false);
                        }
                    }
                });
            } else if (name.equals("isReady")) {
                // The reply key "is_ready" is always written when the name argument exists, and
                // false when the placement is unknown.
                final String placement = arguments.getString("name");
                UIWithResultDeadlock<Boolean> ir = new UIWithResultDeadlock<Boolean>(new CallWithResult() {
                    @Override
                    public Object run() {
                        if (banners.containsKey(placement)) {
                            // For a banner the answer is the wrapper's isCapped value, not a load
                            // state, and the full-screen lists are not searched.
                            return banners.get(placement).isCapped();
                        }
                        // Interstitials are checked with hasPlacement, so any placement sharing a
                        // loaded ad unit reports ready.
                        for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                            if (wrapper.hasPlacement(placement)) {
                                return wrapper.isLoaded();
                            }
                        }
                        for (ralnevo_Admob_Rewarded_Wrapper wrapper : rewardedAds) {
                            if (wrapper.placement.equals(placement)) {
                                return wrapper.isLoaded();
                            }
                        }
                        for (ralnevo_Admob_Rewarded_Inter_Wrapper wrapper : rewardedInterAds) {
                            if (wrapper.placement.equals(placement)) {
                                return wrapper.isLoaded();
                            }
                        }
                        return false;
                    }
                });

                // A null result, which getResult may give if the callable did not produce a value,
                // is reported as false.
                Boolean isReady = ir.getResult();
                result.put("is_ready", isReady == null ? false : isReady);
            } else if (name.equals("bannerSize")) {
                final String placement = arguments.getString("name");
                int w, h;
                // A positive cached width is returned without touching the UI thread. Before the
                // first measurement it is -1, so the measuring path below runs.
                if (banners.containsKey(placement) && bannerWidth > 0) {
                    w = bannerWidth;
                } else {
                    UIWithResultDeadlock<Integer> ir = new UIWithResultDeadlock<Integer>(new CallWithResult() {
                        @Override
                        public Object run() {

                            int res = 0;
                            if (banners.containsKey(placement)) {
                                // An adaptive banner reports the pixel width of its current ad
                                // size. A zero width leaves the cache unchanged, so res can still
                                // be -1 before the first real measurement.
                                if (adaptiveBannerSize) {
                                    if (banners.get(placement).adView.getAdSize().getWidthInPixels(ralnevo.getActivity()) > 0) {
                                        bannerWidth = banners.get(placement).adView.getAdSize().getWidthInPixels(ralnevo.getActivity());
                                    }
                                } else {
                                    // A non-adaptive banner always uses the standard banner width
                                    // in pixels for this activity's screen density.
                                    bannerWidth = AdSize.BANNER.getWidthInPixels(ralnevo.getActivity());
                                }
                                // The measured value is also stored in bannerWidth, so later calls
                                // for any banner placement take the cached branch above.
                                res = bannerWidth;
                            }
                            return res;
                        }
                    });
                    // An unknown placement leaves res at 0, and a null result also becomes 0.
                    Integer measuredWidth = ir.getResult();
                    w = measuredWidth == null ? 0 : measuredWidth;
                }
                // Height follows the same caching rules as width, in a separate UI-thread call, so
                // the reply can mix a cached width with a freshly measured height.
                if (banners.containsKey(placement) && bannerHeight > 0) {
                    h = bannerHeight;
                } else {
                    UIWithResultDeadlock<Integer> ir = new UIWithResultDeadlock<Integer>(new CallWithResult() {
                        @Override
                        public Object run() {
                            int res = 0;
                            if (banners.containsKey(placement)) {
                                if (adaptiveBannerSize) {
                                    if (banners.get(placement).adView.getAdSize().getHeightInPixels(ralnevo.getActivity()) > 0) {
                                        bannerHeight = banners.get(placement).adView.getAdSize().getHeightInPixels(ralnevo.getActivity());
                                    }
                                } else {

                                    // Standard banner height converted to pixels for the current
                                    // screen density.
                                    bannerHeight = AdSize.BANNER.getHeightInPixels(ralnevo.getActivity());
                                }
                                res = bannerHeight;
                            }
                            return res;
                        }
                    });
                    Integer measuredHeight = ir.getResult();
                    h = measuredHeight == null ? 0 : measuredHeight;
                }
                // Both keys are always written; 0 means the placement is not a banner, and -1 can
                // appear for an adaptive banner before its size is known.
                result.put("width", w);
                result.put("height", h);
            } else if (name.equals("setAppVolume")) {
                // The JSON number is narrowed to float because setAppVolume takes a float.
                float volume = (float) arguments.getDouble("volume");
                MobileAds.setAppVolume(volume);
            } else if (name.equals("setAppMuted")) {
                boolean mute = arguments.getBoolean("muted");
                MobileAds.setAppMuted(mute);
            } else if (name.equals("getVersion")) {
                // A fixed string is reported; nothing is asked of the SDK.
                result.put("version", "20.4.0");
            } else if (name.equals("createNativeAd")) {
                final String placement = arguments.getString("placement_id");
                // The callable always returns null, so the reply id below is -1 for any
                // placement_id.
                UIWithResultDeadlock<Integer> ir = new UIWithResultDeadlock<Integer>(new CallWithResult() {
                    @Override
                    public Object run() {
                        return null;
                    }
                });
                Integer nativeId = ir.getResult();
                result.put("id", nativeId != null ? nativeId.intValue() : -1);
            } else if (name.equals("runTestSuite")) {
                // When testSuite is null the command does nothing and still returns true.
                if (testSuite != null) {
                    ralnevo.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            testSuite.launchTestSuite(appId);
                        }
                    });
                }
            } else if (name.equals("enableTracking")) {
                boolean enabled = arguments.getBoolean("enable");
                // The flag is stored first so requests built from now on by buildAdRequest use it,
                // and then it is forwarded to each adapter.
                trackingEnabled = enabled;
                for (IAdmobAdapter adapter : adapters) {
                    adapter.setTrackingEnabled(enabled);
                }
            } else if (name.equals("getBannerAd")) {
                final String placement = arguments.getString("name");
                // -1 is replied when the placement is not a banner.
                int nativeViewId = -1;

                if (banners.containsKey(placement)) {
                    // The view id is read on the calling thread and replied at once, while making
                    // the banner visible is posted and happens later.
                    nativeViewId = banners.get(placement).nativeViewId;
                    ralnevo.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            banners.get(placement).setVisible(true);
                        }
                    });
                }
                result.put("id", nativeViewId);
            } else if (name.equals("setChildTreatment")) {
                childDirectedTreatment = arguments.getBoolean("val");
                // The configuration is rebuilt with the current test device list so that setting
                // the child tag does not drop the test devices. The tag is 1 for true and 0 for
                // false.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setTagForChildDirectedTreatment(childDirectedTreatment ? 1 : 0).build());
            }
        } catch (JSONException e) {
            // Reached by JSON errors thrown on the calling thread, such as a missing argument key
            // or a failed result.put.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Replaces the test device list and pushes a new request configuration that keeps the current
     * child-directed tag.
     */
    public final boolean setTestDevices(JSONArray devices) {
        // The list is cleared before parsing. If entry 2 of 3 is not a string, entry 1 stays in
        // the list, the SDK configuration is not updated, and false is returned.
        testDeviceIds.clear();

        try {
            for (int i = 0; i < devices.length(); i++) {
                String deviceId = devices.getString(i);
                testDeviceIds.add(deviceId);
            }
            // The whole configuration is replaced, so both the device list and the child tag are
            // set each time.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setTagForChildDirectedTreatment(childDirectedTreatment ? 1 : 0).build());
            return true;
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_admob] Error parsing test devices list. Error: " + e.getMessage());
            return false;
        }
    }

    @Override
    public String getName() {
        return SDK_KEY;
    }

    /**
     * Each adapter is notified, but false is returned regardless of what they do with the event.
     */
    @Override
    public boolean onBackPressed() {
        for (IAdmobAdapter adapter : adapters) {
            adapter.onBackPressed();
        }
        return false;
    }

    /**
     * Reacts only to a reconnect. Disconnects are ignored, and the work runs on the UI thread
     * because it touches ad objects.
     */
    @Override
    public void onConncectionStatusChanged(final boolean connected) {
        ralnevo.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    for (ralnevo_Banner_Ad_Wrapper wrapper : banners.values()) {
                        // A banner is requested again unless it is capped or its listener reports
                        // a request already in progress. A null listener counts as not loading.
                        if (!wrapper.isCapped() && (wrapper.listener == null || !wrapper.listener.isLoading)) {
                            wrapper.requestAd();
                        }
                    }

                    // An interstitial wrapper is cached at most once per reconnect: its placements
                    // are tried in order until cache returns true for one of them.
                    for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                        for (String placement : wrapper.placements) {
                            if (wrapper.cache(placement)) {
                                break;
                            }
                        }
                    }

                    // Every rewarded and rewarded interstitial wrapper is asked to cache again;
                    // what cache does with an already loaded ad is up to the wrapper.
                    for (ralnevo_Admob_Rewarded_Wrapper wrapper : rewardedAds) {
                        wrapper.cache(wrapper.placement);
                    }

                    for (ralnevo_Admob_Rewarded_Inter_Wrapper wrapper : rewardedInterAds) {
                        wrapper.cache(wrapper.placement);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Banner views are destroyed first, skipping wrappers whose view was never created, and
        // then the adapters are notified.
        for (ralnevo_Banner_Ad_Wrapper wrapper : banners.values()) {
            if (wrapper.adView != null) {
                BaseAdView adView = wrapper.adView;
                adView.destroy();
            }
        }
        for (IAdmobAdapter adapter : adapters) {
            adapter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        // Adapters are paused before banner views. Every banner wrapper is expected to have a view
        // here, since adView is used without a null check.
        for (IAdmobAdapter adapter : adapters) {
            adapter.onPause();
        }
        for (ralnevo_Banner_Ad_Wrapper wrapper : banners.values()) {
            wrapper.adView.pause();
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        for (IAdmobAdapter adapter : adapters) {
            adapter.onResume();
        }

        // Banner views resume after the adapters, the reverse of the order in onPause.
        for (ralnevo_Banner_Ad_Wrapper wrapper : banners.values()) {
            wrapper.adView.resume();
        }

        // Clearing the pending names means a placement is reported by onStop only once. For
        // example, showAd for "reward_1" sets the name, onStop raises the event, and the next
        // onResume clears it.
        pendingRewardedPlacement = "";
        pendingRewardedInterPlacement = "";
        pendingInterstitialPlacement = "";
    }

    @Override
    public void onStart() {
        for (IAdmobAdapter adapter : adapters) {
            adapter.onStart();
        }
    }

    @Override
    public void onStop() {
        // Adapters are told first; after that each non-empty pending placement is turned into an
        // event.
        Log.d(TAG, "onStop: ");
        for (IAdmobAdapter adapter : adapters) {
            adapter.onStop();
        }
        // Every interstitial wrapper holding the pending placement raises an event, and each
        // event's "ad" value is that pending name.
        if (!pendingInterstitialPlacement.isEmpty()) {
            for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                if (wrapper.hasPlacement(pendingInterstitialPlacement)) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("ad", wrapper.admob.pendingInterstitialPlacement);
                        params.put("ad_source", wrapper.adSource);
                        // A JSONException while building params only skips this one event; the
                        // loops continue.
                        ralnevo.raiseRalneVoEvent(SDK_KEY, "interstitialWillLeaveApplication", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // For rewarded ads the event raised on stop is named "onRewardedVideoAdClicked".
        if (!pendingRewardedPlacement.isEmpty()) {
            for (ralnevo_Admob_Rewarded_Wrapper wrapper : rewardedAds) {
                if (wrapper.placement.equals(pendingRewardedPlacement)) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("ad", wrapper.admob.pendingRewardedPlacement);
                        params.put("ad_source", wrapper.adSource);
                        ralnevo.raiseRalneVoEvent(SDK_KEY, "onRewardedVideoAdClicked", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Rewarded interstitials raise the same event name as rewarded ads, so a listener cannot
        // tell the two kinds apart by name alone.
        if (!pendingRewardedInterPlacement.isEmpty()) {
            for (ralnevo_Admob_Rewarded_Inter_Wrapper wrapper : rewardedInterAds) {
                if (wrapper.placement.equals(pendingRewardedInterPlacement)) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("ad", wrapper.admob.pendingRewardedInterPlacement);
                        params.put("ad_source", wrapper.adSource);
                        ralnevo.raiseRalneVoEvent(SDK_KEY, "onRewardedVideoAdClicked", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Activity results are not handled, so false is returned for every request code.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }


    /**
     * Posts the lookup to the UI thread and returns true at once, so the caller never learns
     * whether the placement was found or loaded.
     */
    public final boolean loadAd(final String placement) {
        ralnevo.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A banner is requested directly by name; full-screen kinds are searched only when
                // no banner has this name.
                if (banners.containsKey(placement)) {
                    banners.get(placement).requestAd();
                    return;
                }
                // Each interstitial wrapper is offered the placement until one cache call returns
                // true. Wrappers that do not hold the name are expected to return false so the
                // search can go on.
                for (ralnevo_Admob_Interstitial_Wrapper wrapper : interstitials) {
                    if (wrapper.cache(placement)) {
                        return;
                    }
                }
                // Rewarded and then rewarded interstitial wrappers get the same first-true-wins
                // search. A name with no match anywhere ends with no request.
                for (ralnevo_Admob_Rewarded_Wrapper wrapper : rewardedAds) {
                    if (wrapper.cache(placement)) {
                        return;
                    }
                }
                for (ralnevo_Admob_Rewarded_Inter_Wrapper wrapper : rewardedInterAds) {
                    if (wrapper.cache(placement)) {
                        return;
                    }
                }
            }
        });
        return true;
    }

    /**
     * Builds a request builder for one ad type; the caller still has to call build. Tracking is
     * decided first, then each adapter may add to the same builder.
     */
    public AdRequest.Builder buildAdRequest(int type) {
        AdRequest.Builder builder;
        // With tracking enabled a plain builder is used and no AdMob extras bundle is attached.
        if (trackingEnabled) {
            builder = new AdRequest.Builder();
        } else {
            Bundle extras = new Bundle();
            // "npa" set to "1" in the AdMob adapter's network extras asks for non-personalized
            // ads.
            extras.putString("npa", "1");
            Log.d("cocos2d-x", "ralnevo_admob] build request - enable Tracking: false");
            builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Adapters run in list order and all work on one builder, so a later adapter sees what an
        // earlier one added.
        for (IAdmobAdapter ad : adapters) {
            ad.configureRequest(builder, type);
        }
        return builder;
    }

    /**
     * Tells whether a timestamp in epoch milliseconds lies less than forHours hours before now,
     * using the device clock.
     */
    public boolean isWithinHours(long forHours, long date, String placement) {
        long now = new Date().getTime();
        long diff = now - date;
        // Hours become milliseconds by times 60 times 60 times 1000. For forHours 4 the limit is
        // 14,400,000 ms, so a load 3 hours ago (diff 10,800,000) is within and one 5 hours ago is
        // not. A date in the future gives a negative diff and counts as within.
        boolean withinHours = diff < forHours * 60 * 60 * 1000;
        Log.d(TAG, "RenderRate: load time difference = " + diff + ". Placement = " + placement + ". Should reload? = " + !withinHours);
        // The log prints the opposite of the result as "Should reload?", so true here means the
        // earlier load is still fresh.
        return withinHours;
    }


}
