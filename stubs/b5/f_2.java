// Stand-in for ExoPlayer's shrunk event listener b5.f.
package b5;

public interface f_2 {
    void a(g_2 dispatcher);
}
