package com.telvolor.wallpaper.controler;

import java.util.Map;

/** Stats events named path first, event second. */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void trackClick(String path) {
        StatsCollector.collectClick(path);
    }

    public static void onEvent(String path, String event, Map<String, String> params) {
        StatsCollector.report(event, path, params);
    }

    /*
     * The forms below keep the shape of default-argument calls: (path, event, mask, marker). A
     * null event stands for the default one, a click ("click_ve"); mask and marker carry nothing.
     */

    public static void logEvent(String path, String event, int mask, Object marker) {
        StatsCollector.report(event != null ? event : "click_ve", path, null);
    }

    public static void logEventWithParams(String path, String event, Map<String, String> params, int mask, Object marker) {
        StatsCollector.report(event != null ? event : "click_ve", path, params);
    }

    /** A page event such as "show_ve". */
    public static void logPageEvent(String path, String event) {
        StatsCollector.collect(path, event);
    }

    public static float dpToPx(int dp) {
        return EventTracker.dp2px(dp);
    }
}
