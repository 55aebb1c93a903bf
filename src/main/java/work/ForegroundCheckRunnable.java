/*
 * Runnable that loads one work spec by id and, if the spec exists and has constraints, adds it to
 * the foreground dispatcher's shared state.
 */
package work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import model.WorkSpec;
import model.WorkSpecDao;

public class ForegroundCheckRunnable implements Runnable {

    public final SystemForegroundDispatcher foregroundProcessor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundCheckRunnable(
            SystemForegroundDispatcher foregroundProcessor,
            WorkDatabase workDatabase,
            String workSpecId) {
        this.foregroundProcessor = foregroundProcessor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpecDao workSpecDao = workDatabase.q();
        WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
        // An unknown id or a spec without constraints is ignored.
        if (workSpec != null && workSpec.hasConstraints()) {
            // The put, the add and the call to j happen while holding the dispatcher's e monitor,
            // so other code synchronized on e sees all three updates together.
            synchronized (foregroundProcessor.e) {
                foregroundProcessor.h.put(workSpecId, workSpec);

                foregroundProcessor.i.add(workSpec);
                // The whole updated i collection is passed, not just the new spec.
                foregroundProcessor.j.b(foregroundProcessor.i);
            }
        }
    }
}
