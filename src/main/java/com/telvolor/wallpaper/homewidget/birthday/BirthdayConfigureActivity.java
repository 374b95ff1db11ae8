/*
 * Lets the user choose a birthday date and a caption for a home-screen birthday widget, shows a
 * live preview, and saves both to WidgetPrefs' key-value store. saveCalendar is the shared state:
 * initView loads it from the store, the date picker writes to it, and refreshView rebuilds the
 * preview from it. The confirm button saves "birthday_date" and "birthday_title". It then either
 * broadcasts an update action to BirthdayWidget, if that widget is already active, or asks
 * WidgetPrefs to pin a new widget. initView writes to views, so it must run only after the binding
 * is inflated.
 */
package com.telvolor.wallpaper.homewidget.birthday;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.telvolor.common.base.BaseActivity;
import com.telvolor.wallpaper.controler.AnalyticsTracker;
import com.telvolor.wallpaper.databinding.FragmentBirthdayBinding;
import com.telvolor.wallpaper.ui.BrowserActivity;

import widgetstore.WidgetPrefs;

import java.util.Calendar;

import kotlin.text.StringsKt;

import m6.CalendarUtils;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import statusbar.StatusBarHelper;

import tec.happy.wallartify.R;

public final class BirthdayConfigureActivity extends BaseActivity {
    private FragmentBirthdayBinding binding;
    private String title = "";
    /**
     * Starts at the current time and changes only when a nonzero stored date is loaded or a date
     * is picked; its millis are the value saved as "birthday_date".
     */
    private final Calendar saveCalendar = Calendar.getInstance();


    private void initView() {
        // Uses the localized "until your birthday" string when no title has been stored.
        title = String.valueOf(WidgetPrefs.INSTANCE.getStore().decodeString("birthday_title", getResources().getString(R.string.until_your_birthday)));
        long birthday = WidgetPrefs.INSTANCE.getStore().decodeLong("birthday_date", 0L);
        // A stored 0 means no date was saved, so the calendar keeps today's date.
        if (birthday != 0) {
            saveCalendar.setTimeInMillis(birthday);
        }
        int year = saveCalendar.get(Calendar.YEAR);
        int month = saveCalendar.get(Calendar.MONTH);
        int day = saveCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1; for example, year 1990, MONTH 2, day 5 is
        // shown as 1990-03-05.
        binding.targetDate.setText(String.format("%02d-%02d-%02d", year, month + 1, day));
        refreshView();

        String widgetId = BirthdayWidget.class.getSimpleName();
        // The button says plain "save" when the widget is already placed or pinning is
        // unavailable, since confirm then cannot add a widget; otherwise it offers save-and-add.
        if (WidgetPrefs.INSTANCE.isWidgetActive(widgetId) || !WidgetPrefs.INSTANCE.isPinSupported(this)) {
            binding.confirmBtn.setText(getString(R.string.save));
        } else {
            binding.confirmBtn.setText(getString(R.string.save_and_add_to_desktop));
        }
    }

    private void refreshView() {
        binding.widgetView.constellation.setText(WidgetPrefs.INSTANCE.getConstellation(saveCalendar.getTimeInMillis()));
        int year = saveCalendar.get(Calendar.YEAR);
        int month = saveCalendar.get(Calendar.MONTH);
        int day = saveCalendar.get(Calendar.DAY_OF_MONTH);
        binding.widgetView.bottomDate.setText(String.format("%02d-%02d-%02d", year, month + 1, day));

        // Days until the next occurrence of the saved month and day
        long nowTime = System.currentTimeMillis();
        // This calendar starts at the current instant and only its month and day are replaced, so
        // it keeps this year and the present time of day.
        Calendar birthday = Calendar.getInstance();
        int currentYear = CalendarUtils.getYear(birthday);
        birthday.set(Calendar.MONTH, month);
        birthday.set(Calendar.DAY_OF_MONTH, day);
        long targetMillis = birthday.getTimeInMillis();
        long daysBetween;
        // Counts to this year's date if it is still ahead, otherwise to the same date next year.
        // The division truncates partial days, so a target 36 hours away gives 1. The calendar is
        // created just after nowTime is read, so a birthday falling today normally gives 0.
        if (nowTime < targetMillis) {
            daysBetween = (targetMillis - nowTime) / (1000L * 60L * 60L * 24L);
        } else {
            birthday.set(Calendar.YEAR, birthday.get(Calendar.YEAR) + 1);
            targetMillis = birthday.getTimeInMillis();
            daysBetween = (targetMillis - nowTime) / (1000L * 60L * 60L * 24L);
        }
        binding.widgetView.leftDays.setText(String.valueOf(daysBetween));
        binding.widgetView.inputText.setText(title);
        // Age is the current year minus the birth year; a birth year that is not earlier than the
        // current year shows "-".
        if (currentYear > year) {
            binding.widgetView.age.setText(String.valueOf(currentYear - year));
        } else {
            binding.widgetView.age.setText("-");
        }

    }

    /**
     * Opens the picker preset to saveCalendar; a pick updates the calendar, the date label and the
     * preview, but nothing is stored until confirm.
     */
    private void showDatePickerDialog() {
        int year = saveCalendar.get(Calendar.YEAR);
        int month = saveCalendar.get(Calendar.MONTH);
        int day = saveCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(BirthdayConfigureActivity.this,
                (datePicker, selectedYear, selectedMonth, dayOfMonth) -> {
                    saveCalendar.set(Calendar.YEAR, selectedYear);
                    saveCalendar.set(Calendar.MONTH, selectedMonth);
                    saveCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    binding.targetDate.setText(String.format("%02d-%02d-%02d", selectedYear, selectedMonth + 1, dayOfMonth));
                    refreshView();
                }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, Boolean.TRUE);

        binding = FragmentBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backView.setOnClickListener(view -> finish());
        binding.targetDateLayout.setOnClickListener(view -> {
            showDatePickerDialog();
        });

        // Only afterTextChanged does anything: the trimmed text becomes title and is mirrored into
        // the preview right away, but it is stored only on confirm.
        binding.displayContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                if (text != null) {
                    String trimmed = StringsKt.trim(text).toString();
                    title = trimmed;
                    binding.widgetView.inputText.setText(title);
                }
            }
        });

        // Opens the in-app browser on a how-to-add guide page and logs a help event.
        binding.help.setOnClickListener(view -> {
            Intent intent = new Intent(BirthdayConfigureActivity.this, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("wallive_privacy_policy_url_key", "https://www.example-app.example/h5/guidelines/bootstrapping.html");
            bundle.putString("wallive_title_key", "How to add");
            intent.putExtras(bundle);
            startActivity(intent);

            AnalyticsTracker.logEvent("/widget/birthday/Help", null, 1, null);
        });

        binding.confirmBtn.setOnClickListener(view -> {
            // Moves focus off the caption field before saving.
            binding.confirmBtn.requestFocus();
            binding.displayContent.clearFocus();
            // Both values are written before the add-or-update branch, so whichever path renders
            // the widget reads the new data.
            WidgetPrefs.INSTANCE.getStore().encode("birthday_date", saveCalendar.getTimeInMillis());
            WidgetPrefs.INSTANCE.getStore().encode("birthday_title", title);
            String action = "add";
            String widgetId = BirthdayWidget.class.getSimpleName();
            // An already active widget is refreshed through the update action, which
            // BirthdayWidget.onReceive handles by redrawing every instance; the analytics action
            // becomes "save".
            if (WidgetPrefs.INSTANCE.isWidgetActive(widgetId)) {
                action = "save";
                Intent intent = new Intent(this, BirthdayWidget.class);
                intent.setAction("tec.happy.wallartify.birthday_update");
                sendBroadcast(intent);
                Toast.makeText(this, R.string.widget_save_success, Toast.LENGTH_SHORT).show();
            } else {
                // Otherwise a pin request is made with the success action that BirthdayWidget
                // later receives; a false result shows the failure toast.
                boolean isSupported = WidgetPrefs.INSTANCE.requestPinWidget(this, BirthdayWidget.class, "tec.happy.wallartify.widget_add_success");
                if (!isSupported)
                    Toast.makeText(BirthdayConfigureActivity.this, R.string.widget_add_failed, Toast.LENGTH_SHORT).show();
            }
            AnalyticsTracker.logEventWithParams("Home/Widget/Birthday", null, MapsKt.mapOf(
                    TuplesKt.to("action", action)
            ), 1, null);
        });

        // Runs after the binding and listeners are set up, because it fills the views.
        initView();

        AnalyticsTracker.logPageEvent("Home/Widget/Birthday", "show_ve");
    }

    public final String getBirthdayTitle() {
        return title;
    }

    /**
     * Only assigns the field; the preview is not refreshed.
     */
    public final void setTitle(String title) {
        this.title = title;
    }
}
