package worker;

import executor.TaskExecutor;
import tasks.AsyncTask;

/** Runs background work on the shared pool (a task runner, not the history database's DAO). */
public final class HistorySetWalliveDao {
    private HistorySetWalliveDao() {
    }

    public static void submit(Runnable task) {
        TaskExecutor.execute(task);
    }

    /** A task's failure is logged; it doesn't reach the pool's thread. */
    public static void submit(AsyncTask task) {
        TaskExecutor.getInstance().execute(task);
    }
}
