// Stand-in for Google Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.result = result;
        task.complete = true;
    }

    public void setException(Exception e) {
        task.exception = e;
        task.complete = true;
    }
}
