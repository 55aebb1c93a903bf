/*
 * The list is wrapped in a read-only view, not copied, so changes made through the original list
 * still show in items.
 */
package report;

import java.util.Collections;
import java.util.List;

/**
 * A parsed JSON array of a report, in input order; it cannot be changed.
 */
public final class ReportList {
    public final List<Object> items;

    public ReportList(List<Object> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
