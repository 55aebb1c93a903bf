/*
 * Static wrappers over Notification.MediaStyle. buildMediaStyle applies the compact-view action
 * indices and the media session token to a style, skips each one that is null, and returns the
 * same style object it was given.
 */
package notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleHelper {
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    public static Notification.MediaStyle buildMediaStyle(Notification.MediaStyle mediaStyle, int[] actionsInCompact, MediaSessionCompat.Token token) {
        if (actionsInCompact != null) {
            setShowActionsInCompactView(mediaStyle, actionsInCompact);
        }
        if (token != null) {
            // The cast requires the compat token's c field to hold a platform MediaSession.Token.
            setMediaSession(mediaStyle, (MediaSession.Token) token.c);
        }
        return mediaStyle;
    }

    public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }

    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }
}
