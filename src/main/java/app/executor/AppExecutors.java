package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The gift wall's background thread: its tasks run one at a time, in order.
 */
public class AppExecutors {

    /**
     * One thread, so a task queued last runs after all earlier ones; ExampleRun's settle waits on
     * that.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
