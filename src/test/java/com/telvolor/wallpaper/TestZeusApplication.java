package com.telvolor.wallpaper;

import com.anythink.nativead.api.ATNative;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.ads.loader.AdCacheManager;
import app.ads.loader.AdLoadStateTracker;
import app.ads.loader.CloudConfigManager;
import org.robolectric.TestLifecycleApplication;
import popupad.PopupAdManager;
import rewardad.RewardAdManager;

/**
 * The application under test (robolectric.properties): ZeusApplication itself, which lets the cloud
 * sync that its start began finish after each test, and leaves the ads as a new process finds them.
 * Robolectric keeps the app's statics from test to test: a sync still running would make the next
 * test's start sync be dropped, and the main pop-up's last show, a load cut off by the test's end,
 * a cached reward ad or interstitial would keep the next test's ads from loading or showing.
 */
public class TestZeusApplication extends ZeusApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (int i = 0; i < 200 && CloudConfigManager.syncing.get(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        for (String placement : new String[]{RewardAdManager.REWARD_AD_UNIT, "ad:wallpaper_p_insert_swich"}) {
            AdCacheManager.getInstance().remove(placement);
            AdLoadStateTracker.setLoading(placement, false);
        }
        try {
            Field shownAt = PopupAdManager.class.getDeclaredField("lastShownAt");
            shownAt.setAccessible(true);
            shownAt.set(null, null);
            Field loading = ATNative.class.getDeclaredField("loading");
            loading.setAccessible(true);
            loading.set(PopupAdManager.INSTANCE.getMainPopAd(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
