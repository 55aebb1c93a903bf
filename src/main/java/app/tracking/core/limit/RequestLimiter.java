/*
 * Built from a request count; the constructor keeps it nowhere, and the class has no other
 * members.
 */
package app.tracking.core.limit;

public class RequestLimiter {
    public RequestLimiter(int maxRequests) {
    }
}
