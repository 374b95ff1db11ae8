package com.telvolor.wallpaper.controler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import appcontext.AppContextHolder;
import configloader.ConfigLoader;
import uikit.WidgetHelper;

/**
 * The app's periodic work while its process lives: the home-screen widgets are brought up to date
 * every half hour and the cloud config is checked every two hours (fetched again once its
 * update_interval has passed).
 */
public final class TaskScheduler {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "task-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler() {
    }

    public static void scheduleTasks() {
        SCHEDULER.scheduleWithFixedDelay(() -> WidgetHelper.INSTANCE.init(AppContextHolder.getContext()),
                30, 30, TimeUnit.MINUTES);
    }

    public static void scheduleRefresh() {
        SCHEDULER.scheduleWithFixedDelay(() -> ConfigLoader.getInstance().load(), 2, 2, TimeUnit.HOURS);
    }
}
