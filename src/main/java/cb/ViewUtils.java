package cb;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Small view helpers. */
public final class ViewUtils {
    private static final Map<View, Long> sLastClicks = new WeakHashMap<>();

    private ViewUtils() {
    }

    /** True when the view was last tapped less than interval ms ago. */
    public static boolean isFastClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClicks.put(view, now);
        return last != null && now - last < interval;
    }

    /** Paints the view's background: a drawable resource when the value is a resource id, else the colour it is. */
    public static void applyTheme(View view, int colorOrDrawable) {
        try {
            view.getResources().getResourceTypeName(colorOrDrawable);
            view.setBackgroundResource(colorOrDrawable);
        } catch (Resources.NotFoundException e) {
            view.setBackgroundColor(colorOrDrawable);
        }
    }
}
