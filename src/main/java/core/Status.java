package core;

/**
 * The status code that a deferred handler reads when its dependency arrives.
 */
public final class Status {
    public static final int CODE = 0;
}
