/*
 * Keeps the application context in a static field set by init, which must run before any getter,
 * else they return null.
 */
package appcontext;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The one process-wide holder of the application context, and of a few shared objects. */
public final class AppContextHolder {
    /**
     * Volatile, so a context set on one thread is seen by the others.
     */
    private static volatile Context context;
    private static final Map<String, Object> objects = new ConcurrentHashMap<>();

    private AppContextHolder() {
    }

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    /**
     * ConcurrentHashMap throws NullPointerException on a null key or value.
     */
    public static void putObject(String key, Object value) {
        objects.put(key, value);
    }
}
