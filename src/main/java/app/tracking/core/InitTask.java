/*
 * Starts sending: it flips the sender's initialized flag, logs that, and posts the first send
 * after firstUploadDelayMillis.
 */
package app.tracking.core;

/**
 * Runs first on the sender's worker thread: marks the sender initialized and schedules the first
 * upload.
 */
public class InitTask implements Runnable {
    private final EventSender eventSender;
    private final InitConfig initConfig;

    public InitTask(EventSender eventSender, InitConfig initConfig) {
        this.eventSender = eventSender;
        this.initConfig = initConfig;
    }

    @Override
    public void run() {
        // Set before the first send is posted, so that send gets past the initialized check.
        eventSender.initialized = true;
        eventSender.config.log("i", "singular_sdk", "initialized for " + initConfig.appId
                + (eventSender.enabled ? "" : ", sending disabled"), null);
        // Posted even when sending is disabled; that send then returns at its enabled check.
        eventSender.workerThread.postDelayed(eventSender::send, initConfig.firstUploadDelayMillis);
    }
}
