// Stand-in for Google datatransport's shrunk Priority.
package e3;

public enum d_2 {
    HIGHEST
}
