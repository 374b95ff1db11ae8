package com.example.framework_login.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Window helpers of the login screens. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** A transparent status bar with the content laid out under it. */
    public static void setTransparentTitle(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
