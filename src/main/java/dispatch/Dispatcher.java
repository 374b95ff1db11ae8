package dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Hands work to the main thread of the application. */
public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();
    private Handler mainHandler;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }
}
