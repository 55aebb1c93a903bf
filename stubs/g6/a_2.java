// Stand-in for Firebase's shrunk event g6.a.
package g6;

public class a_2 {
}
