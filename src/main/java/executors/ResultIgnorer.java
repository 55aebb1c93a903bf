package executors;

import java.util.concurrent.Executor;

/**
 * Runs each step at once on the calling thread; the steps it runs for the remote config drop
 * their results.
 */
public enum ResultIgnorer implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
