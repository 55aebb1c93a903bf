// Stand-in for Google Play services' Task: the outcome of a job, with its listeners and continuations.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final List<Runnable> waiting = new ArrayList<>();
    /**
     * This stub has no cancelled state, so there is no isCanceled and no cancelled path through
     * continuations, unlike the real Task.
     */
    private boolean complete;
    private TResult result;
    private Exception exception;

    void complete(TResult result, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : ready) {
            action.run();
        }
    }

    void whenComplete(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        // A failed task throws IllegalStateException here, with its exception as the cause. The
        // real Task throws RuntimeExecutionException in that case and IllegalStateException only
        // while the task is incomplete.
        if (!isSuccessful()) {
            throw new IllegalStateException("Task has no result", exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The listener runs on the main thread. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(new Handler(Looper.getMainLooper())::post, () -> listener.onComplete(this));
        return this;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(executor, () -> follow(() -> continuation.then(this), next));
        return next.getTask();
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            if (exception != null) {
                next.setException(exception);
            } else {
                follow(() -> continuation.then(result), next);
            }
        });
        return next.getTask();
    }

    private static <R> void follow(Callable<Task<R>> step, TaskCompletionSource<R> next) {
        Task<R> task;
        try {
            task = step.call();
        } catch (Exception e) {
            next.setException(e);
            return;
        }
        task.whenComplete(Runnable::run, () -> next.getTask().complete(task.result, task.exception));
    }
}
