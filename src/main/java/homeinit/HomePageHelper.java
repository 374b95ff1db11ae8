/*
 * Runs its bookkeeping at most once per calendar day, keyed as month*100+day, and counts the
 * opening days within the current month.
 */
package homeinit;

import android.app.Activity;

import com.telvolor.wallpaper.ui.WalliveActivity;

import java.util.Date;

import prefs.SettingsStore;

/** Bookkeeping when the home screen opens: counts the days of this month the app was opened. */
public final class HomePageHelper {
    private HomePageHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void onHomeCreated(Activity activity) {
        SettingsStore settings = new SettingsStore(activity, "walliveSettings");
        Date now = new Date();
        // Date.getMonth is zero-based: 15 March gives 2*100+15 = 215.
        int monthDay = now.getMonth() * 100 + now.getDate();
        int last = settings.getInt(WalliveActivity.MONTH_DAY_KEY, -1);
        if (last == monthDay) {
            return;
        }
        // Stored 215 and today 301: 215/100 = 2 is not 3, so the count restarts at 1. The default
        // -1 divides to 0, matching January, but the count then defaults to 0, so it still gives
        // 1.
        int times = last / 100 == now.getMonth() ? settings.getInt(WalliveActivity.MONTH_DAY_TIMES_KEY, 0) + 1 : 1;
        settings.putInt(WalliveActivity.MONTH_DAY_KEY, monthDay);
        settings.putInt(WalliveActivity.MONTH_DAY_TIMES_KEY, times);
    }
}
