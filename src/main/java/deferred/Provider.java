package deferred;

/**
 * Gives the dependency that a Deferred handler waited for.
 */
public interface Provider {
}
