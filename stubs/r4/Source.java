// Stand-in for the shrunk r4.Source, the executor source that the app's broadcast trackers are given.
package r4;

public interface Source {
}
