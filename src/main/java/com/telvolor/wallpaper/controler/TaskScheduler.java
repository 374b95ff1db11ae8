package com.telvolor.wallpaper.controler;

import android.os.Handler;
import android.os.Looper;

import com.telvolor.wallpaper.ZeusApplication;

import java.util.concurrent.TimeUnit;

import app.ads.loader.CloudConfigManager;
import appcontext.AppContextHolder;

/**
 * The app's periodic work while its process lives, hourly on the main looper: the application's
 * hour-based checks (the 9:00/21:00 flags and the money push's interval) run again, and the cloud
 * config is synced again once its update_interval has passed.
 */
public final class TaskScheduler {
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private TaskScheduler() {
    }

    public static void scheduleTasks() {
        hourly(() -> ((ZeusApplication) AppContextHolder.getContext()).checkDailyNotification());
    }

    public static void scheduleRefresh() {
        hourly(() -> CloudConfigManager.getInstance().sync("timer"));
    }

    private static void hourly(Runnable task) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, HOUR);
            }
        }, HOUR);
    }
}
