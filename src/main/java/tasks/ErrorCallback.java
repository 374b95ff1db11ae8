/*
 * Reports each failed start-up task to StatsCollector as a catch_error event under the path
 * "/sdk/<task name>", carrying the error's string form ("null" for a null error).
 */
package tasks;

import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.Collections;

import sdkmanager.SdkManager;

/** Reports an SDK start-up task that failed. */
public final class ErrorCallback implements SdkManager.ErrorCallback {
    public static final ErrorCallback INSTANCE = new ErrorCallback();

    private ErrorCallback() {
    }

    @Override
    public void onTaskError(String processName, String task, Throwable error) {
        StatsCollector.report("catch_error", "/sdk/" + task, Collections.singletonMap("error", String.valueOf(error)));
    }
}
