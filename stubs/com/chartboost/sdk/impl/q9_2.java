// Stand-in for Chartboost's shrunk q9 start callback lambda.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;

public final class q9_2 {
    public static void a(StartCallback callback, StartError error) {
        callback.onStartCompleted(error);
    }
}
