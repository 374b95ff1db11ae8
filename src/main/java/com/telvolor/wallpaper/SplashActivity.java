/*
 * Shows the launch screen, gets the required runtime permissions, loads a full-screen ad and then
 * opens WalliveActivity. Permission outcomes flow through the view model's status LiveData into
 * the observer registered in onCreate. AGREE starts the load timeout and the ad load, REFUSE asks
 * again, and FORBID shows a dialog that leads to the system app settings. Navigation is gated in
 * toWallive by two flags: sceneUser, set by the account check in onCreate, and sceneAd, set by
 * whichever ad outcome comes first. The main screen opens only once both are 1. Push notification
 * extras read at creation pick the analytics event and the page passed on.
 */
package com.telvolor.wallpaper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import launch.DeepLinkHelper;

import com.anythink.core.api.ATAdInfo;
import com.example.framework_login.account.AccountManager;
import com.example.framework_login.common.StatsHelper;
import com.telvolor.common.ad.FlashNewAdView;
import com.telvolor.common.base.BaseActivity;
import com.telvolor.common.config.ConfigStore;
import com.telvolor.common.grant.PermissionStatus;
import com.telvolor.wallpaper.controler.EventTracker;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.ui.viewmodel.SplashActivityViewModel;
import com.ushareit.core.utils.Utils;

import bootstrap.SdkBootstrap;

import prefs.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tasks.TimerHelper;

import toast.ToastHelper;

import statusbar.StatusBarHelper;

import tec.happy.wallartify.R;

import dialog.PermissionDialog;

import adlistener.AdRewardListener;

import adloader.SplashAdLoader;

public class SplashActivity extends BaseActivity {

    private PermissionDialog permissionDialog;

    /**
     * Starts true so that the first onResume resumes the flash view; it is toggled in pairs so
     * that pause and resume on mAdFlashView alternate.
     */
    private boolean mPaused = true;
    /**
     * Each becomes 1 when its side is done; toWallive proceeds only when their sum reaches 2.
     */
    private int sceneAd = 0, sceneUser = 0;
    /**
     * Set when no user id exists at launch, which lets toWallive skip the loading-token toast.
     */
    private boolean isRequestUserMsg = false;

    private FlashNewAdView mAdFlashView;
    /**
     * Sent to WalliveActivity as wallive_page; it is set to 1 only for notification id 1029.
     */
    private int mWallivePage = 0;

    private SplashActivityViewModel viewModel;
    private String[] mPermissionArray = null;

    private SplashAdLoader mAdLoader = null;
    private FrameLayout mAdContainer = null;

    private CountDownTimer mCountDownTimer = null;
    /**
     * Ad load timeout in seconds, read from ConfigStore key ad_splash_load_time_out and turned
     * into milliseconds in startLoadCountDown.
     */
    private int mMaxLoadTime = 0;

    /**
     * Request code for the app settings screen; onActivityResult re-checks permissions when that
     * screen returns.
     */
    private static final int NOT_NOTICE = 2;
    private String tabIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHideTitleBar(true);
        super.onCreate(savedInstanceState);

        DeepLinkHelper.handleIntent(this, getIntent());
        tabIndex = getIntent().getStringExtra("tab_index");

        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_splash);
        mAdFlashView = findViewById(R.id.ad_flash_view);
        mAdContainer = findViewById(R.id.ad_container);
        viewModel = new ViewModelProvider(this).get(SplashActivityViewModel.class);

        // Sets mWallivePage, which toWallive later puts into the intent for WalliveActivity.
        initNotificationBayla();
        mMaxLoadTime = ConfigStore.getInt("ad_splash_load_time_out");
        mPermissionArray = viewModel.getPermissionArray();
        // This may post AGREE before the observer below exists; LiveData keeps the latest value
        // and delivers it once the activity is started, so initAD still runs.
        myRequestPermission();
        viewModel.getPermissionStatusLiveData().observe(this, status -> {

            if (status == PermissionStatus.AGREE) {
                initAD();
            } else if (status == PermissionStatus.REFUSE) {
                myRequestPermission();
            } else if (status == PermissionStatus.FORBID) {
                showPermissionDialog();
            }
        });
        Log.d("LYTEST", "onCreate() called with: uuid = [" + UUID.randomUUID().toString().replace("-", "") + "]");
        initCanal();
        // Both branches end with sceneUser at 1 and a call to toWallive, which returns there
        // because sceneAd is still 0; the ad path supplies the other half.
        if (AccountManager.getUserId().isEmpty()) {
            isRequestUserMsg = true;
            sceneUser = 1;
            toWallive();
        } else {
            checkUserMsg();
        }
        SdkBootstrap.INSTANCE.start();
    }

    /**
     * The timeout starts before the load so that a load which never reports back still leads to
     * the main screen.
     */
    private void initAD() {
        startLoadCountDown();
        loadAd();
    }

    /**
     * 冷启动时用户id已存在
     */
    private void checkUserMsg() {
        if (AccountManager.getUserId().isEmpty()) {
            return;
        }
        sceneUser = 1;
        toWallive();
    }

    /**
     * Takes the part of versionName after its last underscore as the channel, e.g. 1.4.0_store
     * gives store, and writes it under wallive_canal_key in the walliveSettings store only when it
     * differs from the stored value. Names with no underscore, or ending in one, leave the store
     * untouched; any failure is printed and ignored.
     */
    private void initCanal() {
        try {
            PackageInfo packageInfo = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            String channel = packageInfo.versionName;
            if (channel == null || channel.isEmpty()) {
                return;
            }
            if (channel.contains("_") && !channel.endsWith("_")) {
                int index = channel.lastIndexOf("_");
                channel = channel.substring(index + 1);
                SettingsStore store = new SettingsStore(
                        getApplicationContext(), "walliveSettings");
                if (!TextUtils.equals(channel, store.getString("wallive_canal_key"))) {
                    store.putString("wallive_canal_key", channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理由推送启动的页面跳转
    private void initNotificationBayla() {
        // Defaults to 0 when the intent has no notification id, which matches no branch below.
        int id = getIntent().getIntExtra("key_notification_common", 0);
        if (id == 1026) {
            EventTracker.reportEvent("click_ve", "/push/permanent");
        } else if (id == 1027) {
            EventTracker.reportEvent("click_ve", "/push/9:00");
        } else if (id == 1028) {
            EventTracker.reportEvent("click_ve", "/push/21:00");
        } else if (id == 1029) {
            EventTracker.reportEvent("click_ve", "/push/money");
            mWallivePage = 1;
        } else if (id == 1030) {
            String url = getIntent().getStringExtra("web_url");
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Only http and https links are opened, in a browsable VIEW intent; other schemes
                // or an empty web_url are ignored.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                }
            }
        }
    }

    // 加载广告
    private void loadAd() {
        // The loader receives the screen size under key_width and key_height.
        Map<String  ,Object> params = new HashMap<>();
        final int width = Utils.getScreenWidth(this);
        final int height = Utils.getScreenHeight(this);;
        params.put("key_width", width);
        params.put("key_height", height);
        mAdLoader = new SplashAdLoader("", this,params);
        // When the loader is not ready, the ad is skipped and sceneAd is set at once.
        if (!mAdLoader.isReady()) {
            sceneAd = 1;
            gotoMainPageAndFinish();
            return;
        }
        mAdLoader.setAdListener(new AdRewardListener() {
            @Override
            public void onAdLoadFailed() {
                sceneAd = 1;
                gotoMainPageAndFinish();
            }

            @Override
            public void onAdLoaded(@Nullable Object ad) {
                // Cancelling the timeout stops onFinish from navigating away while the ad is
                // displayed.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mAdLoader.showAd(SplashActivity.this, mAdContainer);
            }

            @Override
            public void onAdClose() {
                sceneAd = 1;
                gotoMainPageAndFinish();
            }
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow(@Nullable ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    int dismissCode = atAdInfo.getDismissType();
                    // For these dismiss types reported at show time, the splash moves on right
                    // away, the same as on close.
                    if (dismissCode == 99 || dismissCode == 3 || dismissCode == 2 || dismissCode == 4) {
                        sceneAd = 1;
                        gotoMainPageAndFinish();
                    }
                }
            }

            @Override
            public void onAdReward() {

            }
        });
    }

    private void myRequestPermission() {
        // Collects only the permissions not yet granted; if none remain, AGREE is posted directly
        // instead of asking.
        ArrayList<String> permissionsList = new ArrayList<>();
        for (String permission : mPermissionArray) {
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }

        if (permissionsList.isEmpty()) {
            viewModel.getPermissionStatusLiveData().setValue(PermissionStatus.AGREE);
        } else {
            String[] permissions = new String[permissionsList.size()];
            for (int i = 0; i < permissionsList.size(); i++) {
                permissions[i] = permissionsList.get(i);
            }
            // Request code 1 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this,
                    permissions,
                    1);
        }
    }


    @Override
    public void onDestroy() {

        mAdFlashView.release();
        // Cancelling here keeps onFinish from calling toWallive after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mAdLoader != null) {
            mAdLoader.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (!mPaused) {
            mPaused = true;
            mAdFlashView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // If super.onResume throws, the activity is finished instead of the exception propagating.
        try {
            super.onResume();
            if (mPaused) {
                mPaused = false;
                mAdFlashView.resume();
            }
        } catch (Exception e) {
            finish();
            return;
        }
    }

    private void gotoMainPageAndFinish() {
        toWallive();
    }

    private void showFlashPageAd() {
        // Makes the flash view visible and asks it to show its ad from the TimerHelper callback;
        // the Exception argument is not inspected.
        TimerHelper.schedule(new TimerHelper.Callback() {
            @Override
            public void callback(Exception e) {
                mAdFlashView.setVisibility(View.VISIBLE);
                if (mAdFlashView != null) {
                    mAdFlashView.showAd(SplashActivity.this);
                }
            }
        }, 0, 500);
    }

    private void startLoadCountDown() {
        // Counts down mMaxLoadTime seconds with one-second ticks, e.g. 5 gives 5000 ms; onFinish
        // serves as the fallback when no ad event has moved on first.
        mCountDownTimer = new CountDownTimer(mMaxLoadTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                sceneAd = 1;
                gotoMainPageAndFinish();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public String getPage() {
        // Page name for stats, derived by StatsHelper from the simple class name.
        return StatsHelper.convertPreCur(getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Counts down granted results, so reaching zero means every requested permission was
            // granted; two granted permissions take size from 2 to 1 to 0 and post AGREE. The
            // first denial stops the loop: FORBID when shouldShowRequestPermissionRationale
            // returns false, REFUSE otherwise.
            int size = permissions.length;
            for (int j = 0; j < permissions.length; j++) {
                if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                    size--;
                    if (size == 0) {
                        viewModel.getPermissionStatusLiveData().setValue(PermissionStatus.AGREE);
                    }
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[j])) {
                        viewModel.getPermissionStatusLiveData().setValue(PermissionStatus.FORBID);
                    } else {
                        viewModel.getPermissionStatusLiveData().setValue(PermissionStatus.REFUSE);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from app settings, permissions are checked again; if all are now granted, AGREE is
        // posted.
        if (requestCode == NOT_NOTICE) {
            myRequestPermission();
        }
    }

    private void showPermissionDialog() {
        // The dialog offers the settings screen, opened with NOT_NOTICE so that onActivityResult
        // re-checks, or an immediate new permission request.
        permissionDialog = new PermissionDialog(this).setCallback(new PermissionDialog.Callback() {
            @Override
            public void onGoToSettings() {
                permissionDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, NOT_NOTICE, null);
            }

            @Override
            public void onRetry() {
                myRequestPermission();
            }
        });
        permissionDialog.show();
    }

    private void toWallive() {
        // If the user check is not done and the no-user flag is not set, a loading toast is shown
        // and the splash stays.
        if (sceneUser == 0 && !isRequestUserMsg) {
            ToastHelper.showToast(getString(R.string.is_loading_token), Toast.LENGTH_LONG);
            return;
        }
        // Both halves must be done, sceneUser 1 from onCreate plus sceneAd 1 from an ad outcome; a
        // call with only one of them returns quietly.
        if (sceneAd + sceneUser < 2) {
            return;
        }
        // Passes on the page chosen from the notification and the tab_index extra from the launch
        // intent, then finishes the splash.
        Intent intent = new Intent(this, WalliveActivity.class);
        intent.putExtra("wallive_page", mWallivePage);
        intent.putExtra("tab_index", tabIndex);
        startActivity(intent);
        finish();
    }

}
