package compat;

/**
 * A notification builder as handed to a NotificationStyle.
 */
public interface NotificationBuilderAccessor {
}
