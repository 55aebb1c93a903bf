/*
 * Built from a context; the constructor keeps it nowhere, and the class has no other members.
 */
package app.tracking.core.device;

import android.content.Context;

public class DeviceInfo {
    public DeviceInfo(Context context) {
    }
}
