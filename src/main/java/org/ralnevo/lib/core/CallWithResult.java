/*
 * Declares an untyped call; the caller casts its value to the type it expects.
 */
package org.ralnevo.lib.core;

/**
 * A call whose value UIWithResultDeadlock brings back from the UI thread.
 */
public interface CallWithResult {
    Object run();
}
