// Stand-in for Firebase's shrunk datatransport sender v5.b.
package v5;

import e3.f_2;

import r5.a0_2;

public class b_2 {
    public final f_2<a0_2> g;

    public b_2(f_2<a0_2> g) {
        this.g = g;
    }
}
