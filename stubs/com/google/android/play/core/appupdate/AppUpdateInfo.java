// Stand-in for Play Core's AppUpdateInfo: whether the store has an update for this app, and the state of its install.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** 1 when no update is available, 2 when one is. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** 0 while no update is being installed. */
    public int installStatus() {
        return installStatus;
    }
}
