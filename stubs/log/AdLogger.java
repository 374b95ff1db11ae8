// Stand-in for the SAN ad SDK's logger: writes to the Android log.
package log;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "AdSdk";

    private AdLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String tag, String message) {
        Log.w(TAG, tag + ": " + message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(TAG, tag + ": " + message, error);
    }
}
