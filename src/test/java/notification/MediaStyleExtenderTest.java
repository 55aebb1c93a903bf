/*
 * Checks that MediaStyleExtender, applied through a CompatNotificationBuilder that wraps a
 * platform Notification.Builder, writes three things into the built notification's extras: the
 * media-style template name, the compact action indices and the session token. The extender's
 * public fields have to be set before apply. builder.build() runs only after apply, so the extras
 * already include what apply wrote.
 */
package notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import compat.CompatNotificationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStyleExtenderTest {

    @Test
    public void builtNotificationCarriesMediaStyleCompactActionsAndToken() {
        Context context = RuntimeEnvironment.getApplication();
        // A real MediaSession supplies the platform token. The extender gets it wrapped in
        // MediaSessionCompat.Token, but the last assertion expects the unwrapped platform token in
        // the extras.
        MediaSession.Token token = new MediaSession(context, "player").getSessionToken();
        Notification.Builder builder = new Notification.Builder(context, "media")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .addAction(new Notification.Action.Builder(null, "prev", null).build())
                .addAction(new Notification.Action.Builder(null, "play", null).build())
                .addAction(new Notification.Action.Builder(null, "next", null).build());
        MediaStyleExtender style = new MediaStyleExtender();
        // Indices 0 and 2 pick "prev" and "next" from the three actions added above and skip
        // "play" at index 1.
        style.actionIndices = new int[]{0, 2};
        style.mediaSessionToken = new MediaSessionCompat.Token(token);

        style.apply(new CompatNotificationBuilder(builder));
        Notification notification = builder.build();

        assertEquals(Notification.MediaStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertArrayEquals(new int[]{0, 2}, notification.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
        assertEquals(token, notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION, MediaSession.Token.class));
    }
}
