// Stand-in for the shrunk w4.c_2, Play Core's OnSuccessListener.
package w4;

public interface c_2 {
    void a(Object result);
}
