package com.example.framework_login.utils;

import android.content.Context;

import appinfo.AppIdProvider;

/** The app id the login module sends: the app's one app id. */
public final class AppDist {
    private AppDist() {
    }

    public static String getAppId(Context context) {
        return AppIdProvider.getAppId(context);
    }
}
