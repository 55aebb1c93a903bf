// Stand-in for the support library's MediaSessionCompat, here only its Token.
package android.support.v4.media.session;

public class MediaSessionCompat {

    public static final class Token {
        /** The platform MediaSession.Token. */
        public final Object c;

        public Token(Object c) {
            this.c = c;
        }
    }
}
