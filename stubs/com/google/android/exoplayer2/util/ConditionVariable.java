// Stand-in for ExoPlayer's ConditionVariable.
package com.google.android.exoplayer2.util;

public class ConditionVariable {
    public boolean isOpen;

    public synchronized boolean open() {
        boolean wasOpen = isOpen;
        isOpen = true;
        notifyAll();
        return !wasOpen;
    }
}
