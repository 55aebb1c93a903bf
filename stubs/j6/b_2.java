// Stand-in for Firebase's shrunk Provider.
package j6;

public interface b_2<T> {
    T get();
}
