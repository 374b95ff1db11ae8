/*
 * Checks the ads of the splash and main screens under Robolectric, starting from the app's
 * launcher. Ad views and dialogs are found by type, by container or by their visible text. The
 * tests follow the splash ad into the main screen, close the banner, pop-up and home interstitial,
 * and walk the back-press sequence. A run with the ads.stub.fill property set to none checks the
 * screens without any ad. The property is cleared after each test.
 */
package com.telvolor.wallpaper;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telvolor.wallpaper.ui.WalliveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adstub.AdDialog;
import popupad.MainPopupAdDialog;
import tec.happy.wallartify.R;

/** The ads the splash and the main screen show, from the launcher (ad stand-ins, ads.stub.fill). */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdsTest {
    @After
    public void fillAgain() {
        // System properties last for the whole JVM run, so the no-fill case would otherwise carry
        // into later tests.
        System.clearProperty("ads.stub.fill");
    }

    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view showing the text; throws if none is found.
        found.get(0).performClick();
    }

    private static List<Dialog> shown(Class<? extends Dialog> type) {
        List<Dialog> dialogs = new ArrayList<>();
        // Robolectric's list also keeps dialogs since dismissed, so callers check isShowing where
        // that matters.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    @Test
    public void theSplashAdShowsInItsContainerAndItsCloseOpensTheMainScreen() throws Exception {
        AppLauncher.grantStartPermissions();
        Activity splash = AppLauncher.startLauncherActivity();
        ViewGroup container = splash.findViewById(R.id.ad_container);
        // The splash ad fills the container with a single child.
        await("the splash ad", () -> container.getChildCount() == 1);
        // No start yet: the splash waits while its ad shows.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = AppLauncher.awaitNextActivity(splash);
        assertEquals(WalliveActivity.class.getName(), next.getComponent().getClassName());
        // Once the ad is closed and the main screen started, the container is empty.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theMainScreenShowsBannerPopUpsAndTheExitAdBeforeLeaving() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        ViewGroup container = main.findViewById(R.id.ad_container);
        // The banner is the container's first child.
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        await("the banner, the pop-up and the home interstitial", () -> banner.getChildCount() > 0
                && shown(MainPopupAdDialog.class).size() == 1 && shown(AdDialog.class).size() == 1);
        // Tapping the banner's close mark empties the whole container.
        tap(banner, "\u00d7");
        assertEquals(0, container.getChildCount());

        Dialog popup = shown(MainPopupAdDialog.class).get(0);
        assertTrue(popup.isShowing());
        assertEquals(1, ((ViewGroup) popup.findViewById(R.id.main_pop_ad_creative)).getChildCount());
        tap(popup.getWindow().getDecorView(), main.getString(R.string.ads_close));
        tap(shown(AdDialog.class).get(0).getWindow().getDecorView(), "Close");
        // Switching to the widget tab and back, then one second of looper time, is expected to
        // leave the pop-up no longer showing.
        main.findViewById(R.id.tvBtWidget).performClick();
        main.findViewById(R.id.tvBtWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());

        // The first back press shows the exit ad and keeps the screen open. After it closes, the
        // next press shows the quit tip, and a third finishes the activity.
        main.onBackPressed();
        Dialog exitAd = ShadowDialog.getLatestDialog();
        assertTrue(exitAd instanceof AdDialog && exitAd.isShowing());
        assertFalse(main.isFinishing());
        tap(exitAd.getWindow().getDecorView(), "Close");
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_back_to_quit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutFillTheSplashLeavesAtOnceAndBackGivesTheExitToast() throws Exception {
        System.setProperty("ads.stub.fill", "none");
        AppLauncher.grantStartPermissions();
        Activity splash = AppLauncher.startLauncherActivity();
        // Without fill, the splash is expected to start the main screen within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WalliveActivity.class.getName(), next.getComponent().getClassName());

        WalliveActivity main = Robolectric.buildActivity(WalliveActivity.class, next).setup().get();
        // Two seconds of looper time in which no pop-up or interstitial is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(MainPopupAdDialog.class).isEmpty());
        assertTrue(shown(AdDialog.class).isEmpty());
        // Without fill, back goes straight to the quit tip, with no exit ad.
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_back_to_quit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
