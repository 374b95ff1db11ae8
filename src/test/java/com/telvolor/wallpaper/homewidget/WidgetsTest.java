/*
 * Tests the anniversary, birthday and prayer-time home-screen widgets. Each set-up screen is
 * opened from the main screen's Widget tab, filled in as a user would, and the widget's views are
 * read back through Robolectric's shadowed AppWidgetManager. Widgets are placed with createWidget
 * before or after saving, and their texts are compared with the set-up screen's own preview. The
 * prayer widget's tap is followed back into the app. A plain unit test checks which day
 * findCurrentPrayerTime picks. The main looper is idled after clicks, so posted work reaches the
 * widgets.
 */
package com.telvolor.wallpaper.homewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.SplashActivity;
import com.telvolor.wallpaper.homewidget.anniversary.AnniversaryWidget;
import com.telvolor.wallpaper.homewidget.birthday.BirthdayWidget;
import com.telvolor.wallpaper.homewidget.prayertime.PrayerTimeWidget;
import com.telvolor.wallpaper.homewidget.prayertime.PrayerTimeWidgetKt;
import com.telvolor.wallpaper.ui.WalliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.TimeZone;

import hijri.HijriMonths;
import prayer.PrayerTime;
import tec.happy.wallartify.R;
import widgetstore.WidgetPrefs;

/** The three home-screen widgets, set up from the main screen's Widget tab. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * The six time views, in the order of the day's prayers; the test requires each shown time to
     * be later than the one before.
     */
    private static final int[] PRAYER_TIMES = {R.id.tv_fajr_time, R.id.tv_sunrise_time, R.id.tv_dhuhr_time,
            R.id.tv_asr_time, R.id.tv_maghrib_time, R.id.tv_ishaa_time};

    @Test
    public void anniversarySavedToAPlacedWidgetShowsItsDateTitleAndDaysLeft() throws Exception {
        // Placed before set-up, so saving has to update an existing widget.
        int id = widgets().createWidget(AnniversaryWidget.class, R.layout.anniversary_widget);
        Activity screen = openFromWidgetTab(com.telvolor.wallpaper.R.id.widgetAnniversary);
        // Ten days from today.
        LocalDate date = LocalDate.now().plusDays(10);
        pickDate(screen, date);
        ((TextView) screen.findViewById(R.id.displayContent)).setText("Wedding");
        screen.findViewById(R.id.confirmBtn).performClick();
        idle();

        View widget = widgets().getViewFor(id);
        assertEquals(date.toString(), text(widget, R.id.showDate));
        assertEquals("Wedding", text(widget, R.id.bottomLogo));
        // A date ten days ahead is expected to show 9 days left.
        assertEquals("9", text(widget, R.id.dayNum));
        // The set-up screen's preview is expected to show the same date as the widget.
        assertEquals(date.toString(), text(screen.findViewById(R.id.widgetView), R.id.showDate));
    }

    @Test
    public void birthdaySavedAndAddedToTheDesktopShowsSignDaysLeftAndAge() throws Exception {
        // With pinning supported, the confirm button is expected to offer adding to the desktop.
        widgets().setRequestPinAppWidgetSupported(true);
        Activity screen = openFromWidgetTab(com.telvolor.wallpaper.R.id.widgetBirthday);
        TextView confirm = screen.findViewById(R.id.confirmBtn);
        assertEquals("Save and add to desktop", confirm.getText().toString());
        // Five days ahead in the year thirty years back, so 5 days are expected to be left.
        LocalDate birth = LocalDate.now().minusYears(30).plusDays(5);
        pickDate(screen, birth);
        ((TextView) screen.findViewById(R.id.displayContent)).setText("Mia");
        confirm.performClick();
        idle();
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast());

        // A widget created after saving is expected to read the saved birthday.
        View widget = widgets().getViewFor(widgets().createWidget(BirthdayWidget.class, R.layout.birthday_widget));
        // The expected sign comes from WidgetPrefs, given the birth date's local midnight in
        // milliseconds.
        long birthMillis = birth.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(WidgetPrefs.INSTANCE.getConstellation(birthMillis), text(widget, R.id.constellation));
        assertEquals("5", text(widget, R.id.leftDays));
        // Age is expected as the current year minus the birth year.
        assertEquals(String.valueOf(LocalDate.now().getYear() - birth.getYear()), text(widget, R.id.age));
        assertEquals("Mia", text(widget, R.id.inputText));
    }

    @Test
    public void prayerTimesSavedForAPlaceShowTodayInOrderAndAnUnreadableListShowsTheError() throws Exception {
        int id = widgets().createWidget(PrayerTimeWidget.class, R.layout.prayer_time_widget);
        View widget = widgets().getViewFor(id);
        // Before any place is saved, the widget shows its error layout.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.error_layout).getVisibility());

        Activity screen = openFromWidgetTab(com.telvolor.wallpaper.R.id.widgetPrayerTime);
        // On the equator at the longitude of this zone's offset, the day's times run from dawn to night.
        double longitude = Math.max(-180, Math.min(180, TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 240_000.0));
        ((TextView) screen.findViewById(R.id.latitude)).setText("0");
        ((TextView) screen.findViewById(R.id.longitude)).setText(String.valueOf(longitude));
        // The longitude entered above is the zone's offset in milliseconds divided by 240,000, the
        // milliseconds in which the Earth turns one degree. An offset of +3 hours, 10,800,000 ms,
        // gives 45, clamped to ±180.
        screen.findViewById(R.id.confirmBtn).performClick();
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        assertEquals(View.GONE, widget.findViewById(R.id.error_layout).getVisibility());
        // Starting at midnight, each time must be strictly later than the previous one, and the
        // set-up screen must show the same text.
        LocalTime previous = LocalTime.MIN;
        for (int time : PRAYER_TIMES) {
            LocalTime shown = LocalTime.parse(text(widget, time));
            assertTrue(shown + " after " + previous, shown.isAfter(previous));
            previous = shown;
            assertEquals(text(widget, time), text(screen.findViewById(R.id.widgetView), time));
        }
        // Built from the JDK's Hijrah calendar for today: day, month name from HijriMonths, then
        // year.
        HijrahDate today = HijrahDate.now();
        assertEquals(today.get(ChronoField.DAY_OF_MONTH) + " " + HijriMonths.INSTANCE.monthName(today.get(ChronoField.MONTH_OF_YEAR))
                + " " + today.get(ChronoField.YEAR), text(widget, R.id.tv_hijrah_date));

        // Stores text that is not a list under the key the widget reads, then sends the widget's
        // update action. The widget is expected to fall back to its error layout.
        WidgetPrefs.INSTANCE.getStore().encode("prayer_time_list", "not a list");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, PrayerTimeWidget.class).setAction("tec.happy.wallartify.prayer_time_update"));
        idle();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void tappingThePrayerWidgetOpensTheAppOnTheWidgetTab() throws Exception {
        int id = widgets().createWidget(PrayerTimeWidget.class, R.layout.prayer_time_widget);
        widgets().getViewFor(id).findViewById(R.id.bg).performClick();
        // Clicking the widget's background records a start on the application, expected to be the
        // splash screen.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        AppLauncher.grantStartPermissions();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // The splash's next intent opens the main screen, and the prayer-time card is expected to
        // be shown there.
        WalliveActivity main = Robolectric.buildActivity(WalliveActivity.class, AppLauncher.awaitNextActivity(splash)).setup().get();
        idle();
        assertTrue(main.findViewById(com.telvolor.wallpaper.R.id.widgetPrayerTime).isShown());
    }

    @Test
    public void theCurrentPrayerDayIsTheOneHoldingNow() {
        // Local midnight today. Days start at yesterday's, today's and tomorrow's midnight;
        // today's holds now, and a list ending with yesterday gives null.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        PrayerTime yesterday = day(today - 86_400_000L);
        PrayerTime current = day(today);
        assertSame(current, PrayerTimeWidgetKt.findCurrentPrayerTime(Arrays.asList(yesterday, current, day(today + 86_400_000L))));
        assertNull(PrayerTimeWidgetKt.findCurrentPrayerTime(Arrays.asList(day(today - 2 * 86_400_000L), yesterday)));
    }

    private static PrayerTime day(long timestamp) {
        // Every day has the same times and date string; only the timestamp tells them apart.
        return new PrayerTime(timestamp, "05:00", "06:00", "12:00", "15:00", "18:00", "19:30", "1446-01-01");
    }

    private static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** The main screen's Widget tab, then the given widget's card: its set-up screen. */
    private static Activity openFromWidgetTab(int card) throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        main.findViewById(R.id.tvBtWidget).performClick();
        idle();
        main.findViewById(card).performClick();
        // The card's click records a start on the main activity. Its class is loaded by name and
        // built with the intent, so the screen gets the intent's extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void pickDate(Activity screen, LocalDate date) {
        screen.findViewById(R.id.targetDateLayout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so LocalDate's month 1–12 is shifted down by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View root, int id) {
        // Throws if the view is missing or not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
