/*
 * Built from a saver worker thread and an AppTracker; the constructor keeps neither, and the class
 * has no other members.
 */
package app.tracking.core;

public class EventDispatcher {
    public EventDispatcher(WorkerThread saverThread, AppTracker appTracker) {
    }
}
