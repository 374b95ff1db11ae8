/*
 * Collects start-up tasks in one shared instance, then start() snapshots them and runs them one
 * after another on TaskExecutor, sending each success to config.callback and each thrown exception
 * to config.errorCallback. init() must run before start(), because the task loop reads the
 * context, process name and config that init stores. The caller blocks until the whole batch ends
 * or timeoutMillis passes, whichever comes first. Tasks still running after the timeout keep going
 * in the background.
 */
package sdkmanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import executor.TaskExecutor;
import sdkconfig.ConfigBuilder;

/**
 * Runs the SDK start-up tasks of this process in the background, in the order they were added;
 * start() waits for them at most the configured time. Each task's end or failure goes to the
 * configured callbacks.
 */
public final class SdkManager {
    public interface Callback {
        void onTaskDone(String processName, String task);
    }

    public interface ErrorCallback {
        void onTaskError(String processName, String task, Throwable error);
    }

    /** A start-up task. */
    public abstract static class Task {
        public abstract void run(Context context) throws Exception;
    }

    private static final SdkManager INSTANCE = new SdkManager();
    private final List<Task> tasks = new ArrayList<>();
    private Context context;
    private String processName;
    private ConfigBuilder.Config config;

    public static void init(Context context, String processName, ConfigBuilder.Config config) {
        // The instance keeps the application context, not the one passed in, because the singleton
        // outlives any activity.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.processName = processName;
        INSTANCE.config = config;
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized SdkManager addTask(Task task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        List<Task> pending;
        // Copying and clearing under the lock means tasks added during a run wait for the next
        // start(), and the list is never iterated while addTask changes it.
        synchronized (this) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(() -> {
            for (Task task : pending) {
                // Anonymous task classes have an empty simple name, so their callbacks get "".
                String name = task.getClass().getSimpleName();
                try {
                    task.run(context);
                    if (config.callback != null) {
                        config.callback.onTaskDone(processName, name);
                    }
                } catch (Exception e) {
                    if (config.errorCallback != null) {
                        config.errorCallback.onTaskError(processName, name, e);
                    }
                }
            }
            done.countDown();
        });
        try {
            // Returns when the batch ends or after timeoutMillis, whichever is first; a zero or
            // negative timeout returns at once without waiting.
            done.await(config.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
