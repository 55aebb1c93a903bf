/*
 * Built from the EventSender; the constructor keeps it nowhere, and the class has no other
 * members.
 */
package app.tracking.core;

public class SenderCallback {
    public SenderCallback(EventSender eventSender) {
    }
}
