package widgetupdate;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Calendar;

import tec.happy.wallartify.R;

import widgetstore.WidgetPrefs;

/**
 * Draws the anniversary widget from what its set-up screen saved: the date, the title (default
 * "Anniversary") and the days and hours left, "-" once the date has passed.
 */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        String title = WidgetPrefs.INSTANCE.getStore().decodeString("anniversary_title", context.getString(R.string.anniversary));
        long saved = WidgetPrefs.INSTANCE.getStore().decodeLong("anniversary_date", 0L);
        long now = System.currentTimeMillis();
        // 0 means nothing was saved; the set-up screen then starts from now as well.
        long target = saved != 0 ? saved : now;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(target);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.anniversary_widget);
        views.setTextViewText(R.id.showDate, String.format("%02d-%02d-%02d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        views.setTextViewText(R.id.bottomLogo, title);
        if (target < now) {
            views.setTextViewText(R.id.dayNum, "-");
            views.setTextViewText(R.id.hourNum, "-");
        } else {
            long diff = (target - now) / 1000;
            views.setTextViewText(R.id.dayNum, String.valueOf(diff / (24 * 60 * 60)));
            views.setTextViewText(R.id.hourNum, String.valueOf(diff % (24 * 60 * 60) / 3600));
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
