/*
 * Tests the ad-free offer on the main screen. The VIP icon opens ExemptAdDialog, and its confirm
 * button queues a download of the offered app through DownloadManager. Installing that package,
 * once the package-added broadcast reports it or the icon is tapped, makes the user VIP for three
 * days: the icon hides and a days-left banner shows, while another package grants nothing. Other
 * tests cover the dialog showing itself after a delay until a daily quota from the cloud config
 * runs out, and the VIP ending when the clock passes its last day. The main field holds the
 * current test's screen.
 */
package com.telvolor.wallpaper.ui;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.widget.dialog.ExemptAdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import app.ads.loader.CloudConfigManager;
import app.ads.loader.CloudConfigManagerTest;
import config.ServerConfig;
import livedata.ExemptVipLiveData;
import monetize.VipManager;
import tec.happy.wallartify.R;

/**
 * The ad-free offer of a signed-in user on the app as built (channel googleplay, country US): the
 * server offers com.example.photoframes for 3 days.
 */
@RunWith(RobolectricTestRunner.class)
public class ExemptVipTest {
    private static final String OFFERED = "com.example.photoframes";
    private WalliveActivity main;

    @Test
    public void theServersOfferShowsTheIconAndTheDialogWhoseConfirmDownloadsTheApp() throws Exception {
        ExemptAdDialog dialog = openOffer();
        TextView state = dialog.findViewById(R.id.tvExemptState);
        // Before confirming, the dialog's state text names the package and the 3 days.
        assertEquals("Install " + OFFERED + " and use the app without ads for 3 days.", state.getText().toString());
        dialog.findViewById(R.id.tvExemptConfirm).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, for the package's APK under the server's apps
        // path.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String url = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        assertEquals(ServerConfig.getBaseUrl() + "apps/" + OFFERED + ".apk", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // Confirming closes the dialog, and reopening it shows the waiting-for-install text
        // instead.
        assertFalse(dialog.isShowing());
        main.findViewById(R.id.ivVip).performClick();
        state = main.getExemptAdDialog().findViewById(R.id.tvExemptState);
        assertEquals("Once " + OFFERED + " is installed, you get 3 days without ads.", state.getText().toString());
    }

    @Test
    public void theInstallOfTheOfferedAppMakesTheUserVipForItsDaysAnotherGrantsNothing() throws Exception {
        openOffer().findViewById(R.id.tvExemptConfirm).performClick();
        // The broadcast for another package leaves VIP off and the icon in place.
        install("com.example.other", true);
        assertFalse(VipManager.INSTANCE.isVip());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivVip).getVisibility());

        install(OFFERED, true);
        await("the VIP icon to go", () -> main.findViewById(R.id.ivVip).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.flVipSurplus).getVisibility());
        assertEquals("VIP: 3 days left", ((TextView) main.findViewById(R.id.tvVipSurplus)).getText().toString());
        main.findViewById(R.id.tvBtMe).performClick();
        await("the Me page's VIP mark", () -> {
            View mark = main.findViewById(R.id.tvMeVip);
            return mark != null && mark.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void theOfferShowsItselfAfterTheConfiguredDelayUntilTodaysQuotaIsUsed() throws Exception {
        // The start sync must finish before the quota of 2 offers a day is saved.
        CloudConfigManagerTest.awaitStartSync();
        CloudConfigManager.getInstance().saveValue(RuntimeEnvironment.getApplication(), "exempt_auto_wallpaper_day_times", "2");
        AppLauncher.signIn();
        main = AppLauncher.launchToMainScreen();
        await("the VIP icon", () -> main.findViewById(R.id.ivVip).getVisibility() == View.VISIBLE);
        // After 9 seconds nothing has shown; each further 2 seconds (11 in total for the first)
        // brings one dialog, and after each close 9 more seconds pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, offersShown());
        for (int shown = 1; shown <= 2; shown++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(shown, offersShown());
            assertTrue(main.getExemptAdDialog().isShowing());
            main.getExemptAdDialog().findViewById(R.id.tvExemptClose).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        }
        // A further minute brings no third dialog, since the quota of 2 is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, offersShown());
    }

    /** VipManager reads Robolectric's clock here, which the test moves (a sandbox of its own). */
    @Test
    @Config(instrumentedPackages = "monetize.VipManager")
    public void vipGrantedByTheDialogForAnUnheardInstallEndsAfterItsLastDay() throws Exception {
        openOffer().findViewById(R.id.tvExemptConfirm).performClick();
        // No broadcast is sent, so the install is only found when the icon is tapped, and the tap
        // then grants VIP.
        install(OFFERED, false);
        main.findViewById(R.id.ivVip).performClick();
        assertTrue(VipManager.INSTANCE.isVip());
        TextView state = main.getExemptAdDialog().findViewById(R.id.tvExemptState);
        assertEquals("VIP: 3 days left", state.getText().toString());

        // A fresh screen reads the stored VIP back: banner with 3 days left and no icon.
        WalliveActivity again = Robolectric.buildActivity(WalliveActivity.class).setup().get();
        View banner = again.findViewById(R.id.flVipSurplus);
        await("the VIP banner", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals("VIP: 3 days left", ((TextView) again.findViewById(R.id.tvVipSurplus)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.ivVip).getVisibility());

        // Moving the clock three days and idling ends the VIP, hides the banner and sets the live
        // data to false.
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VipManager.INSTANCE.isVip());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Boolean.FALSE, ExemptVipLiveData.INSTANCE.getLiveData().getValue());
    }

    /** Signs a new user in, opens the app from the launcher and taps the VIP icon once it shows. */
    private ExemptAdDialog openOffer() throws Exception {
        main = AppLauncher.signInAndTap(R.id.ivVip, "the VIP icon");
        assertTrue(main.getExemptAdDialog().isShowing());
        return main.getExemptAdDialog();
    }

    /** Installs the package, telling of it by the system's broadcast or not at all. */
    private void install(String packageName, boolean broadcast) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager; with broadcast, it also sends
        // package-added and idles the main looper so the receivers run.
        shadowOf(main.getPackageManager()).installPackage(info);
        if (broadcast) {
            main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int offersShown() {
        int shown = 0;
        // getShownDialogs keeps dialogs that were already closed, so the count includes every
        // offer ever shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ExemptAdDialog) {
                shown++;
            }
        }
        return shown;
    }
}
