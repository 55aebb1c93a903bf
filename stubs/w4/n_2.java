// Stand-in for the shrunk w4.n_2, Play Core's Task: a finished task that hands its result to success listeners.
package w4;

import java.util.concurrent.Executor;

public class n_2 {
    private final Object result;
    private final Exception error;

    public n_2(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public n_2 a(Executor executor, c_2 listener) {
        if (error == null) {
            executor.execute(() -> listener.a(result));
        }
        return this;
    }
}
