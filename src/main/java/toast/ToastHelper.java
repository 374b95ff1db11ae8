/*
 * Posts every toast to the main looper, so any thread may call it; the toast shows after the
 * caller returns, not during the call. showToast is another name for show.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import appcontext.AppContextHolder;

/** Shows a toast with the application context, from any thread. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(String text, int duration) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(AppContextHolder.getContext(), text, duration).show());
    }

    public static void showToast(String text, int duration) {
        show(text, duration);
    }
}
