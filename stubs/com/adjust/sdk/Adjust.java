// Stand-in for the Adjust attribution SDK (v4 API). There is no attribution service here: a valid
// configuration starts session tracking (resume/pause), one without an app token is refused, as
// the SDK does, and no attribution ever arrives.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig started;
    private static boolean inForeground;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        if (config == null || !config.isValid()) {
            Log.e("Adjust", "AdjustConfig not initialized correctly: missing app token or environment");
            return;
        }
        started = config;
    }

    public static void onResume() {
        inForeground = started != null;
    }

    public static void onPause() {
        inForeground = false;
    }
}
