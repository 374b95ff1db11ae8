package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work on a shared pool. */
public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-executor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
