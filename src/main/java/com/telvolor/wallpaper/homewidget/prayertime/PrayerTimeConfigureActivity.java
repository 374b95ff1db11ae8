package com.telvolor.wallpaper.homewidget.prayertime;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.telvolor.common.base.BaseActivity;
import com.telvolor.wallpaper.controler.AnalyticsTracker;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import statusbar.StatusBarHelper;

import tec.happy.wallartify.R;

import widgetstore.WidgetPrefs;

/**
 * Set-up screen of the prayer-time widget: shows whether prayer times are stored for it
 * ("prayer_time_list", the list the widget draws) and adds the widget to the desktop, or
 * refreshes the placed ones. Nothing in the app fetches or computes prayer times yet, so this
 * screen writes no list.
 */
public final class PrayerTimeConfigureActivity extends BaseActivity {
    /** The widget class by name, the same key its provider marks itself active under. */
    private static final String WIDGET_CLASS = "com.telvolor.wallpaper.homewidget.prayertime.PrayerTimeWidget";
    private static final String WIDGET_ID = "PrayerTimeWidget";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, 0, Boolean.TRUE);
        setContentView(R.layout.activity_prayer_time_configure);
        findViewById(R.id.backView).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.prayerState)).setText(stateText());
        TextView confirmBtn = findViewById(R.id.confirmBtn);
        if (!WidgetPrefs.INSTANCE.hasWidget(WIDGET_ID) && WidgetPrefs.INSTANCE.canPinWidget(this)) {
            confirmBtn.setText(getString(R.string.save_and_add_to_desktop));
        } else {
            confirmBtn.setText(getString(R.string.save));
        }
        confirmBtn.setOnClickListener(v -> confirm());
        AnalyticsTracker.logPageEvent("Home/Widget/Prayer", "show_ve");
    }

    /** The number of days in the stored prayer list, or that there is none. */
    private String stateText() {
        String list = WidgetPrefs.INSTANCE.getKv().decodeString("prayer_time_list", null);
        if (list != null) {
            try {
                int days = new JSONArray(list).length();
                if (days > 0) {
                    return getString(R.string.widget_prayer_saved, days);
                }
            } catch (JSONException ignored) {
                // An unreadable list is shown as no list, as the widget does.
            }
        }
        return getString(R.string.widget_prayer_no_data);
    }

    private void confirm() {
        ComponentName widget = new ComponentName(this, WIDGET_CLASS);
        String action;
        if (WidgetPrefs.INSTANCE.hasWidget(WIDGET_ID)) {
            action = "save";
            Intent intent = new Intent("tec.happy.wallartify.prayer_time_update");
            intent.setComponent(widget);
            sendBroadcast(intent);
            Toast.makeText(this, R.string.widget_save_success, Toast.LENGTH_SHORT).show();
        } else {
            action = "add";
            if (!WidgetPrefs.INSTANCE.requestPinWidget(this, widget, "tec.happy.wallartify.widget_add_success")) {
                Toast.makeText(this, R.string.widget_add_failed, Toast.LENGTH_SHORT).show();
            }
        }
        AnalyticsTracker.logEventWithParams("Home/Widget/Prayer", null, MapsKt.mapOf(TuplesKt.to("action", action)), 1, null);
    }
}
