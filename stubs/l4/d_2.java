// Stand-in for the shrunk l4.d_2, the app update component built from the module.
package l4;

public class d_2 {
    public final i g;

    public d_2(i module) {
        g = module;
    }
}
