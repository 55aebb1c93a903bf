// Stand-in for androidx.work's WorkConstraintsTracker, which watches the constraints of the work specs it is given.
package androidx.work.impl.constraints;

import java.util.ArrayList;
import java.util.List;

import model.WorkSpec;

public class WorkConstraintsTracker {

    public final List<WorkSpec> tracked = new ArrayList<>();

    /** Replaces the tracked specs with these. */
    public void b(Iterable<WorkSpec> workSpecs) {
        // Only stores them; androidx.work's tracker also watches constraints.
        tracked.clear();
        for (WorkSpec workSpec : workSpecs) {
            tracked.add(workSpec);
        }
    }
}
