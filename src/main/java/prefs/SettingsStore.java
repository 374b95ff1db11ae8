/*
 * Every method works on one SharedPreferences file opened in the constructor. Getters without a
 * default return null, 0 or 0L for a missing key. Writers differ only in apply, which updates
 * memory at once and writes the file in the background, versus commit, which writes before
 * returning.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences wrapper. The one-argument form opens "walliveSettings", the file
 * whose keys the screens share. The set and put names do the same (set with sync commits).
 */
public class SettingsStore {
    public static final String DEFAULT_NAME = "walliveSettings";

    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SettingsStore(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Returns null when the key was never written.
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply returns at once; a read right after it already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setString(String key, String value, boolean sync) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        if (sync) {
            // commit blocks until the write is on disk; its success result is ignored here.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Same as putInt, an asynchronous apply.
     */
    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public long getLong(String key) {
        // A missing key reads as 0L.
        return preferences.getLong(key, 0L);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Same as putBoolean, an asynchronous apply.
     */
    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putBooleanSync(String key, boolean value) {
        // Unlike putBoolean, blocks until the value is written to disk.
        preferences.edit().putBoolean(key, value).commit();
    }
}
