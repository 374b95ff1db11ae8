package com.telvolor.wallpaper.controler;

/** Stats events named event first, path second. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String event, String path) {
        StatsCollector.collect(path, event);
    }

    public static void track(String event, String path) {
        StatsCollector.collect(path, event);
    }
}
