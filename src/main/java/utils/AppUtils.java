/*
 * Turns any object into JSON text with a new Gson instance on each call, and gives the application
 * context from AppContextHolder.
 */
package utils;

import android.content.Context;

import com.google.gson.Gson;

import appcontext.AppContextHolder;

public final class AppUtils {
    private AppUtils() {
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
