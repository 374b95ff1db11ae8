/*
 * Sets up process-wide state when the app starts: WebView data directories, the RxJava error
 * handler, storage, config, analytics and SDK managers, Adjust, scheduled tasks, logging, a timed
 * money notification, the widget helper and the theme. attachBaseContext runs first, then onCreate
 * calls its init steps in a fixed order. The push SDK is set up only in the main process, found by
 * comparing the current process name with the package name. Notification state lives in
 * SettingsStore keys that checkDailyNotification and checkMoneyPush reset or advance on each
 * start.
 */
package com.telvolor.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.example.framework_login.net.OkHttpManager;
import com.telvolor.common.ad.dsp.AndroidUtilities;
import com.telvolor.common.config.ConfigStore;
import com.telvolor.common.task.SDKBeylaAttachBaseContextMainTask;
import com.telvolor.wallpaper.controler.EventTracker;
import com.telvolor.wallpaper.controler.TaskScheduler;
import com.tencent.mmkv.MMKV;
import com.ushareit.core.utils.Utils;

import adcallback.DefaultAdListener;

import adconfig.AdConfigHolder;

import analytics.AnalyticsInit;

import appcore.AccountHelper;
import appcontext.AppContextHolder;

import configloader.ConfigLoader;

import dispatch.Dispatcher;

import features.FeatureFlags;

import language.LanguageHelper;

import launch.ThemeHelper;

import notification.NotificationBuilder;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import sdkconfig.ConfigBuilder;

import sdkfacade.SdkFacade;

import sdkmanager.SdkManager;

import tasks.ErrorCallback;
import tasks.InitCallback;

import uikit.WidgetHelper;

import util.LogUtils;
import prefs.SettingsStore;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import platform.PlatformInit;

import buildinfo.BuildFlags;

import token.TokenProvider;

import tec.happy.wallartify.R;

import io.reactivex.rxjava3.functions.Consumer;

import tracker.TrackerInit;

import process.ProcessUtils;

public class ZeusApplication extends Application {

    /**
     * Filled in during initAppContextAndSdks from the current pid and compared with the package
     * name to detect the main process.
     */
    public String currentProcessName;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that it happens before any WebView is created in this
        // process.
        setWebViewDataDirectorySuffix();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        setupRxErrorHandler();
        initAppContextAndSdks();
        initAdjust();
        initTaskScheduler();
        initSdkState();
        checkDailyNotification();
        initWidget();
        applyDefaultTheme();
    }

    private void setupRxErrorHandler() {
        // The empty handler swallows errors RxJava cannot deliver, instead of using its default of
        // passing them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
            }
        });
    }

    private void initAppContextAndSdks() {
        AppContextHolder.init(this);
        AndroidUtilities.init(this);
        PlatformInit.init(this);
        MMKV.initialize(this);
        ConfigStore.init();
        LogUtils.init("");
        TrackerInit.init("WallArtify");
        OkHttpManager.init();
        // currentProcessName is assigned inside this argument, so it is set before the
        // main-process check at the end of this method.
        SdkManager.init(this, ProcessUtils.resolveProcessName(
                this, currentProcessName = ProcessUtils.getProcessNameByPid(android.os.Process.myPid())), ConfigBuilder.builder()
                .setDebug(false)
                .setCallback(InitCallback.INSTANCE)
                .setErrorCallback(ErrorCallback.INSTANCE)
                .setTimeout(1000)
                .build()
        );
        SdkManager.getInstance()
                .addTask(new SDKBeylaAttachBaseContextMainTask())
                .start();
        AccountHelper.setDebugMode(false);
        AdConfigHolder.init(this, new DefaultAdListener());
        FeatureFlags.setEnabled(false);
        AnalyticsInit.getInstance().start();
        Dispatcher.getInstance().init(this);
        ConfigLoader.getInstance().load();
        // Puts an empty set under reward_pr in AppContextHolder.
        AppContextHolder.putObject("reward_pr",new HashSet<String>());
        applyDefaultLocale();
        // Push setup runs only in the main process, whose name equals the package name.
        if (TextUtils.equals(currentProcessName, getPackageName())) {
            initPushSdk();
        }
    }

    public final void initPushSdk() {
        try {
            // The token provider gives the push SDK the account device id; any failure during
            // setup is printed and ignored.
            SdkFacade.setup(this, SdkFacade.builder()
                    .setProvider(new TokenProvider() {
                        @Override
                        public String getToken() {
                            return AccountHelper.getDeviceId();
                        }

                        @Override
                        public void onRefresh() {

                        }
                    })
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyDefaultLocale() {
        Locale locale = getResources().getConfiguration().locale;
        // A locale is set through LanguageHelper only when the configuration's locale reports no
        // language code.
        if (locale.getLanguage().equals("")) {
            LanguageHelper.setLocale(this, "");
        }
    }

    /**
     * 修复 WebView 问题
     */
    public final void setWebViewDataDirectorySuffix() {
        // From API 28, WebView does not allow processes to share one data directory, so each
        // non-main process gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!processName.equals(getPackageName())) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns the Application itself rather than the base context.
        return this;
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void initAdjust() {

        String versionName = Utils.getVersionName(this, this.getPackageName());
        String environment;
        // Version names containing test report to Adjust's sandbox environment; all others report
        // to production.
        if (versionName.contains("test")) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }

        String appToken = "";

        AdjustConfig adjustConfig = new AdjustConfig(this, appToken, environment);
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.d("Adjust", "onAttributionChanged: " + attribution);
            }
        });
        adjustConfig.setLogLevel(LogLevel.WARN);
        Adjust.onCreate(adjustConfig);
        // Forwards each activity resume and pause to Adjust so that it can track sessions.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity,
                                          @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                    @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public final void initSdkState() {
        LogUtils.init("");
        // Verbose logging is turned on only when BuildFlags reports a debug build.
        LogUtils.debugEnabled = BuildFlags.isDebug();
        if (LogUtils.debugEnabled) {
            LogUtils.setLevel(Log.VERBOSE);
        }
    }

    public final void checkDailyNotification() {
        // Only the day of the month is compared, using device-local time. On the same day, an hour
        // above 21 (22 or 23) clears the twenty_one flag and an hour above 9 (10 to 21) clears the
        // nine flag; on a new day the day is stored and both flags are cleared with
        // putBooleanSync.
        Date date = new Date();
        int day = date.getDate();
        SettingsStore store = new SettingsStore(getApplicationContext());
        int storedDay = store.getInt("notification_day", -1);
        int hour = date.getHours();
        if (storedDay == day) {
            if (hour > 21) {
                store.putBoolean("notification_day_twenty_one", false);
            } else if (hour > 9) {
                store.putBoolean("notification_day_nine", false);
            }
        } else {
            store.putInt("notification_day", day);
            store.putBooleanSync("notification_day_twenty_one", false);
            store.putBooleanSync("notification_day_nine", false);
        }
        checkMoneyPush(store, hour);
    }

    public final void checkMoneyPush(SettingsStore store, int hour) {
        // wallive_push_money holds the interval in hours; zero or an unset value (-1) turns the
        // money push off.
        int pushInterval = store.getInt("wallive_push_money", -1);
        if (pushInterval <= 0) {
            return;
        }
        int lastHour = store.getInt("notification_money_hour", -1);
        // Adds 24 when the clock has wrapped past midnight: last hour 22 and now 3 gives 27 - 22 =
        // 5, enough for an interval of 4, and 27 % 24 = 3 is stored. Before the first push the
        // stored -1 makes the gap hour + 1.
        if (hour < lastHour) {
            hour += 24;
        }
        if (hour - lastHour >= pushInterval) {
            store.putInt("notification_money_hour", hour % 24);
            showMoneyNotification();
        }
    }

    public final void showMoneyNotification() {
        NotificationBuilder builder = new NotificationBuilder();
        // Targets SplashActivity with id 1029, the value SplashActivity maps to the money click
        // event and wallive_page 1.
        builder.show(getApplicationContext(), SplashActivity.class,
                1029, "Wallpaper Money",
                getApplicationContext().getString(R.string.notification_money_title) + "",
                getApplicationContext().getString(R.string.notification_money_content),
                R.mipmap.icon_notification_small, R.mipmap.icon_push_money);
        EventTracker.reportEvent("show_ve", "/push/money");
    }

    private void initTaskScheduler() {
        TaskScheduler.scheduleTasks();
        TaskScheduler.scheduleRefresh();
    }

    private void initWidget(){
        WidgetHelper.INSTANCE.init(this);
    }

    private void applyDefaultTheme(){
        ThemeHelper.Companion.apply(this);
    }

}
