// Stand-in for the Adjust attribution SDK (v4 API). There is no attribution service here: a
// configuration without an app token is refused, as the SDK does, and no attribution ever arrives,
// so a valid one and the session calls (resume/pause) have nothing to start or report.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        if (config == null || !config.isValid()) {
            Log.e("Adjust", "AdjustConfig not initialized correctly: missing app token or environment");
        }
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
