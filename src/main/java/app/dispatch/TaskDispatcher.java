/*
 * Lets many deferred calls share one Runnable class. A target, an argument and an integer selector
 * are fixed at construction. run casts the pair to the types the selected branch expects and
 * forwards them, mostly to static helpers of media, messaging and ad SDK classes. Selectors 0 to
 * 23 have dedicated branches, and any other value falls through to the web client branch. A few
 * branches do more than forward: one finishes a scheduled job, one guards a shared holder with its
 * lock, and two turn a call's result or exception into a completion signal.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.media.AudioTrack;
import android.webkit.WebView;

import b5.f_2;
import b5.g_2;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.i9_2;
import com.chartboost.sdk.impl.w6_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Callable;

import l5.j_2;

public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the branch; 0 to 23 map to their own cases, while, for example, 24 or -1 run the
     * default web client branch.
     */
    public final int caseId;
    /**
     * First object of the selected call, cast inside run to the type that branch needs; a wrong
     * type fails with ClassCastException only when run executes.
     */
    public final Object target;
    /**
     * Second object of the selected call, cast in the same way as target.
     */
    public final Object argument;

    public TaskDispatcher(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                i9_2.c((RewardedCallback) this.target, (Rewarded) this.argument);
                return;
            case 1:
                w6_2.b((InterstitialCallback) this.target, (Interstitial) this.argument);
                return;
            case 2:
                // Held as the base JobService type, since jobFinished is a JobService method.
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false tells the job scheduler that the job is done and should not be
                // rescheduled.
                service.jobFinished(jobParameters, false);
                return;
            case 3:
                // Selectors 3 and 4 both use the audio event dispatcher, with a String or an
                // Exception as the argument.
                AudioRendererEventListener.EventDispatcher.g(
                        (AudioRendererEventListener.EventDispatcher) this.target,
                        (String) this.argument);
                return;
            case 4:
                final AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                final Exception audioSinkError = (Exception) argument;
                AudioRendererEventListener.EventDispatcher.d(eventDispatcher, audioSinkError);
                return;
            case 5:
                AudioTrack audioTrack = (AudioTrack) target;
                ConditionVariable releasingConditionVariable = (ConditionVariable) argument;
                DefaultAudioSink.a(audioTrack, releasingConditionVariable);
                return;
            case 6:
                DrmSessionEventListener.EventDispatcher.c(
                        (DrmSessionEventListener.EventDispatcher) this.target,
                        (DrmSessionEventListener) this.argument);
                return;
            case 7:
                final OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) target;
                final g_2 configuration = (g_2) argument;
                OfflineLicenseHelper.b(offlineLicenseHelper, configuration);
                return;
            case 8:
                // ImaServerSideAdInsertionMediaSource.d(adPlaybackState)
                final ImaServerSideAdInsertionMediaSource imaServerSideAdInsertionMediaSource = (ImaServerSideAdInsertionMediaSource) target;
                final AdPlaybackState adPlaybackState = (AdPlaybackState) argument;
                ImaServerSideAdInsertionMediaSource.d(imaServerSideAdInsertionMediaSource, adPlaybackState);
                return;
            case 9:
                DownloadHelper.c((DownloadHelper) this.target, (IOException) this.argument);
                return;
            case 10:
                DownloadHelper.g((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                return;
            case 11:
                final ServerSideAdInsertionMediaSource serverSideAdInsertionMediaSource = (ServerSideAdInsertionMediaSource) target;
                final ImmutableMap externalAdPlaybackState = (ImmutableMap) argument;
                ServerSideAdInsertionMediaSource.a(serverSideAdInsertionMediaSource, externalAdPlaybackState);
                return;
            case 12:
                // Both objects go to Util.c unchanged; the target has type g_2, the same type used
                // for the configuration in selector 7.
                final g_2 dispatcher = (g_2) target;
                f_2 listener = (f_2) argument;
                Util.c(dispatcher, listener);
                return;
            case 13:
                // Selectors 13 and 14 both target the video event dispatcher and differ only in
                // argument type: a VideoSize or a String.
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) this.target, (VideoSize) this.argument);
                return;
            case 14:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            case 15:
                k5.q_2 holder = (k5.q_2) target;
                j6.b_2 task = (j6.b_2) this.argument;
                // Queue the provider until the set is ready, otherwise add its value directly
                synchronized (holder) {
                    if (holder.b == null) {
                        holder.a.add(task);
                    } else {
                        // task.get() runs while the lock is held, so anything else synchronized on
                        // holder waits until the value is produced.
                        holder.b.add(task.get());
                    }
                }
                return;
            case 16:
                final Callable callable = (Callable) target;
                j_2.b_2 callback = (j_2.b_2) this.argument;
                try {
                    // The success handler a sits inside the try, so an Exception thrown by
                    // a(result) is also delivered to b; a callback may therefore see a and then b
                    // for a single call.
                    Object result = callable.call();
                    ((j_2.a) callback).a(result);
                } catch (Exception e) {
                    ((j_2.a) callback).b(e);
                }
                return;
            case 17:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                try {
                    // firebaseMessaging.a() runs on whichever thread executes this runnable; an
                    // Exception becomes the task's failure, while an Error propagates and leaves
                    // the task incomplete.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 18:
                final LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) target;
                IronSourceError error = (IronSourceError) argument;
                LevelPlayNativeAd.b(levelPlayNativeAd, error);
                return;
            case 19:
                final String instanceId = (String) argument;
                // The instance id string is forwarded as is; no null or empty check is made here.
                com.ironsource.mediationsdk.testSuite.e.b_2.d((com.ironsource.mediationsdk.testSuite.e.b_2) target, instanceId);
                return;
            case 20:
                // ShowOperationState.a(unityAdsShowCompletionState)
                final ShowOperationState showOperationState = (ShowOperationState) target;
                final UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState = (UnityAds.UnityAdsShowCompletionState) argument;
                ShowOperationState.a(showOperationState, unityAdsShowCompletionState);
                return;
            case 21:
                // BaseAd.b(vungleError)
                final BaseAd baseAd = (BaseAd) target;
                final VungleError vungleError = (VungleError) argument;
                BaseAd.b(baseAd, vungleError);
                return;
            case 22:
                // TpatSender.a(data)
                final TpatSender tpatSender = (TpatSender) target;
                final String tpatData = (String) argument;
                TpatSender.a(tpatSender, tpatData);
                return;
            case 23:
                // FilePreferences.a(data)
                final FilePreferences filePreferences = (FilePreferences) target;
                final Serializable dataObject = (Serializable) argument;
                // The cast accepts any Serializable value; handling of its concrete type is left
                // to FilePreferences.a.
                FilePreferences.a(filePreferences, dataObject);
                return;
            default:
                // VungleWebClient.b(webView)
                final VungleWebClient vungleWebClient = (VungleWebClient) target;
                // Reached for every caseId outside 0 to 23; an out-of-range selector meant for
                // another branch lands here and fails the cast unless its objects happen to match.
                final WebView webView = (WebView) this.argument;
                VungleWebClient.b(vungleWebClient, webView);
                return;
        }
    }
}
