/*
 * Built from the tracker, repository, settings and loader; the constructor keeps none of them, and
 * the class has no other members.
 */
package app.tracking.core;

import app.tracking.core.repository.EventRepository;

public class EventProcessor {
    public EventProcessor(AppTracker appTracker, EventRepository eventRepository, Settings settings, SettingsLoader settingsLoader) {
    }
}
