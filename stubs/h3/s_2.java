// Stand-in for Google datatransport's shrunk TransportImpl.
package h3;

import e3.f_2;

public class s_2<T> implements f_2<T> {
    public final q_2 a;

    public s_2(q_2 a) {
        this.a = a;
    }
}
