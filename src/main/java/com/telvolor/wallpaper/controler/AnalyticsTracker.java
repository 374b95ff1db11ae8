package com.telvolor.wallpaper.controler;

import java.util.Map;

/** Stats events named path first, event second. */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void trackEvent(String path, String event) {
        StatsCollector.collect(path, event);
    }

    public static void trackClick(String path) {
        StatsCollector.collectClick(path);
    }

    public static void onEvent(String path, String event, Map<String, String> params) {
        StatsCollector.report(event, path, params);
    }
}
