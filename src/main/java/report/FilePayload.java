/*
 * The marker is accepted but not stored. contents keeps the given array itself, so later writes to
 * that array show here.
 */
package report;

/**
 * A file attached to a crash report. The trailing parameter is the parsers' access marker and is
 * always null.
 */
public final class FilePayload {
    public final String filename;
    public final byte[] contents;

    public FilePayload(String filename, byte[] contents, Void marker) {
        this.filename = filename;
        this.contents = contents;
    }
}
