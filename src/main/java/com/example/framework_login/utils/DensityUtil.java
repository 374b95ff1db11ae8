package com.example.framework_login.utils;

import android.graphics.Color;
import android.view.Window;

/** Window helpers of the login screens. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** A transparent status bar with the content laid out under it. */
    public static void setTransparentTitle(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(5376);
    }
}
