// Stand-in for the shrunk m0.a_2, a consumer of one value (androidx.core.util.Consumer).
package m0;

public interface a_2 {
    void accept(Object o);
}
