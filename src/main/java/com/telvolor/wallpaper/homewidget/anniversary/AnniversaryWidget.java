/*
 * Home-screen widget provider for the anniversary countdown. It keeps a per-class active flag in
 * WidgetPrefs in step with the system widget lifecycle and redraws instances through
 * WidgetUpdater. Besides the standard updates, it handles two custom broadcasts from the configure
 * screen: one for a successful pin and one that refreshes all placed widgets.
 */
package com.telvolor.wallpaper.homewidget.anniversary;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import widgetstore.WidgetPrefs;

import widgetupdate.WidgetUpdater;

import tec.happy.wallartify.R;

public final class AnniversaryWidget extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so the base class still dispatches standard widget broadcasts to onUpdate,
        // onEnabled and onDisabled.
        super.onReceive(context, intent);
        String action = intent != null ?  intent.getAction() : null;
        if (action != null) {
            // The case values only narrow the match; the equals check inside each case decides it.
            // Any other action, including one that shares a hash value, does nothing.
            switch (action.hashCode()) {
                case 694741579:
                    if (action.equals("tec.happy.wallartify.widget_add_success")) {
                        Toast.makeText(context, R.string.widget_add_success, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 375811513:
                    if (action.equals("tec.happy.wallartify.anniversary_update")) {
                        if (context != null) {
                            // All instance ids of this provider are fetched, so a single broadcast
                            // refreshes every placed anniversary widget.
                            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AnniversaryWidget.class));
                            for (int appWidgetId : appWidgetIds) {
                                WidgetUpdater.updateAppWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The flag is set again on every update, not only in onEnabled, so it is re-marked
        // whenever the system updates placed widgets.
        WidgetPrefs.INSTANCE.markWidgetActive(this.getClass().getSimpleName());
        for (int appWidgetId : appWidgetIds) {
            WidgetUpdater.updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        // The system calls onDisabled when the last instance is removed. After that the configure
        // screen takes the pin path instead of broadcasting an update.
        WidgetPrefs.INSTANCE.markWidgetInactive(this.getClass().getSimpleName());
    }

    @Override
    public void onEnabled(Context context) {
        WidgetPrefs.INSTANCE.markWidgetActive(this.getClass().getSimpleName());
    }
}
