// Stand-in for Firebase's shrunk event record r5.a0.
package r5;

public class a0_2 {
}
