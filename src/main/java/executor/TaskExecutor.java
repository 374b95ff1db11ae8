package executor;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.AsyncTask;

/** Runs background work on a shared pool; getInstance() takes tasks.AsyncTask work. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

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

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** Runs the task off the main thread; what it throws is logged. */
    public void execute(AsyncTask task) {
        POOL.execute(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Log.w("TaskExecutor", "task failed", e);
            }
        });
    }
}
