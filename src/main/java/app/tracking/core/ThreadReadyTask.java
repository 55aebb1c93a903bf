/*
 * Runs first on a worker's queue and blocks that thread until the gate semaphore is released, then
 * hands the permit straight back.
 */
package app.tracking.core;

public class ThreadReadyTask implements Runnable {
    public final WorkerThread workerThread;

    public ThreadReadyTask(WorkerThread workerThread) {
        this.workerThread = workerThread;
    }

    @Override
    public void run() {
        try {
            this.workerThread.ready.acquire();
            this.workerThread.ready.release();
        } catch (InterruptedException e) {
        }
    }
}
