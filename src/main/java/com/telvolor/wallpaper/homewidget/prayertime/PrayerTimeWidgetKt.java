/*
 * Builds the prayer-time widget's views from a JSON list of PrayerTime entries kept in
 * WidgetPrefs' store under "prayer_time_list". updateWidget reads and parses that list,
 * findCurrentPrayerTime picks the entry covering the present moment, and bindPrayerTimes writes
 * its six times and formatted Hijri date into the RemoteViews before they are pushed for one
 * widget id. A missing list or any failure while parsing or binding shows the error layout
 * instead.
 */
package com.telvolor.wallpaper.homewidget.prayertime;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolor.wallpaper.SplashActivity;

import hijri.HijriMonths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

import prayer.PrayerTime;

import widgetstore.WidgetPrefs;

import tec.happy.wallartify.R;

public final class PrayerTimeWidgetKt {
    /**
     * Returns the first entry, in list order, whose window strictly contains the current time, or
     * null when none does; e.g. timestamp 1000 with now 5000 qualifies, while now equal to the
     * timestamp does not.
     */
    public static final PrayerTime findCurrentPrayerTime(List<PrayerTime> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<PrayerTime> matching = new ArrayList<>();
        for (PrayerTime prayerTime : list) {
            // entry applies from its timestamp for one day (86400000 ms)
            if (prayerTime.getTimestamp() < currentTimeMillis && prayerTime.getTimestamp() + 86400000 > currentTimeMillis) {
                matching.add(prayerTime);
            }
        }
        if (matching.isEmpty()) {
            return null;
        }
        return matching.get(0);
    }

    public static final void bindPrayerTimes(PrayerTime prayerTime, RemoteViews remoteViews) {
        List<String> parts;
        // A null entry leaves every text view as the layout defines it.
        if (prayerTime != null) {
            remoteViews.setTextViewText(R.id.tv_asr_time, prayerTime.getAsr());
            remoteViews.setTextViewText(R.id.tv_sunrise_time, prayerTime.getSunrise());
            remoteViews.setTextViewText(R.id.tv_fajr_time, prayerTime.getFajr());
            remoteViews.setTextViewText(R.id.tv_dhuhr_time, prayerTime.getDhuhr());
            remoteViews.setTextViewText(R.id.tv_maghrib_time, prayerTime.getMaghrib());
            remoteViews.setTextViewText(R.id.tv_ishaa_time, prayerTime.getIshaa());
            parts = StringsKt.split(prayerTime.getHijriDate(), new String[]{"-"}, false, 0);
            // Expects year-month-day; e.g. "1445-09-12" becomes "12 <name of month 9> 1445", with
            // leading zeros dropped by parseInt. Any other part count leaves the date view
            // unchanged, and a non-numeric part throws NumberFormatException up to updateWidget's
            // catch.
            if (parts.size() == 3) {
                String format = String.format("%s %s %s", Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(parts.get(2))), HijriMonths.INSTANCE.monthName(Integer.parseInt(parts.get(1))), Integer.valueOf(Integer.parseInt(parts.get(0)))}, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                remoteViews.setTextViewText(R.id.tv_hijrah_date, format);
            }
        }
    }

    public static final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.prayer_time_widget);
        // With no stored list, the error layout is shown.
        String listJson = WidgetPrefs.INSTANCE.getStore().decodeString("prayer_time_list", null);
        if (listJson == null) {
            remoteViews.setViewVisibility(R.id.error_layout, View.VISIBLE);
        } else {
            try {
                // The layout is hidden before parsing so that a failure below can show it again.
                remoteViews.setViewVisibility(R.id.error_layout, View.GONE);
                Object fromJson = new Gson().fromJson(listJson, new TypeToken<List<? extends PrayerTime>>() {
                }.getType());
                // Gson returns null for empty input; this check then throws, and the catch below
                // shows the error layout.
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(list, ob\u2026t<PrayerTime>>() {}.type)");
                bindPrayerTimes(findCurrentPrayerTime((List) fromJson), remoteViews);
            } catch (Exception unused) {
                remoteViews.setViewVisibility(R.id.error_layout, View.VISIBLE);
            }
        }
        // Tapping the widget opens SplashActivity with these extras; "tab_index" is put as a
        // String, so the receiving side has to read it as one.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("tab_index", "1");
        intent.putExtra("PortalType", "widget_prayer");
        // Intent.FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is the same for every widget id, so all instances share one
        // PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.bg, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        // This replaces the whole view set for this one id, so each call has to rebuild every view
        // it needs.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
