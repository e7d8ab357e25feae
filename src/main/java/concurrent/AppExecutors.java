/*
 * Shares one cached thread pool app-wide, which reuses idle threads and creates new ones as
 * needed.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    // The app's background executor.
    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
