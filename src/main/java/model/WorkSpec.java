/*
 * A value object for one stored work row: its id and three constraints, with equality over all
 * four fields, so specs read separately compare equal.
 */
package model;

import java.util.Objects;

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
        // For example, network type 0 with no charging and no idle requirement gives false, and
        // any one requirement set gives true.
        return requiredNetworkType != 0 || requiresCharging || requiresDeviceIdle;
    }

    /** Specs read twice for the same id and constraints are the same spec. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkSpec)) {
            return false;
        }
        WorkSpec spec = (WorkSpec) other;
        // The id is compared with equals on this spec's id, so that id must not be null.
        return id.equals(spec.id) && requiredNetworkType == spec.requiredNetworkType
                && requiresCharging == spec.requiresCharging && requiresDeviceIdle == spec.requiresDeviceIdle;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal specs always share a hash
        // code.
        return Objects.hash(id, requiredNetworkType, requiresCharging, requiresDeviceIdle);
    }
}
