/*
 * Wraps a platform Notification.Builder so that a style, which sees only the accessor interface,
 * can reach the builder through the public field.
 */
package compat;

import android.app.Notification;

/**
 * Hands the platform Notification.Builder to the styles that are applied to it.
 */
public class CompatNotificationBuilder implements NotificationBuilderAccessor {

    public final Notification.Builder builder;

    public CompatNotificationBuilder(Notification.Builder builder) {
        this.builder = builder;
    }
}
