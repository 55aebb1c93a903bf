/*
 * Wraps a started HandlerThread and its Handler, plus a one-permit semaphore taken in the
 * constructor, so a ThreadReadyTask at the head of the queue holds back every later posted task
 * until a caller releases the permit. A crash handler logs thread death.
 */
package app.tracking.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.concurrent.Semaphore;

public class WorkerThread {
    public final HandlerThread thread;
    public final Handler handler;
    // Held from construction until released; the thread's queue waits on it
    public Semaphore ready;

    public WorkerThread(String name, Settings settings) {
        HandlerThread handlerThread = new HandlerThread(name);
        this.thread = handlerThread;
        handlerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // With settings present, death goes through settings.log and also to the console
                // only when logToConsole is true; without settings it goes straight to the system
                // log.
                if (settings != null) {
                    String message = String.format("%s background thread had died.", name);
                    if (settings.logToConsole) {
                        Log.e("singular_sdk", message, throwable);
                    }
                    settings.log("e", "singular_sdk", message, throwable);
                    return;
                }
                Log.e("singular_sdk", String.format("%s background thread had died.", name), throwable);
            }
        });
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.ready = new Semaphore(1);
        try {
            // If this acquire is interrupted, the permit stays free and the queue is not held.
            this.ready.acquire();
        } catch (InterruptedException e) {
        }
        this.handler.post(new ThreadReadyTask(this));
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return this.handler.postDelayed(runnable, delayMillis);
    }
}
