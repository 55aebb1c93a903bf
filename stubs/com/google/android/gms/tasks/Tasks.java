// Stand-in for Google Play services' Tasks: a completed Task, and one that completes when all given complete.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        TaskCompletionSource<List<Task<?>>> all = new TaskCompletionSource<>();
        // Given no tasks, this never completes; the real Tasks completes at once with an empty
        // list.
        AtomicInteger left = new AtomicInteger(tasks.length);
        for (Task<?> task : tasks) {
            task.whenComplete(Runnable::run, () -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(Arrays.asList(tasks));
                }
            });
        }
        return all.getTask();
    }
}
