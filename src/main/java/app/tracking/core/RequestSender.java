/*
 * Builds one JSON body per batch, holding the app id, the API key, the sandbox flag and the events
 * as an array, and posts it through TrackerEndpoint. InitConfig is read from the sender on every
 * call, so a change to it reaches the next request.
 */
package app.tracking.core;

import app.tracking.core.limit.RequestLimiter;
import attribution.endpoint.TrackerEndpoint;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a batch of events to the tracker's endpoint as one request.
 */
public class RequestSender {
    private final EventSender eventSender;

    public RequestSender(Settings settings, EventSender eventSender, RequestLimiter requestLimiter, WorkerThread saverThread,
            EventDispatcher dispatcher, AppTracker appTracker) {
        this.eventSender = eventSender;
    }

    public void send(List<JSONObject> batch) throws JSONException {
        InitConfig initConfig = eventSender.initConfig;
        // A JSONException from building the body reaches EventSender.send, which logs it and keeps
        // the batch.
        TrackerEndpoint.post(new JSONObject().put("appId", initConfig.appId).put("apiKey", initConfig.apiKey)
                .put("sandbox", initConfig.sandbox).put("events", new JSONArray(batch)));
    }
}
