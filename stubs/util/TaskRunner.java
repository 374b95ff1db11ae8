// Stand-in for the player SDK's background runner: it hands the work to the app's TaskExecutor.
package util;

import executor.TaskExecutor;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }
}
