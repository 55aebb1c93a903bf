/*
 * Subclasses apply themselves to the builder passed in as an accessor and may return their own
 * RemoteViews for the collapsed and expanded content.
 */
package compat;

import android.widget.RemoteViews;

/**
 * A style that a notification builder applies; it may also supply its own content views.
 */
public abstract class NotificationStyle {

    public abstract void apply(NotificationBuilderAccessor builder);

    public abstract RemoteViews makeContentView(NotificationBuilderAccessor builder);

    public abstract RemoteViews makeBigContentView(NotificationBuilderAccessor builder);
}
