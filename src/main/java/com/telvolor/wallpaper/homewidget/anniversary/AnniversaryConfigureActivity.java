/*
 * Lets the user pick an anniversary date, time and title, shows a countdown preview in an embedded
 * widget layout, and saves the choice to WidgetPrefs. onCreate inflates the binding and wires the
 * listeners before initView loads stored values, because every method writes through binding. The
 * shared saveCalendar holds the pending moment: the pickers edit it, and refreshView recomputes
 * the countdown from it. Confirming stores the date and title, then either broadcasts an update to
 * an anniversary widget already placed or asks the launcher to pin a new one.
 */
package com.telvolor.wallpaper.homewidget.anniversary;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.telvolor.common.base.BaseActivity;
import com.telvolor.wallpaper.controler.AnalyticsTracker;
import com.telvolor.wallpaper.databinding.FragmentAnniversaryBinding;
import com.telvolor.wallpaper.ui.BrowserActivity;

import widgetstore.WidgetPrefs;

import java.util.Calendar;

import kotlin.text.StringsKt;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import statusbar.StatusBarHelper;

import tec.happy.wallartify.R;

public final class AnniversaryConfigureActivity extends BaseActivity {
    private String title = "";
    /**
     * Pending target moment. It starts at the current time and is replaced by the stored value
     * when one exists.
     */
    private final Calendar saveCalendar = Calendar.getInstance();
    private FragmentAnniversaryBinding binding;

    private void initView() {
        title = String.valueOf(WidgetPrefs.INSTANCE.getStore().decodeString("anniversary_title", getResources().getString(R.string.anniversary)));
        // A stored 0 is treated as nothing saved, which leaves both calendars at the current time.
        long timeInMillis = WidgetPrefs.INSTANCE.getStore().decodeLong("anniversary_date", 0L);
        Calendar target = Calendar.getInstance();
        if (timeInMillis != 0) {
            target.setTimeInMillis(timeInMillis);
            saveCalendar.setTimeInMillis(timeInMillis);
        }
        int year = target.get(Calendar.YEAR);
        int month = target.get(Calendar.MONTH);
        int day = target.get(Calendar.DAY_OF_MONTH);
        int hour = target.get(Calendar.HOUR_OF_DAY);
        int minute = target.get(Calendar.MINUTE);
        // Calendar months are zero-based, hence the plus one. %02d pads month and day, so month
        // index 2 with day 5 prints as -03-05 after the year.
        binding.targetDate.setText(String.format("%02d-%02d-%02d", year, month + 1, day));
        binding.targetTime.setText(String.format("%02d:%02d", hour, minute));
        refreshView();
        binding.widgetView.showDate.setText(String.format("%02d-%02d-%02d", year, month + 1, day));
        // The text field is not filled in here, so the preview shows the stored title until the
        // user types.
        binding.widgetView.bottomLogo.setText(title);
        // The button reads "save and add" only when no anniversary widget is marked active and
        // pinning is supported; otherwise it reads "save". The click handler itself branches on
        // isWidgetActive alone.
        if (!WidgetPrefs.INSTANCE.isWidgetActive(AnniversaryWidget.class.getSimpleName())
                && WidgetPrefs.INSTANCE.isPinSupported(this)) {
            binding.confirmBtn.setText(getString(R.string.save_and_add_to_desktop));
        } else {
            binding.confirmBtn.setText(getString(R.string.save));
        }

    }

    // Shows the remaining days and hours until the saved date, or "-" once it has passed
    private void refreshView() {
        long target = saveCalendar.getTimeInMillis();
        long now = System.currentTimeMillis();
        // A target exactly equal to now falls to the else branch and shows 0 days and 0 hours.
        if (target < now) {
            binding.widgetView.dayNum.setText("-");
            binding.widgetView.hourNum.setText("-");
        } else {
            // Whole seconds remaining, truncated by integer division. For example, 200,000,000 ms
            // gives 200,000 s, which is 2 days (172,800 s) with 27,200 s left over, shown as 7
            // hours.
            long diff = (target - now) / 1000;
            long day = diff / (24 * 60 * 60);
            long hour = diff % (24 * 60 * 60) / 3600;
            binding.widgetView.dayNum.setText(String.valueOf(day));
            binding.widgetView.hourNum.setText(String.valueOf(hour));
        }
    }

    private void showDatePickerDialog() {
        int year = saveCalendar.get(Calendar.YEAR);
        int month = saveCalendar.get(Calendar.MONTH);
        int day = saveCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view, selectedYear, selectedMonth, dayOfMonth) -> {
                    // DatePickerDialog reports zero-based months like Calendar, so selectedMonth is
                    // stored unchanged and shown plus one.
                    saveCalendar.set(Calendar.YEAR, selectedYear);
                    saveCalendar.set(Calendar.MONTH, selectedMonth);
                    // Only the date fields change, so an hour and minute chosen earlier are kept.
                    saveCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    binding.targetDate.setText(String.format("%02d-%02d-%02d", selectedYear, selectedMonth + 1, dayOfMonth));
                    binding.widgetView.showDate.setText(String.format("%02d-%02d-%02d", selectedYear, selectedMonth + 1, dayOfMonth));
                    refreshView();
                },
                year, month, day);
        datePickerDialog.show();
    }

    private void showTimePickerDialog() {
        int hour = saveCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = saveCalendar.get(Calendar.MINUTE);
        // 创建时间选择弹窗并显示
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                (view, selectedHour, selectedMinute) -> {
                    // Only hour and minute change, so seconds and milliseconds keep whatever
                    // saveCalendar already held, from the current time or the stored value.
                    saveCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                    saveCalendar.set(Calendar.MINUTE, selectedMinute);
                    binding.targetTime.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                    refreshView();
                },
                hour,
                minute,
                true
        );
        timePickerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, Boolean.TRUE);
        binding = FragmentAnniversaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backView.setOnClickListener(v -> finish());
        binding.targetDateLayout.setOnClickListener(v -> showDatePickerDialog());
        binding.targetTimeLayout.setOnClickListener(v -> showTimePickerDialog());
        binding.help.setOnClickListener(v -> {
            Intent intent = new Intent(this, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("wallive_privacy_policy_url_key", "https://www.guides.example/h5/guidelines/bootstrapping.html");
            bundle.putString("wallive_title_key", "How to add");
            intent.putExtras(bundle);
            startActivity(intent);
            AnalyticsTracker.logEvent("/widget/anniversary/Help", null, 1, null);
        });
        // Each edit stores the trimmed text in title and mirrors it in the preview. A string that
        // trims to empty is accepted as the title.
        binding.displayContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String trimmed = StringsKt.trim(s).toString();
                    title = trimmed;
                    binding.widgetView.bottomLogo.setText(trimmed);
                }
            }
        });
        binding.confirmBtn.setOnClickListener(v -> {
            String actionName;
            // Moving focus to the button and clearing it from the text field ends editing before
            // the values are saved.
            binding.confirmBtn.requestFocus();
            binding.displayContent.clearFocus();
            // Both values are written before the branch, so they are stored whether an update or a
            // pin request follows, even if the pin request fails.
            WidgetPrefs.INSTANCE.getStore().encode("anniversary_date", saveCalendar.getTimeInMillis());
            WidgetPrefs.INSTANCE.getStore().encode("anniversary_title", title);
            // This is the flag that AnniversaryWidget sets in onEnabled and onUpdate and clears in
            // onDisabled.
            if (WidgetPrefs.INSTANCE.isWidgetActive(AnniversaryWidget.class.getSimpleName())) {
                actionName = "save";
                Intent intent = new Intent(this, AnniversaryWidget.class);
                // AnniversaryWidget.onReceive matches this action and refreshes every placed
                // instance.
                intent.setAction("tec.happy.wallartify.anniversary_update");
                sendBroadcast(intent);
                Toast.makeText(this, R.string.widget_save_success, Toast.LENGTH_SHORT).show();
            } else {
                actionName = "add";
                // The success action is passed along with the pin request, and AnniversaryWidget
                // shows a success toast when it receives that action. A false return shows a
                // failure toast here instead.
                if (!WidgetPrefs.INSTANCE.requestPinWidget(this, AnniversaryWidget.class, "tec.happy.wallartify.widget_add_success")) {
                    Toast.makeText(this, R.string.widget_add_failed, Toast.LENGTH_SHORT).show();
                }
            }
            // The logged action is "save" for an existing widget and "add" for a pin attempt,
            // whether or not the pin succeeded.
            AnalyticsTracker.logEventWithParams(
                    "Home/Widget/Anniversary",
                    null,
                    MapsKt.mapOf(TuplesKt.to("action", actionName)),
                    1,
                    null
            );
        });
        // Runs after the TextWatcher is attached. initView never sets the text field, so the
        // watcher cannot overwrite the loaded title.
        initView();
        AnalyticsTracker.logPageEvent(
                "Home/Widget/Anniversary",
                "show_ve"
        );
    }
}
