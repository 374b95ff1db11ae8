/*
 * Home-screen widget provider for the birthday widget. It keeps WidgetPrefs' active flag in step
 * with the standard enable and disable callbacks, and redraws every instance through
 * WidgetUpdater.updateWidget. onReceive also handles two custom actions: the update broadcast sent
 * by the configure screen, and the pin-success callback.
 */
package com.telvolor.wallpaper.homewidget.birthday;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import widgetstore.WidgetPrefs;

import l6.WidgetUpdater;

import tec.happy.wallartify.R;

public final class BirthdayWidget extends AppWidgetProvider {
    public BirthdayWidget() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The super call still dispatches the standard widget broadcasts to onUpdate, onEnabled
        // and onDisabled.
        super.onReceive(context, intent);
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                // Asks the manager for every placed instance of this provider and redraws each
                // with the newly saved data.
                case "tec.happy.wallartify.birthday_update":
                    if (context != null) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        ComponentName componentName = new ComponentName(context, BirthdayWidget.class);
                        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                        int length = appWidgetIds.length;
                        for (int i = 0; i < length; ++i) {
                            int appWidgetId = appWidgetIds[i];
                            WidgetUpdater.updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                        }
                    }
                    break;
                // Arrives after a pin request made with this action succeeds.
                case "tec.happy.wallartify.widget_add_success":
                    Toast.makeText(context, R.string.widget_add_success, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetPrefs instance = WidgetPrefs.INSTANCE;
        String simpleName = this.getClass().getSimpleName();
        // Marking the widget active here as well as in onEnabled sets the flag again on every
        // system update.
        instance.markWidgetActive(simpleName);

        int i = 0;

        while (true) {
            // An empty id array returns at once.
            if (i >= appWidgetIds.length) {
                return;
            }

            int appWidgetId = appWidgetIds[i];
            WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
            ++i;
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Clearing the flag makes the configure screen offer save-and-add again.
        WidgetPrefs instance = WidgetPrefs.INSTANCE;
        String simpleName = this.getClass().getSimpleName();
        instance.markWidgetInactive(simpleName);
    }

    @Override
    public void onEnabled(Context context) {
        WidgetPrefs instance = WidgetPrefs.INSTANCE;
        String simpleName = this.getClass().getSimpleName();
        instance.markWidgetActive(simpleName);
    }
}
