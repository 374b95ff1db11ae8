// Stand-in for the SAN ad SDK's executor: its tasks run on the app's pool (executor.TaskExecutor),
// which starts each at once, so the priority changes nothing.
package core;

public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void submit(BackgroundTask task) {
        executor.TaskExecutor.execute(task);
    }

    public void submitWithPriority(BackgroundTask task, int priority) {
        submit(task);
    }
}
