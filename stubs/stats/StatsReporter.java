// Stand-in for the player SDK's playback statistics, which went to the SDK's own servers: here
// they go to the log only.
package stats;

import media.MediaSource;
import util.Logger;

public final class StatsReporter {
    private static final String TAG = "PlayerStats";

    private StatsReporter() {
    }

    private static String url(MediaSource source) {
        return source == null ? "" : source.getUrl();
    }

    public static void reportPrepare(MediaSource source) {
        Logger.debug(TAG, "prepare " + url(source));
    }

    public static void reportStartupTime(long millis, MediaSource source) {
        Logger.debug(TAG, "startup " + millis + " ms " + url(source));
    }

    public static void reportFirstFrame(MediaSource source) {
        Logger.debug(TAG, "first frame " + url(source));
    }

    public static void reportError(MediaSource source, String message) {
        Logger.debug(TAG, "error " + message + " " + url(source));
    }
}
