// Stand-in for Google datatransport's shrunk Transport.
package e3;

public interface f_2<T> {
}
