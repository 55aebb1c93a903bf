// Stand-in for the shrunk l4.c_2, the holder of the shared app update component.
package l4;

public class c_2 {
    public static d_2 a;
}
