/*
 * Robolectric tests of the main screen's house banner, checked against the server's impression
 * counter for advert 1001. launchToTheBanner records the counter, opens the app through
 * AppLauncher, and waits for two things: the banner visible and fully opaque, and the counter up
 * by one. It then idles one more second and checks the rise is still exactly one, and the click
 * and close tests start from that state. The third test saves cloud config values through
 * CloudConfigManager, traces DspStateUtil's switch through them, and launches with the switch off
 * to expect no banner and no impression.
 */
package com.telvolor.common.ad.dsp;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.ui.WalliveActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import app.ads.loader.CloudConfigManager;
import app.ads.loader.CloudConfigManagerTest;
import config.ServerConfig;
import http.HttpRequester;
import tec.happy.wallartify.R;

@RunWith(RobolectricTestRunner.class)
public class DspBannerTest {
    /** The server's impression count of the home banner's ad. */
    private static int shows() throws Exception {
        // Each call asks the server again, passing advert_id in a parameter map with two 5000
        // limits, and reads data.shows from the JSON body. A body without that field, or one that
        // is not JSON, throws JSONException out of the test.
        return new JSONObject(HttpRequester.request(ServerConfig.getBaseUrl() + "advert/reportCount",
                null, new HashMap<String, String>() {{ put("advert_id", "1001"); }}, 5000, 5000).getContent())
                .getJSONObject("data").getInt("shows");
    }

    /** From the launcher to the main screen, until the house banner has opened and been counted. */
    private static WalliveActivity launchToTheBanner() throws Exception {
        // The baseline is taken before launching, so the later checks count only this run's
        // impression and not ones left by earlier tests.
        int before = shows();
        WalliveActivity main = AppLauncher.launchToMainScreen();
        View banner = main.findViewById(R.id.dspBanner);
        // Alpha 1 on cl_banner is required as well as visibility. The click and close tests read
        // alpha 0 as hidden, so they need the opaque state as their starting point.
        await("the house banner", () -> banner.getVisibility() == View.VISIBLE
                && main.findViewById(R.id.cl_banner).getAlpha() == 1f);
        // A BooleanSupplier cannot throw checked exceptions, so a failed request is wrapped in
        // AssertionError and ends the test rather than counting as not yet.
        await("the impression report", () -> {
            try {
                return shows() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The extra second shows the impression is reported once and not repeated. For example,
        // before = 3 must still read exactly 4 after this wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, shows());
        return main;
    }

    @Test
    public void theMainScreenShowsTheServersHouseAdAndItsTapOpensTheBrowserOnce() throws Exception {
        // The tap must start exactly one screen, DspBrowserActivity, carrying the banner image URL
        // and the app name as title. Afterwards the banner ends at alpha 0.
        WalliveActivity main = launchToTheBanner();
        assertEquals("Daily Quotes", ((TextView) main.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("A fresh quote on your home screen every day",
                ((TextView) main.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("Open", ((TextView) main.findViewById(R.id.tv_button)).getText().toString());

        // Clearing drops whatever the launch sequence queued, so the next started activity can
        // only come from the tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.cl_banner).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(DspBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(ServerConfig.getBaseUrl() + "img/advert/banner-1001.png",
                browser.getStringExtra(DspManagerUtil.KEY_EXTRAS_URL));
        assertEquals("Daily Quotes", browser.getStringExtra(DspManagerUtil.KEY_EXTRAS_WEB_TITLE));
        // A second null read proves the tap opened one screen, not two.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0f, main.findViewById(R.id.cl_banner).getAlpha(), 0f);
    }

    @Test
    public void closeHidesTheHouseAdWithoutAClick() throws Exception {
        WalliveActivity main = launchToTheBanner();
        shadowOf(main).clearNextStartedActivities();
        // The close icon hides the banner (alpha 0) and, unlike the banner tap, starts no
        // activity.
        main.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0f, main.findViewById(R.id.cl_banner).getAlpha(), 0f);
    }

    @Test
    public void theCloudSwitchTurnsTheHouseAdOffAndAnUnknownSlotHasNoAd() throws Exception {
        // The start sync is awaited first, so the saves below come after it.
        CloudConfigManagerTest.awaitStartSync();
        CloudConfigManager config = CloudConfigManager.getInstance();
        // Trace of the switch: new_version_for_google "true" gives closed. With it "false", a
        // version list of ["2"] gives open, and ["2","1"] gives closed again.
        config.saveValue(RuntimeEnvironment.getApplication(), "new_version_for_google", "true");
        assertFalse(DspStateUtil.dspCloudIsOpen());
        config.saveValue(RuntimeEnvironment.getApplication(), "new_version_for_google", "false");
        config.saveValue(RuntimeEnvironment.getApplication(), "cloud_dsp_version_switch", "[\"2\"]");
        assertTrue(DspStateUtil.dspCloudIsOpen());
        config.saveValue(RuntimeEnvironment.getApplication(), "cloud_dsp_version_switch", "[\"2\",\"1\"]");
        assertFalse(DspStateUtil.dspCloudIsOpen());

        // The last save leaves the switch closed. After two idle seconds the banner must stay
        // INVISIBLE and the counter must stay at before.
        int before = shows();
        WalliveActivity main = AppLauncher.launchToMainScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dspBanner).getVisibility());
        assertEquals(before, shows());

        // A request slot that no source is configured for gives null from adSourceFromRequest.
        assertNull(DspManagerUtil.getInstance().adSourceFromRequest("YOUR_APP_ID_A-NO_SUCH_SLOT"));
    }
}
