/*
 * Logs how many events are still held once sending has paused; the count is read on the worker
 * thread, the one thread that uses the repository.
 */
package app.tracking.core;

/**
 * Runs on the sender's worker thread after a pause, once the tasks queued before it are done.
 */
public class SingularPauseTask implements Runnable {
    private final EventSender eventSender;

    public SingularPauseTask(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    @Override
    public void run() {
        eventSender.config.log("i", "singular_sdk", "sending paused, " + eventSender.repository.size() + " event(s) held", null);
    }
}
