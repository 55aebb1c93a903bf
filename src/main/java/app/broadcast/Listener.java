/*
 * A single-method callback whose value arrives untyped, as an Object.
 */
package app.broadcast;

/**
 * Receives each value that a BroadcastHub hands on.
 */
public interface Listener {
    void onValue(Object value);
}
