// Stand-in for ExoPlayer's DeviceInfo, restored from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class DeviceInfo implements Bundleable {
    public static DeviceInfo a(Bundle bundle) {
        // Ignores the Bundle, unlike ExoPlayer, which restores the fields saved in it.
        return new DeviceInfo();
    }
}
