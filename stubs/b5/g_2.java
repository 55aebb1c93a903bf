// Stand-in for ExoPlayer's shrunk event dispatcher b5.g.
package b5;

public class g_2 {
}
