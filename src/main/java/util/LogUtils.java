/*
 * Wraps android.util.Log so that every tag gets the prefix from init, and filters messages by a
 * minimum level that starts at INFO.
 */
package util;

import android.util.Log;

/** The app's logger: a tag prefix, a switch and a minimum android.util.Log level. */
public final class LogUtils {
    public static boolean debugEnabled;
    private static String prefix = "";
    private static int level = Log.INFO;

    private LogUtils() {
    }

    public static void init(String tagPrefix) {
        prefix = tagPrefix == null ? "" : tagPrefix;
    }

    public static void setLevel(int minLevel) {
        level = minLevel;
    }

    public static void debug(String tag, String message) {
        // Debug output needs both the switch and a level of DEBUG or lower; at the default INFO
        // level it stays silent even when debugEnabled is true.
        if (debugEnabled && level <= Log.DEBUG) {
            Log.d(prefix + tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (level <= Log.WARN) {
            Log.w(prefix + tag, message);
        }
    }

    public static void error(String tag, String message, Throwable error) {
        // Errors are logged whatever the switch or level.
        Log.e(prefix + tag, message, error);
    }
}
