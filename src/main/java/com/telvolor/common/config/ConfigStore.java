/*
 * Answers config reads from two layers: a non-empty cloud value held by CloudConfigManager wins,
 * else the default that init or putAll loaded into a static concurrent map. The typed getters
 * convert whatever the lookup finds and never throw for an absent or malformed value.
 */
package com.telvolor.common.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.loader.CloudConfigManager;
import appcontext.AppContextHolder;
import tec.happy.wallartify.R;

/**
 * The app's config values: those of the cloud config that CloudConfigManager keeps (see
 * ConfigLoader), else the defaults shipped in res/raw/config_defaults.json. A missing key reads as
 * 0, false or "".
 */
public final class ConfigStore {
    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    private ConfigStore() {
    }

    /**
     * Must run before any read relies on defaults; an unreadable resource or invalid JSON fails
     * start-up with IllegalStateException instead of leaving the map empty.
     */
    public static void init() {
        Context context = AppContextHolder.getContext();
        try (InputStream in = context.getResources().openRawResource(R.raw.config_defaults)) {
            putAll(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException("config defaults unreadable", e);
        }
    }

    /** Stores every key of a config object, replacing the values there were. */
    public static void putAll(JSONObject config) {
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, config.opt(key));
        }
    }

    private static Object get(String key) {
        String kept = CloudConfigManager.getInstance().getConfigValue(key);
        // Cloud values arrive as strings, so an empty one counts as unset and the default is used
        // instead.
        return kept.isEmpty() ? values.get(key) : kept;
    }

    public static int getInt(String key) {
        // Narrows the long to its low 32 bits, so 4294967297 becomes 1.
        return (int) getLong(key);
    }

    public static long getLong(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            // A JSON default such as 2.7 is truncated to 2, while the same value from the cloud is
            // the string "2.7", which fails parseLong below and gives 0.
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getBoolean(String key) {
        Object value = get(key);
        // Only text equal to "true", ignoring case, gives true; "1" or "yes" gives false.
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public static String getString(String key) {
        Object value = get(key);
        return value == null ? "" : value.toString();
    }

    public static Config getConfig() {
        return CONFIG;
    }

    private static final Config CONFIG = new Config();

    /** The same values, read through an object. */
    public static final class Config {
        public String getString(String key) {
            return ConfigStore.getString(key);
        }
    }
}
