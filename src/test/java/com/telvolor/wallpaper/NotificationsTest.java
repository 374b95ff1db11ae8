/*
 * Exercises the money notification and the dialog that asks to turn notifications on, under
 * Robolectric. The tests call the application's own check and show methods directly and move the
 * main looper's clock by exact amounts, so each push or dialog is caught just before and just
 * after it is due. Posted notifications are read back through the shadowed NotificationManager. A
 * notification's tap is replayed through the splash screen into the main screen. One application,
 * notification manager and settings store serve every step of a test.
 */
package com.telvolor.wallpaper;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telvolor.wallpaper.ui.WalliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.ads.loader.CloudConfigManager;
import app.ads.loader.CloudConfigManagerTest;
import prefs.SettingsStore;
import tec.happy.wallartify.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Cast to ZeusApplication because the tests call its checkMoneyPush and showMoneyNotification
     * directly.
     */
    private final ZeusApplication app = (ZeusApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final SettingsStore store = new SettingsStore(app);

    @Test
    public void theMoneyPushFiresEachTimeItsIntervalHasPassedAlsoAcrossMidnight() {
        CloudConfigManagerTest.awaitStartSync(); // leaves no sync running into the next test
        // A push interval of four hours; the hours below are chosen around it.
        store.putInt("wallive_push_money", 4);
        // Counted around the clock, the steps are 5, 7, 5, 5 and 5 hours apart. For example, 22 to
        // 3 is (3 − 22 + 24) mod 24 = 5. The test expects every hour to fire, also when the day
        // rolls over, and expects each gap to be counted from the hour of the last firing.
        for (int hour : new int[]{22, 3, 10, 15, 20, 1}) {
            // Clearing first means each assertion sees only the push this call posted.
            notifications.cancelAll();
            app.checkMoneyPush(store, hour);
            assertNotNull("at " + hour, moneyPush());
        }
        notifications.cancelAll();
        // Hour 2 is one hour after the firing at 1, inside the four-hour interval, so no push is
        // expected.
        app.checkMoneyPush(store, 2);
        assertNull(moneyPush());
    }

    @Test
    public void theMoneyPushsTapOpensTheMoneyTabFromAColdStartAndInTheOpenApp() throws Exception {
        AppLauncher.signIn();
        app.showMoneyNotification();
        // The saved intent is what a tap on the notification sends. It is replayed twice: once for
        // a cold start, once into the open screen.
        Intent tap = shadowOf(moneyPush().contentIntent).getSavedIntent();
        AppLauncher.grantStartPermissions();
        WalliveActivity main = Robolectric.buildActivity(WalliveActivity.class, throughSplash(tap)).setup().get();
        View money = main.findViewById(R.id.flScore);
        await("the Money page", () -> money.getVisibility() == View.VISIBLE);

        // Switching to the wallpaper tab hides the Money page first, so the replayed tap has
        // something to change.
        main.findViewById(R.id.tvBtWallpaper).performClick();
        assertEquals(View.GONE, money.getVisibility());
        // Delivering the tap as a new intent to the existing activity covers the open-app path
        // without building another screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, throughSplash(tap));
        assertEquals(View.VISIBLE, money.getVisibility());
    }

    @Test
    public void anHourAfterTheStartTheMoneyCheckRunsAgainAndTheDueConfigIsSynced() {
        CloudConfigManagerTest.awaitStartSync();
        store.putInt("wallive_push_money", 4);
        // Adding 19 modulo 24 stores the hour five before the current one. At 14:00 it stores 9,
        // which is more than the four-hour interval behind.
        store.putInt("notification_money_hour", (new Date().getHours() + 19) % 24);
        // The start's sync as if nine hours ago, past the config's update_interval of eight.
        CloudConfigManager manager = CloudConfigManager.getInstance();
        long nineHoursAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(9);
        // Both the static time and the saved cache time are back-dated, so the config looks due
        // whichever of the two is read.
        CloudConfigManager.lastSyncTime = nineHoursAgo;
        manager.saveValue(app, "cache_data_time", String.valueOf(nineHoursAgo));

        // At 59 minutes after the start no push is expected. One more minute reaches the hour, and
        // the check is expected to post it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNull(moneyPush());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNotNull(moneyPush());
        // The sync counts as finished once the saved cache time differs from the back-dated value
        // and no sync is still running.
        await("the config's sync", () -> !String.valueOf(nineHoursAgo).equals(manager.getConfigValue("cache_data_time"))
                && !CloudConfigManager.syncing.get());
    }

    @Test
    public void withNotificationsOffOnTheFourthDayThisMonthTheDialogAsksAfterTenSecondsAndOpensTheSettings() throws Exception {
        // With notifications disabled, only the month-day count set by the helper decides whether
        // the dialog shows.
        shadowOf(notifications).setNotificationsEnabled(false);
        // A count of three is expected to show no dialog; four is expected to show it.
        assertNull(notificationDialogAfterTenSeconds(3));
        AlertDialog dialog = notificationDialogAfterTenSeconds(4);
        // Drops the starts recorded during the launch, so the next started activity is the one the
        // button opens.
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the settings activity's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /**
     * Stores the day count and launches the main screen. It asserts no dialog at eight seconds,
     * then returns the dialog showing at ten seconds, or null, and leaves the expectation to the
     * caller.
     */
    private AlertDialog notificationDialogAfterTenSeconds(int daysThisMonth) throws Exception {
        store.putInt(WalliveActivity.MONTH_DAY_TIMES_KEY, daysThisMonth);
        shadowOf(app).clearNextStartedActivities();
        AppLauncher.launchToMainScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(notificationDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return notificationDialog();
    }

    /**
     * Matches on the message text, so another alert dialog showing at the same time is not taken
     * for this one. Returns null if the latest dialog is absent, hidden or different.
     */
    private AlertDialog notificationDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing()
                && app.getString(R.string.notification_dialog_message).equals(shadowOf(dialog).getMessage().toString())
                ? dialog : null;
    }

    private Notification moneyPush() {
        // The money push is looked up under notification id 1029.
        return shadowOf(notifications).getNotification(1029);
    }

    /** Sends the tap through the splash screen; gives the intent it opens the main screen with. */
    private Intent throughSplash(Intent tap) {
        // Clears earlier starts so that awaitNextActivity reads the one the splash makes.
        shadowOf(app).clearNextStartedActivities();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent next = AppLauncher.awaitNextActivity(splash);
        // The tap is expected to ask the main screen for page 1, the Money page. 0 is the value
        // returned when the extra is absent.
        assertEquals(1, next.getIntExtra("wallive_page", 0));
        return next;
    }
}
