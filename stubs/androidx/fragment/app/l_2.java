// Stand-in for the shrunk androidx.fragment.app.l_2, whose a() gives the current time in milliseconds.
package androidx.fragment.app;

public class l_2 {
    public static long a() {
        return System.currentTimeMillis();
    }
}
