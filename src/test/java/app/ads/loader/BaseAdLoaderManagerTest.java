/*
 * Robolectric tests of ad loading for the reward placement. Each test first waits for the start-up
 * config sync, then drives AdPreloader, AdLoaderManager or AdReportManager and checks what
 * observers hear and what AdStorage records. Observers put every success and failure into one
 * thread-safe list in the order they arrive, so a test can check both how many results came and in
 * what sequence. Results arrive asynchronously, so the tests poll with await or sleep instead of
 * asserting right away.
 */
package app.ads.loader;

import static app.ads.loader.CloudConfigManagerTest.awaitStartSync;
import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.san.ads.AdError;
import com.san.ads.AdFormat;
import com.telvolor.wallpaper.AppLauncher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdReportManager;
import ads.AdPreloader;
import adtask.AdDataManager;
import api.AdLoadListener;
import api.LoadedAd;
import storage.AdStorage;

@RunWith(RobolectricTestRunner.class)
public class BaseAdLoaderManagerTest {
    private static final String REWARD = "ad:wallpaper_p_reward_video";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMainScreenLeavesTheRewardAdInTheCacheAfterOneNetworkLoad() throws Exception {
        awaitStartSync();
        AppLauncher.launchToMainScreen();
        await("the reward ad", () -> AdCacheManager.getInstance().get(REWARD) != null);
        // One stored record for the placement's reward_1 item shows the ad was loaded only once.
        assertEquals(1, AdStorage.getInstance(app).count(REWARD + "/reward_1", false));
    }

    @Test
    public void aCappedPlacementLoadsNothingAndItsObserverHearsOnce() throws Exception {
        awaitStartSync();
        CloudConfigManager manager = CloudConfigManager.getInstance();
        // Sets the placement's capping to 1 in the saved layer_config, so once one load has gone
        // through, the next one is refused.
        JSONObject layers = new JSONObject(manager.getConfigValue("layer_config"));
        layers.getJSONObject(REWARD).put("capping", 1);
        manager.saveValue(app, "layer_config", layers.toString());
        List<Object> heard = new CopyOnWriteArrayList<>();
        AdLoadListener observer = observer(heard);

        AdPreloader.getInstance().load(REWARD, observer);
        await("the first load", () -> heard.size() == 1);
        assertTrue(heard.get(0) instanceof LoadedAd);
        AdPreloader.getInstance().load(REWARD, observer);
        await("the capped load", () -> heard.size() == 2);
        assertSame(AdError.CAPPING_PLACEMENT_ERROR, heard.get(1));
        // Advances the main looper one second and sleeps a bit more so that any late or repeated
        // callback would arrive; the observer must still have heard exactly twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        assertEquals(2, heard.size());
        assertEquals(1, AdStorage.getInstance(app).count(REWARD + "/reward_1", false));
    }

    @Test
    public void aCancelEndsTheLoadForItsObserverAndTheNextLoadIsHeardToo() throws Exception {
        awaitStartSync();
        List<Object> heard = new CopyOnWriteArrayList<>();
        BaseAdLoaderManager manager = new AdLoaderManager(app, REWARD).setAdFormat(AdFormat.REWARDED_AD).setObserver(observer(heard));
        // The cancel follows the load at once, before the ad can be delivered, so the observer's
        // first entry is an AdError carrying the cancel's reason.
        manager.load();
        manager.cancel("left");
        // The main looper stays still, so the item's ad is not in yet.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            // Waits at most 100 × 50 ms, about five seconds, for that first callback.
            Thread.sleep(50);
        }
        assertEquals("the cancel's error", "left", ((AdError) heard.get(0)).getMessage());
        // The same manager loads again after the cancel, and that success becomes the observer's
        // second entry.
        manager.load();
        await("the second load", () -> heard.size() == 2);
        assertTrue(heard.get(1) instanceof LoadedAd);
    }

    /**
     * Adds every LoadedAd and every AdError to heard, in arrival order.
     */
    private static AdLoadListener observer(List<Object> heard) {
        return new AdLoadListener() {
            @Override
            public void onLoadSucceeded(LoadedAd loadedAd) {
                heard.add(loadedAd);
            }

            @Override
            public void onLoadFailed(AdError error) {
                heard.add(error);
            }
        };
    }

    @Test
    public void theSelfCheckFileGroupsTheRecordedLoadsByEtPidRidAndSid() throws Exception {
        awaitStartSync();
        // Clears earlier load data and turns reporting on so the file holds only this test's
        // loads; the finally block turns reporting off again for the other tests.
        AdDataManager.getInstance().clear();
        AdReportManager.setEnabled(true);
        try {
            // Two preload-and-take rounds, each waiting until the ad can be taken, record two
            // loads.
            for (int i = 0; i < 2; i++) {
                AdPreloader.getInstance().preload(REWARD);
                await("the reward ad", () -> AdPreloader.getInstance().take(REWARD) != null);
            }
            AdReportManager.reportAll(app);
            File file = new File(app.getFilesDir(), "self_checker");
            // The file is complete once the sid section heading is present and the text ends with
            // the "\r\n" section separator.
            await("the self-check file", () -> read(file).contains("\r\nsid\n") && read(file).endsWith("\r\n"));
            // Splitting on "\r\n" gives one section per mode, each starting with its name, a
            // newline and a list of groups keyed by that mode.
            String[] sections = read(file).split("\r\n");
            String[] modes = {"et", "pid", "rid", "sid"};
            // Counting "{rid_" occurrences: for example "[{rid_a…},{rid_b…}]" splits into 3 parts,
            // which gives 2 groups. So et, pid and sid put both loads into one group, while rid
            // puts each round into its own group.
            int[] groups = {1, 1, 2, 1};
            assertEquals(modes.length, sections.length);
            for (int i = 0; i < modes.length; i++) {
                assertTrue(sections[i], sections[i].startsWith(modes[i] + "\n[{" + modes[i] + "_"));
                assertEquals(sections[i], groups[i], sections[i].split("\\{" + modes[i] + "_").length - 1);
                // Every section, however it groups them, still names both AD_StartLoad records for
                // the placement.
                assertEquals(sections[i], 2, sections[i].split("AD_StartLoad\\{pid=" + REWARD).length - 1);
            }
        } finally {
            AdReportManager.setEnabled(false);
        }
    }

    /**
     * Reads the file as text in the platform charset; a missing or unreadable file reads as empty,
     * so await just keeps polling.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return "";
        }
    }
}
