/*
 * An immutable pair; parseEntry builds one only when both strings are present.
 */
package report;

/**
 * A key and value pair of a crash report.
 */
public final class ReportEntry {
    public final String key;
    public final String value;

    public ReportEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
