package tasks;

import android.os.Handler;
import android.os.Looper;

/** Runs a callback once on the main thread after a delay. */
public final class TimerHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TimerHelper() {
    }

    /** The callback runs once, delayMs + uiDelayMs from now, on the main thread. */
    public static void schedule(Callback callback, int delayMs, int uiDelayMs) {
        handler.postDelayed(() -> callback.callback(null), (long) delayMs + uiDelayMs);
    }

    public abstract static class Callback {
        /** e: a failure of work done before the callback; no such work runs here, so it is null. */
        public abstract void callback(Exception e);
    }
}
