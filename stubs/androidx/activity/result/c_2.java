// Stand-in for androidx's shrunk string helper: g joins two strings.
package androidx.activity.result;

public final class c_2 {
    public static String g(String first, String second) {
        return first + second;
    }
}
