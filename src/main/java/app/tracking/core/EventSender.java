/*
 * Queues events into an EventRepository and sends them in batches, all on one worker thread. track
 * posts the add and then a send after the normal upload delay. InitTask marks the sender
 * initialized and posts the first send, and resume posts one at once. Other threads set the
 * volatile flags while send reads them, and busy keeps two sends from overlapping.
 */
package app.tracking.core;

import app.tracking.core.limit.RequestLimiter;
import app.tracking.core.repository.EventRepository;
import app.tracking.core.retry.RetryPolicy;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues tracked events on its worker thread and hands them on in batches while it is enabled,
 * initialized and not paused.
 */
public class EventSender {
    public final Settings config;
    public final WorkerThread workerThread;
    public final EventRepository repository;
    public RequestSender requestSender;
    public InitConfig initConfig;
    public SenderCallback callback;
    public volatile boolean paused;
    public volatile boolean enabled;
    public volatile boolean busy;
    public volatile boolean initialized;
    /**
     * Events per batch; at 0 the first peek is empty, so send ends without sending anything.
     */
    public volatile int batchSize;

    public EventSender(SessionManager sessionManager, EventRepository eventRepository, EventProcessor eventProcessor,
            RequestLimiter requestLimiter, WorkerThread networkThread, WorkerThread saverThread, EventDispatcher dispatcher,
            Random random, RetryPolicy retryPolicy, Settings settings) {
        this.repository = eventRepository;
        this.workerThread = networkThread;
        this.config = settings;
    }

    public void track(String name, JSONObject params) throws JSONException {
        JSONObject event = new JSONObject().put("name", name).put("params", params);
        workerThread.postDelayed(() -> repository.add(event), 0L);
        // initConfig must be set before track is called, because its delay is read here.
        workerThread.postDelayed(this::send, initConfig.normalUploadDelayMillis);
    }

    public void resume() {
        paused = false;
        // The posted send still returns at once unless the sender is enabled, initialized and not
        // busy.
        workerThread.postDelayed(this::send, 0L);
    }

    /** Sends the kept events, on the worker thread; removes each batch once handed on. */
    void send() {
        if (!enabled || !initialized || paused || busy) {
            return;
        }
        busy = true;
        try {
            // paused is checked before each batch, so a pause takes effect after the batch in
            // flight; for example, 25 events with batchSize 10 go out as 10, 10 and 5.
            for (List<JSONObject> batch; !paused && !(batch = repository.peek(batchSize)).isEmpty(); ) {
                requestSender.send(batch);
                // Removes the oldest events by count, which are the ones just peeked, because the
                // repository is touched only on this thread.
                repository.remove(batch.size());
            }
        } catch (JSONException e) {
            config.log("e", "singular_sdk", "can't build the request", e);
        } finally {
            // Reset in finally so that an exception never leaves the sender marked busy.
            busy = false;
        }
    }
}
