package com.telvolor.wallpaper.controler;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import appcontext.AppContextHolder;
import stats.StatsHelper2;

/**
 * The app's stats events: each one is an event name, a page path and optional parameters, handed to
 * StatsHelper2 with the path under "pve_cur".
 */
public final class StatsCollector {
    public static final String TAG = "Stats";

    private StatsCollector() {
    }

    public static void collect(String path, String event) {
        report(event, path, null);
    }

    public static void collectClick(String path) {
        report("click_ve", path, null);
    }

    public static void collectWithCanal(String path, String event, String canal) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("canal", canal);
        report(event, path, params);
    }

    public static void collectWithDuration(String path, String event, String canal, Long duration) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("canal", canal);
        params.put("duration", String.valueOf(duration));
        report(event, path, params);
    }

    public static void report(String event, String path, Map<String, String> params) {
        Log.i(TAG, event + " " + path + (params == null || params.isEmpty() ? "" : " " + params));
        HashMap<String, String> info = new LinkedHashMap<>();
        if (path != null) {
            info.put("pve_cur", path);
        }
        if (params != null) {
            info.putAll(params);
        }
        StatsHelper2.onEvent(AppContextHolder.getContext(), event, info);
    }

    /** An event of the ad SDK, with its tag in the place of the path. */
    public static void onTaggedEvent(Context context, String event, String tag, HashMap<String, String> params) {
        report(event, tag, params);
    }
}
