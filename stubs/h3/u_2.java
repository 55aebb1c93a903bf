// Stand-in for Google datatransport's shrunk TransportRuntime.
package h3;

import java.util.ArrayList;
import java.util.List;

public class u_2 {
    private static final u_2 INSTANCE = new u_2();
    public final Uploader d = new Uploader();

    public static u_2 a() {
        return INSTANCE;
    }

    public static class Uploader {
        public final List<q_2> uploaded = new ArrayList<>();

        /**
         * Only records the context and ignores attemptNumber; nothing is uploaded, unlike the
         * datatransport uploader.
         */
        public void a(q_2 context, int attemptNumber) {
            uploaded.add(context);
        }
    }
}
