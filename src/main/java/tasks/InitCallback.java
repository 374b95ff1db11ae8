/*
 * Writes one debug line per finished start-up task through LogUtils, so it appears only when
 * LogUtils's switch and level allow debug output.
 */
package tasks;

import sdkmanager.SdkManager;
import util.LogUtils;

/** Logs each SDK start-up task that finished. */
public final class InitCallback implements SdkManager.Callback {
    public static final InitCallback INSTANCE = new InitCallback();

    private InitCallback() {
    }

    @Override
    public void onTaskDone(String processName, String task) {
        LogUtils.debug("SdkManager", task + " done in " + processName);
    }
}
