package com.telvolor.wallpaper;

import java.lang.reflect.Method;

import app.ads.loader.CloudConfigManager;
import org.robolectric.TestLifecycleApplication;

/**
 * The application under test (robolectric.properties): ZeusApplication itself, which lets the cloud
 * sync that its start began finish after each test. Robolectric keeps the app's statics from test
 * to test, and a sync still running would make the next test's start sync be dropped.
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
                return;
            }
        }
    }
}
