/*
 * Lets the user type a latitude and longitude, recomputes the prayer times on every edit to redraw
 * an in-page preview, and on confirm saves them and then updates or pins the widget. Both text
 * fields share one watcher that feeds prayerTimes into refreshPreview. confirm calls prayerTimes
 * again, so the saved list comes from the fields as they read at the tap. The preview is drawn by
 * applying the same RemoteViews the widget code fills.
 */
package com.telvolor.wallpaper.homewidget.prayertime;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvolor.common.base.BaseActivity;
import com.telvolor.wallpaper.controler.AnalyticsTracker;
import com.telvolor.wallpaper.databinding.PrayerTimeWidgetBinding;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import prayer.PrayerTime;

import statusbar.StatusBarHelper;

import tec.happy.wallartify.R;

import widgetstore.WidgetPrefs;

/**
 * Set-up screen of the prayer-time widget, like the anniversary one: the place's latitude and
 * longitude, a live preview of the widget, and Save, which stores 30 days of prayer times from
 * today ("prayer_time_list", the list the widget draws) and refreshes the placed widgets or adds
 * one to the desktop.
 */
public final class PrayerTimeConfigureActivity extends BaseActivity {
    /**
     * Number of consecutive days, starting today, computed for a place. Days for which
     * PrayerTime.forDay gives null are left out, so a list can be shorter.
     */
    private static final int DAYS = 30;

    private PrayerTimeWidgetBinding preview;
    private EditText latitude;
    private EditText longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, Boolean.TRUE);
        setContentView(R.layout.activity_prayer_time_configure);
        findViewById(R.id.backView).setOnClickListener(v -> finish());
        preview = PrayerTimeWidgetBinding.bind(findViewById(R.id.widgetView));
        latitude = findViewById(R.id.latitude);
        longitude = findViewById(R.id.longitude);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit of either field; until the first edit, the preview shows
                // the layout as inflated.
                refreshPreview(prayerTimes());
            }
        };
        latitude.addTextChangedListener(watcher);
        longitude.addTextChangedListener(watcher);
        TextView confirmBtn = findViewById(R.id.confirmBtn);
        String widgetId = PrayerTimeWidget.class.getSimpleName();
        // The label offers adding to the desktop only while no prayer widget is active and
        // isPinSupported holds.
        if (!WidgetPrefs.INSTANCE.isWidgetActive(widgetId) && WidgetPrefs.INSTANCE.isPinSupported(this)) {
            confirmBtn.setText(getString(R.string.save_and_add_to_desktop));
        } else {
            confirmBtn.setText(getString(R.string.save));
        }
        confirmBtn.setOnClickListener(v -> confirm());
        AnalyticsTracker.logPageEvent("Home/Widget/Prayer", "show_ve");
    }

    /** The prayer times of the typed place from today on, or null while the place is no valid one. */
    private List<PrayerTime> prayerTimes() {
        double lat;
        double lng;
        try {
            // Both fields must parse: an empty or non-numeric field throws NumberFormatException
            // and yields null.
            lat = Double.parseDouble(latitude.getText().toString().trim());
            lng = Double.parseDouble(longitude.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
        // Range check: "45.5" and "-73.6" pass, while a latitude of 91 or a longitude of -181
        // yields null.
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return null;
        }
        List<PrayerTime> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAYS; i++) {
            PrayerTime day = PrayerTime.forDay(lat, lng, today.plusDays(i));
            if (day != null) {
                list.add(day);
            }
        }
        return list;
    }

    /** Draws the preview as the widget draws itself, the set-up hint while there is no day to show. */
    private void refreshPreview(List<PrayerTime> list) {
        // findCurrentPrayerTime picks the entry to show from the list. A null list or a null pick
        // shows the error layout instead.
        PrayerTime today = list == null ? null : PrayerTimeWidgetKt.findCurrentPrayerTime(list);
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.prayer_time_widget);
        views.setViewVisibility(R.id.error_layout, today == null ? View.VISIBLE : View.GONE);
        PrayerTimeWidgetKt.bindPrayerTimes(today, views);
        // reapply sets the views of the existing preview hierarchy instead of inflating a new one,
        // so the preview must have the same layout as R.layout.prayer_time_widget.
        views.reapply(this, preview.getRoot());
    }

    private void confirm() {
        List<PrayerTime> list = prayerTimes();
        if (list == null) {
            Toast.makeText(this, R.string.widget_prayer_coordinates, Toast.LENGTH_SHORT).show();
            return;
        }
        // Written before either branch below runs, so the update broadcast and the pin request
        // both come after the save.
        WidgetPrefs.INSTANCE.getStore().encode("prayer_time_list", new Gson().toJson(list));
        String action;
        // An active widget is refreshed through a broadcast carrying the update action. Otherwise
        // a pin request is made, and a false result shows the failure toast.
        if (WidgetPrefs.INSTANCE.isWidgetActive(PrayerTimeWidget.class.getSimpleName())) {
            action = "save";
            Intent intent = new Intent(this, PrayerTimeWidget.class);
            intent.setAction("tec.happy.wallartify.prayer_time_update");
            sendBroadcast(intent);
            Toast.makeText(this, R.string.widget_save_success, Toast.LENGTH_SHORT).show();
        } else {
            action = "add";
            if (!WidgetPrefs.INSTANCE.requestPinWidget(this, PrayerTimeWidget.class, "tec.happy.wallartify.widget_add_success")) {
                Toast.makeText(this, R.string.widget_add_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // The action parameter is "save" or "add", matching the branch taken.
        AnalyticsTracker.logEventWithParams("Home/Widget/Prayer", null, MapsKt.mapOf(TuplesKt.to("action", action)), 1, null);
    }
}
