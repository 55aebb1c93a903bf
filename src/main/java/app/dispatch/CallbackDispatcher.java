/*
 * Lets many unrelated deferred calls share one Runnable class. Each instance carries a target, an
 * argument and an integer selector, all fixed at construction. run picks a branch by the selector,
 * casts the two objects to the types that branch expects, and forwards them to an SDK or library
 * method. Callers must pair each selector with objects of the matching types, because a mismatch
 * only shows up when run executes, as a ClassCastException. Selectors 0 to 14 have their own
 * branches; every other value, negative ones included, reaches the final loader branch.
 */
package app.dispatch;

import android.os.StrictMode;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.impl.i9_2;
import com.chartboost.sdk.impl.q9_2;
import com.chartboost.sdk.impl.w6_2;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$1;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.load.AdLoaderCallback;
import com.vungle.ads.internal.load.BaseAdLoader;

import e3.f_2;

import h3.s_2;
import h3.u_2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import p6.o_2;

import r5.a0_2;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher implements Runnable {
    /**
     * Selects the branch in run; for example, 6 runs a task under a thread setup, while 20 or -1
     * both reach the default loader branch.
     */
    public final int caseId;
    /**
     * Receiver or first parameter of the selected call; its expected type depends on caseId, so it
     * is held as Object.
     */
    public final Object target;
    /**
     * Second parameter of the selected call, typed by caseId in the same way as target.
     */
    public final Object argument;

    public CallbackDispatcher(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                i9_2.a((RewardedCallback) this.target, (Rewarded) this.argument);
                return;
            case 1:
                q9_2.a((StartCallback) this.target, (StartError) this.argument);
                return;
            case 2:
                w6_2.c((InterstitialCallback) this.target, (Interstitial) this.argument);
                return;
            case 3:
                // NetworkTypeObserver.a(listener)
                final NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.target;
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) this.argument;
                NetworkTypeObserver.a(networkTypeObserver, listener);
                return;
            case 4:
                // VideoRendererEventListener.EventDispatcher.d(decoderCounters)
                final VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                final DecoderCounters counters = (DecoderCounters) this.argument;
                VideoRendererEventListener.EventDispatcher.d(eventDispatcher, counters);
                return;
            case 5:
                // The entry's key is the listener that receives the event; the entry's value is
                // never read.
                Map.Entry entry = (Map.Entry) this.target;
                g6.a_2 event = (g6.a_2) this.argument;
                ((g6.b_2) entry.getKey()).a(event);
                return;
            case 6:
                final l5.a_2 threadConfig = (l5.a_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Priority and policy are applied to the current thread before the wrapped task
                // runs, so the task executes under them, and both stay in effect on this thread
                // after it returns.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                // A null policy leaves the thread's existing StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 7:
                final v5.b_2 sender = (v5.b_2) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                f_2<a0_2> transport = sender.g;
                e3.d_2 priority = e3.d_2.HIGHEST;
                // Only an s_2 transport exposes the context used here; any other implementation
                // throws before the latch is counted down, so a thread waiting on it without a
                // timeout stays blocked.
                if (transport instanceof s_2) {
                    s_2 transportImpl = (s_2) transport;
                    // Obtains a context at HIGHEST priority from the transport's own context and
                    // passes it, together with 1, to the handler reached through u_2.a().d.
                    h3.q_2 prioritizedContext = transportImpl.a.e(priority);
                    u_2.a().d.a(prioritizedContext, 1);
                    // The latch is released only after the hand-off call returns normally.
                    countDownLatch.countDown();
                    return;
                }
                throw new IllegalArgumentException("Expected instance of TransportImpl.");
            case 8:
                final o_2 provider = (o_2) this.target;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                // Any Exception from provider.a() completes the task with that failure instead, so
                // the task ends either way unless an Error is thrown.
                try {
                    taskCompletionSource.setResult(provider.a());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 9:
                final Runnable task = (Runnable) this.target;
                final CountDownLatch latch = (CountDownLatch) this.argument;
                // The Kotlin null checks throw NullPointerException here if either field is null,
                // before the task starts.
                Intrinsics.checkNotNullParameter(task, "$it");
                Intrinsics.checkNotNullParameter(latch, "$latch");
                task.run();
                // Counted down only after task.run returns; if the task throws, the latch keeps
                // its current count.
                latch.countDown();
                return;
            case 10:
                final LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) this.target;
                final AdInfo adInfo = (AdInfo) this.argument;
                LevelPlayNativeAd.e(levelPlayNativeAd, adInfo);
                return;
            case 11:
                final BiddingBaseManager biddingBaseManager = (BiddingBaseManager) this.target;
                final BiddingSignals biddingSignals = (BiddingSignals) this.argument;
                BiddingBaseManager.c(biddingBaseManager, biddingSignals);
                return;
            case 12:
                // BannerAd$adPlayCallback$1.b(error)
                final BannerAd bannerAd = (BannerAd) this.target;
                final VungleError vungleError = (VungleError) this.argument;
                BannerAd$adPlayCallback$1.b(bannerAd, vungleError);
                return;
            case 13:
                final BaseFullscreenAd baseFullscreenAd = (BaseFullscreenAd) target;
                final VungleError vungleError2 = (VungleError) argument;
                BaseFullscreenAd$play$1.a(baseFullscreenAd, vungleError2);
                return;
            case 14:
                // NativeAd$adPlayCallback$1.b(error)
                final NativeAd nativeAd = (NativeAd) this.target;
                final VungleError vungleError3 = (VungleError) this.argument;
                NativeAd$adPlayCallback$1.b(nativeAd, vungleError3);
                return;
            default:
                // Reached for any caseId outside 0 to 14, so an unknown selector is treated as a
                // loader call rather than ignored.
                final BaseAdLoader baseAdLoader = (BaseAdLoader) this.target;
                final AdLoaderCallback adLoaderCallback = (AdLoaderCallback) this.argument;
                BaseAdLoader.a(baseAdLoader, adLoaderCallback);
                return;
        }
    }
}
