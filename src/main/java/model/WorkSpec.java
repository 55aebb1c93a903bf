package model;

/**
 * One unit of work as stored in the work database, with the constraints it must wait for.
 */
public class WorkSpec {

    public final String id;
    public final int requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;

    public WorkSpec(String id, int requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle) {
        this.id = id;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
    }

    /**
     * Network type 0 means no network is required.
     */
    public boolean hasConstraints() {
        return requiredNetworkType != 0 || requiresCharging || requiresDeviceIdle;
    }
}
