// Stand-in for Firebase's shrunk value provider p6.o.
package p6;

public interface o_2 {
    Object a() throws Exception;
}
