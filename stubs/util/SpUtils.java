// Stand-in for the SAN ad SDK's settings helper: its own settings file.
package util;

import android.content.Context;

import prefs.SettingsStore;

public final class SpUtils {
    private SpUtils() {
    }

    public static void putString(Context context, String key, String value) {
        new SettingsStore(context, "ad_sdk").putString(key, value);
    }
}
