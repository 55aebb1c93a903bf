/*
 * Built from a delay and an attempt count; the constructor keeps neither, and the class has no
 * other members.
 */
package app.tracking.core.retry;

public class RetryPolicy {
    public RetryPolicy(int delaySeconds, int maxAttempts) {
    }
}
