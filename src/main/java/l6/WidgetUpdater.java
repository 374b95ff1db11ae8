package l6;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Calendar;

import tec.happy.wallartify.R;

import widgetstore.WidgetPrefs;

/**
 * Draws the birthday widget from what its set-up screen saved: the zodiac sign, the birth date,
 * the days to the next birthday, the title (default "Until your birthday") and the age.
 */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        String title = WidgetPrefs.INSTANCE.getStore().decodeString("birthday_title", context.getString(R.string.until_your_birthday));
        long saved = WidgetPrefs.INSTANCE.getStore().decodeLong("birthday_date", 0L);
        Calendar birth = Calendar.getInstance();
        // 0 means nothing was saved; the set-up screen then starts from today as well.
        if (saved != 0) {
            birth.setTimeInMillis(saved);
        }
        int year = birth.get(Calendar.YEAR);
        int month = birth.get(Calendar.MONTH);
        int day = birth.get(Calendar.DAY_OF_MONTH);

        long now = System.currentTimeMillis();
        Calendar next = Calendar.getInstance();
        int currentYear = next.get(Calendar.YEAR);
        next.set(Calendar.MONTH, month);
        next.set(Calendar.DAY_OF_MONTH, day);
        if (next.getTimeInMillis() <= now) {
            next.set(Calendar.YEAR, currentYear + 1);
        }
        long daysLeft = (next.getTimeInMillis() - now) / (1000L * 60L * 60L * 24L);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.birthday_widget);
        views.setTextViewText(R.id.constellation, WidgetPrefs.INSTANCE.getConstellation(birth.getTimeInMillis()));
        views.setTextViewText(R.id.bottomDate, String.format("%02d-%02d-%02d", year, month + 1, day));
        views.setTextViewText(R.id.leftDays, String.valueOf(daysLeft));
        views.setTextViewText(R.id.inputText, title);
        views.setTextViewText(R.id.age, currentYear > year ? String.valueOf(currentYear - year) : "-");
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
