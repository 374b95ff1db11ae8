package pa;

import android.os.Handler;
import android.os.Looper;

import executor.TaskExecutor;

/** Runs a task's work in the background and then its callback on the main thread. */
public final class HistorySetWalliveDao {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class LoadTask {
        /** The background work; what it throws reaches callback. */
        public abstract void execute() throws Exception;

        /** On the main thread, after execute, with what it threw or null. */
        public abstract void callback(Exception exception);
    }

    /** A task with only a main-thread part. */
    public abstract static class DelayCallback extends LoadTask {
        @Override
        public void execute() {
        }
    }

    private HistorySetWalliveDao() {
    }

    public static void load(LoadTask task) {
        TaskExecutor.execute(() -> {
            Exception error = null;
            try {
                task.execute();
            } catch (Exception e) {
                error = e;
            }
            Exception result = error;
            MAIN.post(() -> task.callback(result));
        });
    }

    /** Runs the callback on the main thread after both delays. */
    public static void schedule(DelayCallback callback, long delay, long callbackDelay) {
        MAIN.postDelayed(() -> callback.callback(null), delay + callbackDelay);
    }
}
