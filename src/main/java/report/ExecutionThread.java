/*
 * All three fields are final, and the marker is not stored, so it has no effect on the built
 * object.
 */
package report;

/**
 * A thread of a crash report with its stack frames. The trailing parameter is the parsers'
 * access marker and is always null.
 */
public final class ExecutionThread {
    public final String name;
    public final int importance;
    public final ReportList frames;

    public ExecutionThread(String name, int importance, ReportList frames, Void marker) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
