// Stand-in for Firebase's shrunk callable task helper l5.j.
package l5;

public final class j_2 {
    public interface b_2 {
    }

    public interface a extends b_2 {
        void a(Object result);

        void b(Exception e);
    }
}
