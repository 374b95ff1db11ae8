// Stand-in for the SAN ad SDK's executor task: run() calls execute() and logs what it throws.
package core;

import log.AdLogger;

public abstract class BackgroundTask implements Runnable {
    private final String name;

    public BackgroundTask() {
        this("BackgroundTask");
    }

    public BackgroundTask(String name) {
        this.name = name;
    }

    public abstract void execute() throws Exception;

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            AdLogger.error(name, "task failed", e);
        }
    }

    public abstract static class Simple extends BackgroundTask {
        public abstract void onRun();

        @Override
        public void execute() {
            onRun();
        }
    }
}
