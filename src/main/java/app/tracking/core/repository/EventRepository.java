/*
 * Keeps events in an in-memory list: EventSender appends with add, reads a batch with peek and
 * drops it with remove once it is sent. Nothing here is synchronized, so every call must come from
 * the same thread.
 */
package app.tracking.core.repository;

import app.tracking.core.Settings;
import app.tracking.core.SettingsLoader;
import app.tracking.core.limit.RequestLimiter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps tracked events, oldest first, until they have been sent. Used from the sender's worker
 * thread only.
 */
public class EventRepository {
    private final List<JSONObject> events = new ArrayList<>();

    public EventRepository(Settings settings, RequestLimiter requestLimiter, SettingsLoader settingsLoader) {
    }

    public void add(JSONObject event) {
        events.add(event);
    }

    /** The oldest events, at most max of them; they stay kept until removed. */
    public List<JSONObject> peek(int max) {
        // Returns a copy, so a later remove never changes a batch already handed out; a max above
        // the size gives every event, for example max 10 with 3 kept gives 3.
        return new ArrayList<>(events.subList(0, Math.min(max, events.size())));
    }

    public void remove(int count) {
        // Drops the first count events; EventSender passes the size of the batch it just peeked,
        // so these are exactly the events it sent.
        events.subList(0, count).clear();
    }

    public int size() {
        return events.size();
    }
}
