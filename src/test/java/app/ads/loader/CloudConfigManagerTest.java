/*
 * Robolectric tests of CloudConfigManager's start-up sync and its update interval. awaitStartSync
 * is also used by other test classes, which call it before touching code that depends on the
 * config.
 */
package app.ads.loader;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telvolor.common.config.ConfigStore;
import com.telvolor.common.config.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigManagerTest {
    /** Waits for the sync that the application's start began. */
    public static void awaitStartSync() {
        CloudConfigManager manager = CloudConfigManager.getInstance();
        // A sync counts as done only when cache_data_time holds a value and the syncing flag is
        // down, so a test never starts while a sync is still writing.
        await("the start's config sync",
                () -> !manager.getConfigValue("cache_data_time").isEmpty() && !CloudConfigManager.syncing.get());
    }

    @Test
    public void afterTheStartTheConfigReadsGiveTheServersValues() {
        awaitStartSync();
        assertEquals(4, ConfigStore.getInt("wallive_push_money"));
        assertEquals("[\"show\"]", RemoteConfig.getFirebaseString("wallive_money_show"));
    }

    @Test
    public void aSyncWithinTheUpdateIntervalAsksNothingAForcedSyncDoes() {
        awaitStartSync();
        CloudConfigManager manager = CloudConfigManager.getInstance();
        String synced = manager.getConfigValue("cache_data_time");
        // Inside the update interval, a non-forced syncPortal returns false and leaves
        // cache_data_time unchanged.
        assertFalse(manager.syncPortal(RuntimeEnvironment.getApplication(), "app_init", false));
        assertEquals(synced, manager.getConfigValue("cache_data_time"));

        // A forced syncAsync ignores the interval; its end shows as a new cache_data_time with
        // syncing back to false.
        manager.syncAsync("app_init", true);
        await("the forced sync",
                () -> !synced.equals(manager.getConfigValue("cache_data_time")) && !CloudConfigManager.syncing.get());
    }
}
