/*
 * Home-screen widget provider that keeps an active flag for this widget in WidgetPrefs and redraws
 * its instances. The system's add and remove callbacks set or clear the flag under the class's
 * simple name. Both onUpdate and a custom update broadcast hand each widget id to
 * PrayerTimeWidgetKt.updateWidget, which builds and pushes the views. A second custom broadcast
 * only shows a confirmation toast.
 */
package com.telvolor.wallpaper.homewidget.prayertime;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import widgetstore.WidgetPrefs;

import tec.happy.wallartify.R;

/**
 * Implementation of App Widget functionality.
 */
public final class PrayerTimeWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call comes first so standard widget broadcasts still reach onUpdate,
        // onEnabled and onDisabled; the custom actions below are handled in addition.
        super.onReceive(context, intent);
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        if (action != null) {
            // The hash comparison is only a quick pre-filter; the equals call on each branch
            // decides, so a string with a colliding hash falls through with no effect.
            int hashCode = action.hashCode();
            if (hashCode != -974602364) {
                if (hashCode == 694741579 && action.equals("tec.happy.wallartify.widget_add_success")) {
                    Toast.makeText(context, R.string.widget_add_success, Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals("tec.happy.wallartify.prayer_time_update") && context != null) {
                // Refreshes every placed instance of this provider, not one id; an empty array
                // leaves nothing to do.
                int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, PrayerTimeWidget.class));
                Intrinsics.checkNotNullExpressionValue(appWidgetIds, "info");
                for (int appWidgetId : appWidgetIds) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    Intrinsics.checkNotNullExpressionValue(appWidgetManager, "getInstance(context)");
                    PrayerTimeWidgetKt.updateWidget(context, appWidgetManager, appWidgetId);
                }
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        WidgetPrefs widgetPrefs = WidgetPrefs.INSTANCE;
        String simpleName = PrayerTimeWidget.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        // Marked active on each update as well as in onEnabled, so the flag is set again whenever
        // the system updates an existing instance.
        widgetPrefs.markWidgetActive(simpleName);
        for (int appWidgetId : appWidgetIds) {
            PrayerTimeWidgetKt.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WidgetPrefs widgetPrefs = WidgetPrefs.INSTANCE;
        String simpleName = PrayerTimeWidget.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        // The system calls onDisabled once the last instance is removed, so the flag is cleared
        // only when none remain; the key must match the one used in onEnabled and onUpdate.
        widgetPrefs.markWidgetInactive(simpleName);
    }

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WidgetPrefs widgetPrefs = WidgetPrefs.INSTANCE;
        String simpleName = PrayerTimeWidget.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        widgetPrefs.markWidgetActive(simpleName);
    }
}
