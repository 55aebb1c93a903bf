/*
 * Holds the values that the sender and RequestSender read: the keys and sandbox flag go into every
 * request, and the two delays time the first send and the later sends. The constructor sets only
 * settingsLoader; the other fields stay null, false or 0 until they are assigned.
 */
package app.tracking.core;

import android.content.Context;

import app.tracking.core.device.DeviceInfo;

/**
 * The values the tracker starts with: keys, sandbox flag and upload delays.
 */
public class InitConfig {
    public final SettingsLoader settingsLoader;
    public String apiKey;
    public String appId;
    public boolean sandbox;
    public long firstUploadDelayMillis;
    public long normalUploadDelayMillis;

    public InitConfig(Settings settings, Context context, DeviceInfo deviceInfo, RequestSender requestSender, EventDispatcher dispatcher,
            SettingsLoader settingsLoader, Storage storage, AppTracker appTracker, boolean initOption) {
        this.settingsLoader = settingsLoader;
    }
}
