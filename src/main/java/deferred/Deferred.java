/*
 * Declares the handler through which code receives a Provider once the dependency arrives.
 */
package deferred;

/**
 * A dependency that may become available later.
 */
public interface Deferred {
    /** Runs once the dependency is available. */
    interface Handler {
        void handle(Provider provider);
    }
}
