// Stand-in for androidx.work's SystemForegroundDispatcher, which tracks the work specs run in the foreground.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import model.WorkSpec;

public class SystemForegroundDispatcher {

    public final Object e = new Object();
    public final Map<String, WorkSpec> h = new HashMap<>();
    public final Set<WorkSpec> i = new HashSet<>();
    public final WorkConstraintsTracker j = new WorkConstraintsTracker();
}
