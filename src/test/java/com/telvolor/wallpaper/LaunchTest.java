/*
 * Tests the launch path and decisions the main screen makes on start. They cover the server's tabs
 * and wallpapers, the splash screen's permission handling, and the splash timeout when the ad stub
 * never answers. They also cover the stored channel, the tab list's fallbacks when the label
 * request fails, and the private judgeCanal gate called through reflection. Values are set through
 * SettingsStore, system properties or the static URLs in ApiUrls, and each change made to a static
 * or a system property is undone in a finally block.
 */
package com.telvolor.wallpaper;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telvolor.wallpaper.net.ApiUrls;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.ui.viewmodel.SplashActivityViewModel;
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;

import dialog.PermissionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import prefs.SettingsStore;
import tec.happy.wallartify.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensTheMainScreenWithTheServersTabsAndWallpapers() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        TabLayout tabs = main.findViewById(R.id.tbTopWallive);
        // The server gives three tabs. Each tab's name is read from its custom TextView, and the
        // image grid then holds 20 wallpapers.
        await("the tabs", () -> tabs.getTabCount() == 3);
        String[] names = {"4K", "Live", "Anime"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        RecyclerView grid = PreviewTest.grid(main, PreviewTest.IMAGES);
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedPermissionIsAskedAgainAndDontAskAgainShowsTheDialog() throws Exception {
        // Only the first permission of the splash screen's array is checked.
        String permission = new SplashActivityViewModel().getPermissionArray()[0];
        Activity splash = AppLauncher.startLauncherActivity();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(permission, first.requestedPermissions[0]);

        // With rationale true, a denial must make a new request (a different PermissionsRequest
        // object) and no PermissionDialog.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        splash.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionDialog);

        // With rationale false, the don't-ask-again case, the same denial must show the
        // PermissionDialog instead.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        splash.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSplashTimeOutOpensTheMainScreenWhenTheAdNeverAnswers() throws Exception {
        // The silent stub fill keeps the splash ad from answering.
        System.setProperty("ads.stub.fill", "silent");
        try {
            AppLauncher.grantStartPermissions();
            Activity splash = AppLauncher.startLauncherActivity();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Nothing has started after 4 seconds, but the main screen has after 6. So the splash
            // timeout lies between those two times.
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(WalliveActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Clearing the property keeps later tests on the normal ad fill.
            System.clearProperty("ads.stub.fill");
        }
    }

    @Test
    public void theChannelSuffixOfTheVersionNameIsStored() throws Exception {
        AppLauncher.startLauncherActivity();
        // Only starting the launcher is needed: the suffix googleplay is stored under
        // wallive_canal_key.
        assertEquals("googleplay", new SettingsStore(RuntimeEnvironment.getApplication()).getString("wallive_canal_key"));
    }

    @Test
    public void theTabListFallsBackWhenTheServerFails() throws Exception {
        String labelListUrl = ApiUrls.labelListUrl;
        // Binding port 0 picks a free port, which closes with this block, so the label request
        // fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrls.labelListUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/wallpaper/label/list";
        }
        try {
            WalliveActivityViewModel viewModel = new WalliveActivityViewModel();
            String[] tabs = new String[1];
            viewModel.getTabLivedata().observeForever(value -> tabs[0] = value);
            viewModel.getTabData(false);
            await("the default tabs", () -> tabs[0] != null);
            // With no cached tabs, the failed request gives TAB_DEFAULT_VALUE.
            assertEquals(WalliveActivity.TAB_DEFAULT_VALUE, tabs[0]);

            String cached = "[{\"name\":\"Cached\",\"id\":9}]";
            // Once a tab string is saved under TAB_KEY, the same failure gives that cached string
            // instead of the default.
            new SettingsStore(RuntimeEnvironment.getApplication()).setString(WalliveActivity.TAB_KEY, cached, true);
            viewModel.getTabData(false);
            await("the cached tabs", () -> cached.equals(tabs[0]));
        } finally {
            ApiUrls.labelListUrl = labelListUrl;
        }
    }

    @Test
    public void judgeCanalRunsTheActionOnlyForItsChannelsAndCountries() throws Exception {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        settings.setString("back_door_country_key", "US", true);
        // The first install is placed two days back, which is 2*24*3600*1000 = 172,800,000 ms.
        settings.setLong(WalliveActivity.FIRST_INSTALL_MILLS, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        WalliveActivity main = AppLauncher.launchToMainScreen();
        // judgeCanal is private, so it is looked up by its exact parameter types and called
        // through reflection.
        Method judgeCanal = WalliveActivity.class.getDeclaredMethod("judgeCanal",
                String.class, String.class, String.class, Function0.class, boolean.class);
        judgeCanal.setAccessible(true);
        int[] runs = new int[1];
        Function0<Unit> action = () -> {
            runs[0]++;
            return Unit.INSTANCE;
        };

        // Trace with country US: google with an empty list leaves runs at 0 and wallive_push_money
        // at 4. The list ["youtube"] with countries ["br"] still gives 0 runs but sets the value
        // to -1.
        settings.setInt("wallive_push_money", 4);
        judgeCanal.invoke(main, "google", "[]", "[\"us\"]", action, true);
        assertEquals(0, runs[0]);
        assertEquals(4, settings.getInt("wallive_push_money"));

        judgeCanal.invoke(main, "google", "[\"youtube\"]", "[\"br\"]", action, true);
        assertEquals(0, runs[0]);
        assertEquals(-1, settings.getInt("wallive_push_money"));

        // With countries ["us"], google runs the action (1). youtube with the flag false does not
        // (still 1), and organic with the flag false does (2).
        judgeCanal.invoke(main, "google", "[\"youtube\"]", "[\"us\"]", action, true);
        assertEquals(1, runs[0]);

        judgeCanal.invoke(main, "youtube", "[\"youtube\"]", "[\"us\"]", action, false);
        assertEquals(1, runs[0]);

        judgeCanal.invoke(main, "organic", "[\"youtube\"]", "[\"us\"]", action, false);
        assertEquals(2, runs[0]);
    }
}
