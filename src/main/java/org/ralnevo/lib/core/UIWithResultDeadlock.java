/*
 * Brings a value computed on the main thread back to a worker thread. A call from a worker posts
 * the call to the main looper and then blocks on a one-shot latch until the call has run.
 */
package org.ralnevo.lib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a call on the UI thread and hands its value back to the calling thread. getResult waits for
 * the value; on the UI thread itself the call runs at once, so it cannot deadlock.
 */
public class UIWithResultDeadlock<T> {
    private final CallWithResult call;
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;

    public UIWithResultDeadlock(CallWithResult call) {
        this.call = call;
    }

    @SuppressWarnings("unchecked")
    public T getResult() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return (T) call.run();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    result = (T) call.run();
                } finally {
                    // Counting down in finally releases the waiting thread even if the call
                    // throws; the waiter then gets null.
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupt restores the flag and returns null, while the posted call may still run
            // later.
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }
}
