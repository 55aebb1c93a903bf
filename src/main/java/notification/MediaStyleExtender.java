/*
 * Notification style that applies the platform MediaStyle to the builder behind a
 * NotificationBuilderAccessor, set up from actionIndices and mediaSessionToken. If either field is
 * null, its setting is skipped. Both content-view methods return null.
 */
package notification;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import compat.CompatNotificationBuilder;
import compat.NotificationBuilderAccessor;
import compat.NotificationStyle;

public class MediaStyleExtender extends NotificationStyle {

    public int[] actionIndices = null;

    public MediaSessionCompat.Token mediaSessionToken;

    @Override
    public void apply(NotificationBuilderAccessor builder) {
        Notification.MediaStyle mediaStyle = MediaStyleHelper.createMediaStyle();
        MediaStyleHelper.buildMediaStyle(mediaStyle, actionIndices, mediaSessionToken);
        // The cast means apply works only with a CompatNotificationBuilder accessor; any other
        // accessor throws a ClassCastException.
        MediaStyleHelper.setStyle(((CompatNotificationBuilder) builder).builder, mediaStyle);
    }

    @Override
    public RemoteViews makeContentView(NotificationBuilderAccessor builder) {
        return null;
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderAccessor builder) {
        return null;
    }
}
