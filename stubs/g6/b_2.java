// Stand-in for Firebase's shrunk event handler g6.b.
package g6;

public interface b_2 {
    void a(a_2 event);
}
