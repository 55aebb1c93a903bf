/*
 * Checks the case-numbered dispatchers by running them directly on the test thread. Each
 * dispatcher is built with a target, a second argument and a case id, and the test watches which
 * callback method fires, which task completes, or which latch counts down. Proxy recorders log
 * method names into calls, which persists across a test's steps, so the order is checked across
 * all of them.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.os.StrictMode;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    private final List<Object> calls = new ArrayList<>();

    /** A callback of the given type that records the name of each method called on it. */
    private <T> T recorder(Class<T> type) {
        // The dynamic proxy logs every method called on it, so an unexpected callback also shows
        // up in the asserted list.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
    }

    /**
     * Builds either dispatcher with a fresh TaskCompletionSource as its second argument, runs it
     * synchronously, and returns the task so the test can read how the case completed it.
     */
    private static Task<?> complete(int caseId, Object target, boolean task) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        (task ? new TaskDispatcher(target, source, caseId) : new CallbackDispatcher(target, source, caseId)).run();
        return source.getTask();
    }

    @Test
    public void bannerRunnablesCallTheCaseZeroOrTheOtherCallback() {
        BannerCallback callback = recorder(BannerCallback.class);
        Banner banner = new Banner();
        // For BannerCallbackRunnable, case 0 calls onAdLoaded and case 2 calls onAdClicked. The
        // Alt runnable maps case 0 to onAdShown and any other case, here 5, to
        // onImpressionRecorded.
        new BannerCallbackRunnable(callback, banner, 0).run();
        new BannerCallbackRunnable(callback, banner, 2).run();
        new BannerCallbackAltRunnable(callback, banner, 0).run();
        new BannerCallbackAltRunnable(callback, banner, 5).run();
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked", "onAdShown", "onImpressionRecorded"), calls);
    }

    @Test
    public void taskDispatcherCallsBackAndCompletesTasks() {
        // Case 0 on a rewarded callback gives onRewardEarned, and case 1 on an interstitial
        // callback gives onAdDismiss. Both cases run with a null second argument.
        new TaskDispatcher(recorder(RewardedCallback.class), null, 0).run();
        new TaskDispatcher(recorder(InterstitialCallback.class), null, 1).run();
        assertEquals(Arrays.asList("onRewardEarned", "onAdDismiss"), calls);

        FirebaseMessaging messaging = new FirebaseMessaging();
        // Case 17 fails the task with an IOException while the messaging token is null, and
        // completes it with the token once one is set.
        Task<?> failed = complete(17, messaging, true);
        assertTrue(failed.isComplete() && failed.getException() instanceof IOException);
        messaging.token = "token";
        assertEquals("token", complete(17, messaging, true).getResult());

        l5.j_2.a callback = new l5.j_2.a() {
            public void a(Object result) { calls.add(result); }
            public void b(Exception e) { calls.add(e); }
        };
        IOException error = new IOException();
        // Case 16 calls the Callable and passes its value to a, or its thrown exception to b, so
        // the error is recorded rather than escaping run().
        new TaskDispatcher((Callable<Object>) () -> "value", callback, 16).run();
        new TaskDispatcher((Callable<Object>) () -> { throw error; }, callback, 16).run();
        assertEquals(Arrays.asList("onRewardEarned", "onAdDismiss", "value", error), calls);

        k5.q_2 holder = new k5.q_2();
        j6.b_2<Object> provider = () -> "provided";
        // Case 15 adds the provider itself to holder.a while holder.b is null. Once b exists, the
        // provider's value lands in b.
        new TaskDispatcher(holder, provider, 15).run();
        assertTrue(holder.a.contains(provider));
        holder.b = new HashSet<>();
        new TaskDispatcher(holder, provider, 15).run();
        assertTrue(holder.b.contains("provided"));
    }

    @Test
    public void callbackDispatcherRunsEachKindOfCase() {
        // Case 1 on a start callback gives onStartCompleted.
        new CallbackDispatcher(recorder(StartCallback.class), null, 1).run();
        assertEquals(Arrays.asList("onStartCompleted"), calls);

        // Case 8 completes the task with the function's return value, here 7, or fails it with
        // whatever the function throws.
        assertEquals(7, complete(8, (p6.o_2) () -> 7, false).getResult());
        Task<?> failed = complete(8, (p6.o_2) () -> { throw new IOException(); }, false);
        assertTrue(!failed.isSuccessful() && failed.getException() instanceof IOException);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().build();
        int[] priority = {0};
        // Case 6 runs the Runnable at the thread priority held by the first argument, which is
        // read inside the Runnable. The first argument's StrictMode policy is still set on this
        // thread after run() returns, so the test resets the policy to LAX.
        new CallbackDispatcher(new l5.a_2(Process.THREAD_PRIORITY_BACKGROUND, policy),
                (Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), 6).run();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);

        CountDownLatch latch = new CountDownLatch(1);
        try {
            // Case 7 rejects a wrapped transport of another class with IllegalArgumentException
            // and leaves the latch at 1.
            new CallbackDispatcher(new v5.b_2(new e3.f_2<r5.a0_2>() { }), latch, 7).run();
            throw new AssertionError("no failure");
        } catch (IllegalArgumentException e) {
            assertEquals("Expected instance of TransportImpl.", e.getMessage());
        }
        assertEquals(1, latch.getCount());
        // With an h3.s_2 transport, the last upload in the shared list carries HIGHEST priority,
        // and the latch reaches 0.
        new CallbackDispatcher(new v5.b_2(new h3.s_2<>(new h3.q_2())), latch, 7).run();
        List<h3.q_2> uploaded = h3.u_2.a().d.uploaded;
        assertSame(e3.d_2.HIGHEST, uploaded.get(uploaded.size() - 1).priority);
        assertEquals(0, latch.getCount());

        CountDownLatch latch9 = new CountDownLatch(1);
        // Case 9 runs the Runnable before counting down: the Runnable records a count of 1 as a
        // long, and the latch is 0 afterwards.
        new CallbackDispatcher((Runnable) () -> calls.add(latch9.getCount()), latch9, 9).run();
        assertEquals(Arrays.asList("onStartCompleted", 1L), calls);
        assertEquals(0, latch9.getCount());
    }
}
