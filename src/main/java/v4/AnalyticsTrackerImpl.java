package v4;

import android.content.Context;

import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.HashMap;

/** The analytics channel's stats listener, passing events on to StatsCollector. */
public final class AnalyticsTrackerImpl {
    /** Hears a named stats event with its parameters ("pve_cur" is the page path). */
    public interface StatsListener {
        void onEvent(Context context, String event, HashMap<String, String> params);
    }

    private static final StatsListener LISTENER = (context, event, params) ->
            StatsCollector.report(event, params == null ? null : params.get("pve_cur"), params);

    private AnalyticsTrackerImpl() {
    }

    public static StatsListener getStatsListener() {
        return LISTENER;
    }
}
