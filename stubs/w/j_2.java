// Stand-in for Kotlin's Intrinsics, shrunk to w.j.
package w;

public final class j_2 {
    public static void g(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
