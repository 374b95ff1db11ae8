/*
 * Shows a horizontal, page-snapping preview of the wallpapers held in
 * PreviewController.previewSources, opening at the position passed in the launch extras, and lets
 * the user set the current item as wallpaper or save it to the album after a reward ad. Each
 * settled scroll makes that item the current source, records a browse-history row, starts playback
 * when the list is video, and may show an interstitial after a configured number of scrolls.
 * Setting goes through EventTracker.setWallpaper with one shared callback that drives the progress
 * overlay and locks paging while it is visible. Image success is confirmed by a wallpaper-changed
 * broadcast, and video success by the live wallpaper service or an activity result. A countdown
 * timer feeds elapsed seconds into a LiveData whose observer offers an ad-exempt dialog, limited
 * per day through SettingsStore.
 */
package com.telvolor.wallpaper.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.example.framework_login.common.StatsHelper;
import com.telvolor.common.base.BaseActivity;
import com.telvolor.common.config.ConfigStore;
import com.telvolor.common.grant.PermissionStatus;
import com.telvolor.wallpaper.SplashActivity;
import com.telvolor.wallpaper.controler.EventTracker;
import com.telvolor.wallpaper.controler.PreviewController;
import com.telvolor.wallpaper.data.enumtype.WallpaperStatus;
import com.telvolor.wallpaper.data.enumtype.WallpaperType;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.net.WallpaperApi;
import com.telvolor.wallpaper.operate.database.HistoryBrowseWalliveData;
import com.telvolor.wallpaper.operate.database.HistorySetWalliveData;
import com.telvolor.wallpaper.operate.database.OperateDataBase;
import com.telvolor.wallpaper.service.VideoWallPaperService;
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel;
import com.telvolor.wallpaper.widget.DownloadProgressBar;
import com.telvolor.wallpaper.widget.OperateVerticalBar;
import com.telvolor.wallpaper.widget.VideoWaitLayout;
import com.telvolor.wallpaper.widget.WallPaperImageChoose;
import com.telvolor.wallpaper.widget.WallpaperPreviewToolBar;
import com.telvolor.wallpaper.widget.dialog.ExemptAdDialog;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallivePreviewRecycleView;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewAdapter;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewHolder;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewLinerLyaoutManager;
import com.tiktok.hot.like.OperateViewModel;
import com.ushareit.net.rmframework.client.MobileClientException;
import com.ushareit.siplayer.external.ui.SIVideoView;

import java.util.Date;
import java.util.List;

import tasks.AsyncTask;
import executor.TaskExecutor;

import livedata.LiveDataHolder;

import com.ushareit.core.net.NetUtils;

import tec.happy.wallartify.R;

import ads.AdManager;
import ads.AdConfigManager;

import dialog.PermissionDialog;
import dialogs.DownloadSuccessDialog;

import rewardad.RewardAdManager;

import rewardcallback.AdRewardListener;

import listeners.SaveAlbumListener;

import permission.PermissionChecker;

import uihelper.GuideStateHelper;
import com.ushareit.core.utils.Utils;

import appcontext.AppContextHolder;

import util.LogUtils;
import prefs.SettingsStore;

import stats.EventTrackerBuilder;

import player.PlayerReporter;

import playeradapter.PlayerEventAdapter;

import interstitial.InterstitialAdListener;

public class WallpaperPreviewActivity extends BaseActivity {
    /**
     * Decided once in initView from the first source's type and used for the whole list; NONE
     * remains only when init quits early, so onDestroy then skips unregistering the receiver.
     */
    private WallpaperType wallpaperType = WallpaperType.NONE;
    private WallivePreviewRecycleView wallivePreviewRecycleView;
    private ImageView preBack;
    private WallpaperPreviewToolBar wallpaperPreviewToolBar;
    private WallpaperPreviewLinerLyaoutManager wallpaperPreviewLinerLyaoutManager;
    private PermissionDialog permissionDialog;
    private WallPaperImageChoose preWallPaperImageChoose;
    private DownloadProgressBar downloadProgressBar;
    private DownloadSuccessDialog downloadSucessDialog;
    private ImageView previewGuideImg;
    private ImageView previewGuideImgTop;
    private WallpaperPreviewAdapter wallpaperPreviewAdapter;
    /**
     * Adapter position the user tapped to open this page, read from the "purePosition" extra with
     * 0 as the default.
     */
    private int clickInPosition;
    private List<WalliveModel.Source> walliveModelList;  //大图的集合
    private String label;
    private String tabName;
    private WalliveModel.Source currentSource;
    /**
     * Set together with currentSource in updateSource, so it always names the page whose source
     * the tool bars are showing.
     */
    private int currentPosition;
    private WallpaperChangedReceiver wallPaperReceiver;
    private PreviewController wallpaperPreviewControler;
    private Bundle bundle;
    private VideoWaitLayout videoWaitLayout;
    private TextView tvNeedShowAdHint;
    private boolean isAleardyShowInsertAd = false;
    private SIVideoView mVideoView;
    private WallpaperStatus mWallpaperStatus = WallpaperStatus.NONE;
    private OperateVerticalBar operateVerticalBar;
    private OperateViewModel operateViewModel;
    /**
     * Position of the last accepted onScrollFinished; together with scrollCount it filters out
     * repeated settle events on the first and last page.
     */
    private int lastPosition;
    /**
     * Counts accepted scroll settles, which is the value the interstitial interval in
     * scolledFinish is tested against.
     */
    private long scrollCount; //滑动次数
    public ExemptAdDialog exemptAdDialog;
    private SettingsStore settings;
    /**
     * Receives elapsed seconds from mTimer and is reset to 0 on every accepted scroll, so its
     * observer sees how long the user has stayed on one page.
     */
    private MutableLiveData<Integer> mStayLivedata = new MutableLiveData<>();
    private CountDownTimer mTimer;
    /**
     * Length of the stay countdown in milliseconds, i.e. 495 seconds, ticking once per second.
     */
    private int mTimerCount = 495000;
    private int mExemptDayTimes;
    /**
     * Default number of seconds of staying before the auto exempt dialog appears; initStayLivedata
     * replaces it with the configured value.
     */
    private int mExemptAfter = 3;
    private String AUTO_EXEMPT_WALLPAPER_DAY_KEY = "auto_exempt_wallpaper_day_key";
    private String AUTO_EXEMPT_WALLPAPER_DAY_TIMES_KEY = "auto_exempt_wallpaper_day_times_key";

    /**
     * Main-thread handler whose message 1 hides the video wait overlay;
     * addWallpaperLoadingListener removes and re-queues that message so only the latest 2-second
     * delay takes effect.
     */
    private final Handler delayLoadingHandler = new Handler(Looper.getMainLooper()) {
        public void dispatchMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (videoWaitLayout != null) {
                    videoWaitLayout.setVisibility(View.GONE);
                }
            } else {
                super.dispatchMessage(msg);
            }
        }
    };

    /**
     * 初始化
     */
    private void init() {
        // The source list must be checked before initView, because initView reads element 0 to
        // pick the wallpaper type; with no usable list the app restarts from SplashActivity.
        walliveModelList = PreviewController.previewSources;
        if (walliveModelList == null || walliveModelList.size() == 0 || walliveModelList.get(0) == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // The extras feed the click position, label and tab name in initView, so the page closes
        // when none were passed.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // Order matters: views must exist before startBusiness binds the adapter, and the adapter
        // must exist before addWallpaperLoadingListener observes it.
        initView();
        startBusiness();
        addWallpaperLoadingListener();
        initStayLivedata();
    }

    /**
     * Sets up the per-day auto exempt offer; when the shared view model instance is absent it
     * returns before creating settings, registering the observer or starting the timer.
     */
    private void initStayLivedata() {
        if (WalliveActivityViewModel.Companion.getInstance() == null) {
            return;
        }
        settings = new SettingsStore(this, "walliveSettings");
        SettingsStore settingsStore = settings;
        // Day-of-month values from Date.getDate decide whether the stored remaining count still
        // applies; on a different day the count restarts from the configured daily limit.
        int day = settingsStore.getInt(AUTO_EXEMPT_WALLPAPER_DAY_KEY, 0);
        Date date = new Date();
        int curDay = date.getDate();
        if (day == curDay) {
            mExemptDayTimes = settingsStore.getInt(AUTO_EXEMPT_WALLPAPER_DAY_TIMES_KEY, 5);
        } else {
            mExemptDayTimes = ConfigStore.getInt("exempt_auto_wallpaper_day_times");
        }
        mExemptAfter = ConfigStore.getInt("exempt_auto_wallpaper_after");
        int period = ConfigStore.getInt("exempt_auto_wallpaper_period");
        // 倒计时免广告弹窗
        mStayLivedata.observe(this, integer -> {
            // Stops the timer and the observer for good once ads are off or today's offers are
            // used up, so later ticks do no work.
            if (AdConfigManager.AdConfigHolder.isAdFree()) {//无需广告
                mTimer.cancel();
                mStayLivedata.removeObservers(this);
                return;
            } else if (mExemptDayTimes <= 0) {
                mTimer.cancel();
                mStayLivedata.removeObservers(this);
                return;
            }

            // For example, with mExemptAfter 3 and period 60, the dialog can appear after 3
            // seconds on a page, but only if more than 60000 ms have passed since the last auto
            // offer recorded in WalliveActivity.
            if (integer >= mExemptAfter) {
                long currentTime = System.currentTimeMillis();
                WalliveActivity.Companion companion = WalliveActivity.Companion;
                // 控制弹出免广时间间隔
                if ((currentTime - companion.getLastShowAutoExemptMillis()) > (period * 1000)) {
                    // An already visible dialog is not replaced, yet the last-shown time is still
                    // updated so the next attempt waits a full period.
                    if (exemptAdDialog == null || !exemptAdDialog.isShowing()) {
                        showExemptAdDialogDetail(3);
                        setAutoExemptTimes();
                    }
                    companion.setLastShowAutoExemptMillis(System.currentTimeMillis());
                }
            }
        });
        setTimer();
    }

    /**
     * Restarts the countdown from the beginning, cancelling any running one so that only one timer
     * feeds mStayLivedata.
     */
    private void setTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(mTimerCount, 1000) {
            public void onTick(long millisUntilFinished) {
                // Converts remaining time into elapsed whole seconds: with 492000 ms left, (495000
                // - 492000) / 1000 gives 3.
                int time = (mTimerCount - (int) millisUntilFinished) / 1000;
                mStayLivedata.setValue(time);
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Spends one of today's auto offers and stores both the remaining count and today's day of
     * month, which initStayLivedata compares on the next launch.
     */
    private void setAutoExemptTimes() {
        mExemptDayTimes -= 1;
        settings.putInt(AUTO_EXEMPT_WALLPAPER_DAY_TIMES_KEY, mExemptDayTimes);
        Date date = new Date();
        int curDay = date.getDate();
        settings.putInt(AUTO_EXEMPT_WALLPAPER_DAY_KEY, curDay);
    }

    /**
     * Binds the views, reads the launch extras and wires listeners; it relies on init having
     * checked the source list and the extras first.
     */
    private void initView() {
        wallpaperPreviewControler = new PreviewController(this);
        wallivePreviewRecycleView = findViewById(R.id.wallivePreviewRecycleView);
        preBack = findViewById(R.id.preBack);
        wallpaperPreviewToolBar = findViewById(R.id.wallpaperPreviewToolBar);
        operateVerticalBar = findViewById(R.id.operateVerticalBar);
        // operateViewModel is created in onCreate before init runs, so the bar receives a ready
        // model here.
        operateVerticalBar.initViewModel(operateViewModel, this);
        getLifecycle().addObserver(wallpaperPreviewToolBar);
        getLifecycle().addObserver(operateVerticalBar);
        preWallPaperImageChoose = findViewById(R.id.preWallPaperImageChoose);
        downloadProgressBar = findViewById(R.id.downloadProgressBar);
        previewGuideImg = findViewById(R.id.previewGuideImg);
        previewGuideImgTop = findViewById(R.id.previewGuideImgTop);
        videoWaitLayout = findViewById(R.id.videoWaitLayout);
        tvNeedShowAdHint = findViewById(R.id.tvNeedShowAdHint);
        tvNeedShowAdHint.setText(String.format(getString(R.string.hint_need_show_ad), ConfigStore.getInt("uv_max_set")));
        // Type 0 on the first source means images, any other value means video; every later branch
        // on wallpaperType uses this single decision.
        wallpaperType = walliveModelList.get(0).getType() == 0 ? WallpaperType.IMAGE : WallpaperType.VIDEO;
        clickInPosition = bundle.getInt("purePosition", 0);  //点击第几个
        label = bundle.getString("wallpaper_label", "");
        tabName = bundle.getString("tabName", "");
        permissionDialog = new PermissionDialog(this);
        preBack.setOnClickListener(backListener);
        downloadSucessDialog = new DownloadSuccessDialog(this);
        downloadSucessDialog.setConfirmListener(downloadConfirmListener);
        wallpaperPreviewToolBar.setWallpaperSetListener(setWallpaperListener);
        wallpaperPreviewToolBar.setLabel(label, tabName);
        operateVerticalBar.setLabel(label, tabName);
        operateVerticalBar.setDownloadSucessDialog(downloadSucessDialog);
        operateVerticalBar.setDownloadProgressBar(downloadProgressBar);
        // Saving to the album goes through the reward ad: a reward or a skip both download the
        // wallpaper, closing releases the ad manager, and a failed load is handed to
        // handleLoadError.
        operateVerticalBar.setOnSaveAlbumListener(new SaveAlbumListener() {
            @Override
            public void onSaveAlbum() {
                RewardAdManager rewardManager = RewardAdManager.INSTANCE;
                rewardManager.setListener(new AdRewardListener() {
                    @Override
                    public void onAdShow(@Nullable ATAdInfo adInfo) {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                        rewardManager.release();
                    }

                    @Override
                    public void onAdReward() {
                        saveToAlbum();
                    }

                    @Override
                    public void onSkip() {
                        saveToAlbum();
                    }

                    @Override
                    public void onAdFailed(@Nullable Object error) {
                        rewardManager.handleLoadError(WallpaperPreviewActivity.this);

                    }
                });
                rewardManager.show();
            }
        });

        // Only image wallpapers are confirmed through the system wallpaper-changed broadcast; on
        // API 33 and above the receiver is registered as not exported.
        if (wallpaperType == WallpaperType.IMAGE) {
            wallPaperReceiver = new WallpaperChangedReceiver();  // 监听静态壁纸设置成功
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(wallPaperReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(wallPaperReceiver, filter);
            }
        }

        // 请求插入广告
        AdConfigManager.AdConfigHolder.getInstance().preloadInterstitial("ad:wallpaper_p_insert_swich");
    }

    /**
     * Delegates the actual download to the vertical operate bar, which already holds the current
     * source and the progress and success views.
     */
    private void saveToAlbum() {
        operateVerticalBar.downloadWallpaper();
    }

    /**
     * Selects the tapped source first so the tool bars show it before the pager is built, then
     * sets up a horizontal pager snapping one page at a time.
     */
    private void startBusiness() {
        updateSource(clickInPosition);
        wallpaperPreviewLinerLyaoutManager = new WallpaperPreviewLinerLyaoutManager(this, RecyclerView.HORIZONTAL, false);
        wallpaperPreviewAdapter = new WallpaperPreviewAdapter(this, walliveModelList);
        wallivePreviewRecycleView.setLayoutManager(wallpaperPreviewLinerLyaoutManager);
        wallivePreviewRecycleView.setWallivePreviewScrollListener(wallivePreviewScrollListener);
        // With no extra view cache, a page that leaves the screen goes back to the pool instead of
        // being kept alive.
        wallivePreviewRecycleView.setItemViewCacheSize(0);
        wallivePreviewRecycleView.setAdapter(wallpaperPreviewAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(wallivePreviewRecycleView);
        wallpaperPreviewToolBar.setWallpaperPreviewLinerLyaoutManager(wallpaperPreviewLinerLyaoutManager);
        operateVerticalBar.setWallpaperPreviewLinerLyaoutManager(wallpaperPreviewLinerLyaoutManager);

        // Jumps straight to the tapped page without animating through the pages before it.
        wallivePreviewRecycleView.scrollToPosition(clickInPosition);
    }

    /**
     * The hint is skipped while WalliveActivity still grants free sets or ads are turned off.
     */
    private void showHintToast() {
        if (WalliveActivity.Companion.getUvMaxSet() > 0) {
            return;
        }
        if (AdConfigManager.AdConfigHolder.isAdFree()) {
            return;
        }
        tvNeedShowAdHint.setVisibility(View.VISIBLE);
        // Hides the hint after 5000 ms, unless the activity is finishing by then.
        tvNeedShowAdHint.postDelayed(() -> {
            if ((tvNeedShowAdHint != null) && !WallpaperPreviewActivity.this.isFinishing()) {
                tvNeedShowAdHint.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * The tool bar and the image chooser are shown one at a time; this shows the bar and hides the
     * chooser, and does nothing when the bar is already visible.
     */
    private void showToolBarDisplay() {
        if (wallpaperPreviewToolBar.getVisibility() == View.VISIBLE) {
            return;
        }
        wallpaperPreviewToolBar.setVisibility(View.VISIBLE);
        wallpaperPreviewControler.hideImageChoose(preWallPaperImageChoose);
    }

    /**
     * Counterpart of showToolBarDisplay: hides the bar, shows the image chooser and may show the
     * ad hint, and does nothing when the bar is already gone.
     */
    private void hideToolBarDisplay() {
        if (wallpaperPreviewToolBar.getVisibility() == View.GONE) {
            return;
        }
        wallpaperPreviewToolBar.setVisibility(View.GONE);
        wallpaperPreviewControler.showImageChoose(preWallPaperImageChoose);
        showHintToast();
    }

    /**
     * Observes the adapter's loading LiveData; a true value hides the wait overlay at once.
     */
    private void addWallpaperLoadingListener() {
        wallpaperPreviewAdapter.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                videoWaitLayout.setVisibility(View.GONE);
            } else {
                videoWaitLayout.setVisibility(View.VISIBLE);
                // 向线程的消息队列中添加一条新的消息
                delayLoadingHandler.removeMessages(1);
                // A false value shows the overlay and schedules message 1, which hides it again
                // after 2 seconds unless a newer false value restarts the delay.
                delayLoadingHandler.sendEmptyMessageDelayed(1, 2000);
            }
        });
    }

    /**
     * Handles the set button: it reports a click event for the current source, then leaves quietly
     * when offline, when the tool bar is disabled mid-scroll, or while the success dialog or the
     * progress bar is showing.
     */
    private View.OnClickListener setWallpaperListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                EventTrackerBuilder.create(AppContextHolder.getContext()).setEvent("click_ve")
                        .setPath("/wallpaper/" + currentSource.getTabName() + "/set/" + currentSource.getId())
                        .build()
                        .report();
                if (!NetUtils.isConnected(WallpaperPreviewActivity.this)) {
                    Toast.makeText(WallpaperPreviewActivity.this, WallpaperPreviewActivity.this.getResources().getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!wallpaperPreviewToolBar.getIsEnable()) {//小图片控件可不可用
                    return;
                }
                if (downloadSucessDialog.isShowing()) {  //成功Dialog不让点击
                    return;
                }
                if (downloadProgressBar.getVisibility() == View.VISIBLE) {  //进度条可见时候点击不响应
                    return;
                }
                // Same reward flow as saving to the album, except that a reward or a skip
                // continues to toSetOrDownload; any exception from the whole handler is reported
                // as catch_error.
                RewardAdManager rewardManager = RewardAdManager.INSTANCE;
                rewardManager.setListener(new AdRewardListener() {
                    @Override
                    public void onAdShow(@Nullable ATAdInfo adInfo) {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClose() {
                        rewardManager.release();
                    }

                    @Override
                    public void onAdReward() {
                        toSetOrDownload();
                    }

                    @Override
                    public void onSkip() {
                        toSetOrDownload();
                    }

                    @Override
                    public void onAdFailed(@Nullable Object error) {
                        rewardManager.handleLoadError(WallpaperPreviewActivity.this);

                    }
                });
                rewardManager.show();
            } catch (Exception e) {
                EventTracker.reportEvent("catch_error", e.getMessage());
            }
        }
    };

    /**
     * When the exempt dialog is switched off in the ad config it proceeds straight to setting;
     * otherwise it shows dialog type 1, whose confirm also ends in toSetOrDownload.
     */
    private void checkDayShowTimes() {
        boolean isShow = AdConfigManager.AdConfigHolder.getInstance().isExemptDialogEnabled();
        if (!isShow) {
            toSetOrDownload();
            return;
        } else {
            showExemptAdDialogDetail(1);
        }
    }

    /**
     * Closing the success dialog also allows paging again.
     */
    private View.OnClickListener downloadConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            downloadSucessDialog.cancel();
            wallpaperPreviewLinerLyaoutManager.setCanScrollHorizontally(true);
        }
    };

    /**
     * Back from the top bar may show an interstitial, but the page finishes either way.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EventTracker.isInterstitialEnabled() && !isAleardyShowInsertAd) {
                AdManager.getInstance().showInterstitial("ad:wallpaper_p_insert_swich", interstitialListener);
            }
            finish();
        }
    };

    /*滑动监听*/
    private WallivePreviewRecycleView.WallivePreviewScrollListener wallivePreviewScrollListener = new WallivePreviewRecycleView.WallivePreviewScrollListener() {
        // Accepts a settle unless it repeats on the first page after a scroll was already counted,
        // or repeats on the last page; for example, with 10 sources, lastPosition 9 and position
        // 9, nothing happens.
        @Override
        public void onScrollFinished(int position) {  //滑动完成同步
            LogUtils.debug("legend", "currentPosition==position=" + position);
            if ((scrollCount <= 0 || position != 0 || lastPosition != 0) && (position != walliveModelList.size() - 1 || lastPosition != walliveModelList.size() - 1)) {
                scrollCount++;
                scolledFinish(position);
                lastPosition = position;
                mStayLivedata.setValue(0);
                // Each accepted settle resets the stay counter to 0 and restarts the countdown, so
                // the exempt offer measures time spent on the new page.
                if (!AdConfigManager.AdConfigHolder.isAdFree() || mExemptDayTimes > 0) {
                    setTimer();
                }
            }
        }

        @Override
        public void onScrollChanged(int position) {  //滑动改变状态
            // Uses the same repeat filter as onScrollFinished; while moving it disables both bars,
            // resets the controller and returns to tool-bar mode until updateSource enables them
            // again.
            if ((scrollCount <= 0 || position != 0 || lastPosition != 0) && (position != walliveModelList.size() - 1 ||
                    lastPosition != walliveModelList.size() - 1)) {
                wallpaperPreviewToolBar.setIsEnable(false);
                operateVerticalBar.setIsEnable(false);
                wallpaperPreviewControler.reset();
                showToolBarDisplay();
                // Stops and hides any video on the target page so that scolledFinish starts
                // playback cleanly; if no holder is found for that position the page finishes.
                WallpaperPreviewHolder holder = wallpaperPreviewControler.findHolder(wallivePreviewRecycleView, position);
                if (holder == null) {
                    finish();
                    return;
                }
                holder.siVideoView.release();
                holder.siVideoView.setVisibility(View.GONE);
                videoWaitLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * State 40 hides the wait overlay; states 4 and 70 trigger calls on mVideoView, and every
     * other state only reaches the base adapter.
     */
    private PlayerReporter.PlayerEventListener playReportListener = new PlayerEventAdapter() {
        @Override
        public void onEvent(int state) {
            super.onEvent(state);
            switch (state) {
                case 4:
                    mVideoView.P();
                    break;
                case 40: {
                    videoWaitLayout.setVisibility(View.GONE);
                    break;
                }
                case 70:
                    mVideoView.b();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs after an accepted settle: shows the one-time guide animation, selects the source, and
     * for video lists starts playback of the large video's play URL.
     */
    private void scolledFinish(int position) {
        showScrollGuideAnim();
        WallpaperPreviewHolder holder = wallpaperPreviewControler.findHolder(wallivePreviewRecycleView, position);
        if (holder == null) {
            finish();
            return;
        }
        updateSource(position);
        if (wallpaperType == WallpaperType.VIDEO) {
            try {
                playLiveWallpaper(holder.siVideoView, walliveModelList.get(position).getSrc().getLarge().getVideo().getPlay_url(), position);
            } catch (Exception e) {
                EventTracker.reportEvent("catch_error", e.getMessage());
            }
        }

        // With an interval of 5, an interstitial is shown on the 5th, 10th and later accepted
        // scrolls, provided the config switch and the interstitial flag are both on.
        long interval = ConfigStore.getLong("wallpaper_preview_page_scroll_count_show_ad");
        boolean isOpen = ConfigStore.getBoolean("wallpaper_preview_page_scroll_is_show_insert_ad");
        if (isOpen && (scrollCount % interval == 0) && EventTracker.isInterstitialEnabled()) {
            AdManager.getInstance().showInterstitial("ad:wallpaper_p_insert_swich", interstitialListener);
        }
    }

    /*显示完成插屏广告*/
    private void showInsertAd() {
        // A wallpaper success uses up one free set when any remain and stores the new count
        // instead of showing an ad; only with none left is the interstitial reported and shown.
        if (!EventTracker.isInterstitialEnabled()) {
            return;
        }
        WalliveActivity.Companion companion = WalliveActivity.Companion;
        if (companion.getUvMaxSet() > 0) {
            companion.setUvMaxSet(companion.getUvMaxSet() - 1);
            wallpaperPreviewToolBar.judgeShowSetIcon();
            setSetMaxTimes();
            return;
        }
        EventTracker.reportEvent("click_content", "/Home/insert/onload" + "/" + label + "/" + currentSource.getId());
        AdManager.getInstance().showInterstitial("ad:wallpaper_p_insert_swich", interstitialListener);
    }

    /**
     * Stores today's day of month and the remaining free sets under the view model's keys, so the
     * count can be restored on the same day.
     */
    private void setSetMaxTimes() {
        SettingsStore settings = new SettingsStore(this, "walliveSettings");
        Date date = new Date();
        WalliveActivityViewModel.Companion vmCompanion = WalliveActivityViewModel.Companion;
        settings.putInt(vmCompanion.getSetMaxDayKey(), date.getDate());
        settings.putInt(vmCompanion.getSetMaxTimesKey(), WalliveActivity.Companion.getUvMaxSet());
    }

    /**
     * 更新资源
     *
     * @param currentPosition
     */
    private void updateSource(int currentPosition) {
        // Makes the given position current and enables both bars; an out-of-range position or any
        // other failure is reported as catch_error.
        try {
            currentSource = walliveModelList.get(currentPosition);
            this.currentPosition = currentPosition;
            wallpaperPreviewToolBar.setIsEnable(true);
            wallpaperPreviewToolBar.setCurrentSource(currentSource);
            operateVerticalBar.setIsEnable(true);
            operateVerticalBar.setCurrentSource(currentSource);
            // The browse-history row is written on a background executor, so the database insert
            // stays off the main thread.
            TaskExecutor.getInstance().execute(new AsyncTask() {  // 历史浏览
                @Override
                public void execute() throws Exception {
                    HistoryBrowseWalliveData browseLabelData = new HistoryBrowseWalliveData(currentSource);
                    OperateDataBase.Companion.getDatabase(AppContextHolder.getContext()).historyBrowseDao().insert(browseLabelData);
                }
            });
        } catch (Exception e) {
            EventTracker.reportEvent("catch_error", e.getMessage());
        }
    }

    /*slide guide*/
    public void showScrollGuideAnim() {
        // 判断是否是第一次
        if (!GuideStateHelper.isScrollGuideShown()) {
            // 第一次存下状态
            GuideStateHelper.setScrollGuideShown(true);
            // Shown only the first time, since the flag is saved before the animation starts.
            previewGuideImgTop.setVisibility(View.VISIBLE);
            previewGuideImg.setVisibility(View.VISIBLE);
            // The guide moves left by the screen width minus two 60dp margins and two image
            // widths; for example, 1080 - (180 * 2 + 100 * 2) gives a move of -520 px.
            float moveX = -(Utils.getScreenWidth(WallpaperPreviewActivity.this) - (EventTracker.dp2px(60f) * 2 + previewGuideImg.getWidth() * 2));
            wallpaperPreviewControler.startGuideAnim(previewGuideImg, previewGuideImgTop, 0f, moveX, 1300);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The title bar must be hidden before BaseActivity.onCreate runs.
        setHideTitleBar(true);
        super.onCreate(savedInstanceState);
        // The view model and the layout have to be ready before init, which finds views and hands
        // the model to the operate bar.
        operateViewModel = new ViewModelProvider(this).get(OperateViewModel.class);
        EventTracker.setupWindow(getWindow());
        setContentView(R.layout.activity_wallpaper_preview);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the stay countdown so it no longer pushes values after the page is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        RewardAdManager.INSTANCE.release();
        // Unregisters only under the same image condition used for registration in initView.
        if (wallpaperType == WallpaperType.IMAGE) {
            unregisterReceiver(wallPaperReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When interstitials are enabled, back shows one, finishes and consumes the key; otherwise
        // normal back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && EventTracker.isInterstitialEnabled() && !isAleardyShowInsertAd) {
            AdManager.getInstance().showInterstitial("ad:wallpaper_p_insert_swich", interstitialListener);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a video list has playback to pause; mVideoView is the view most recently handed to
        // playLiveWallpaper.
        if (wallpaperType == WallpaperType.VIDEO) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A permission dialog still open after the user comes back with permission granted is
        // closed.
        PermissionStatus permissionStatus = PermissionChecker.checkPermission(this, false);
        if (permissionStatus == PermissionStatus.AGREE) {
            //如果已经显示申请权限弹窗
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.cancel();
            }
        }
        if (wallpaperType == WallpaperType.VIDEO) {
            // Playback resumes only from playback state 50; in any other state the video is left
            // alone.
            if (mVideoView != null && mVideoView.getPlaybackState() == 50) {
                mVideoView.resume();
            }
        }

        // An open exempt dialog refreshes its state when the user returns to the page.
        if (exemptAdDialog != null && exemptAdDialog.isShowing()) {
            exemptAdDialog.refreshState();
        }
    }

    /**
     * 处理播放
     *
     * @param sIVideoView
     * @param playUrl
     * @param currentPosition
     */
    private void playLiveWallpaper(SIVideoView sIVideoView, String playUrl, int currentPosition) {
        // A missing view or empty URL leaves the overlay and current video untouched.
        if (sIVideoView == null || TextUtils.isEmpty(playUrl)) {
            return;
        }
        // Stored so that onPause, onResume and playReportListener act on the page now playing.
        this.mVideoView = sIVideoView;
        videoWaitLayout.setVisibility(View.VISIBLE);
        sIVideoView.setVisibility(View.VISIBLE);
        // Playback starts 500 ms later while the wait overlay is already visible; the overlay is
        // hidden again by player state 40 or the loading handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wallpaperPreviewControler.playVideo(WallpaperPreviewActivity.this, sIVideoView, playUrl, playReportListener);
            }
        }, 500);
    }

    /*静态壁纸适配*/
    private void setImageWallPaperSucess(WallpaperStatus status) {
        // The status is stored for the broadcast receiver, which reports the desktop and both
        // cases; the lock-screen case is reported here at once.
        mWallpaperStatus = status;
        if (status == WallpaperStatus.LOCK) {
            EventTracker.reportEvent("result_content", "/Home/wallpaper/setLockScreen");
        }
    }

    /*动态壁纸适配*/
    private void setLiveWallPaperSucess() {
        // Video success shows the toast, may show an interstitial, raises the shared set count by
        // one and reports a both-screens set.
        toastResultInUi(getResources().getString(R.string.set_wall_paper_sucess));
        if (EventTracker.isInterstitialEnabled()) {
            AdManager.getInstance().showInterstitial("ad:wallpaper_p_insert_swich", interstitialListener);
        }
        LiveDataHolder liveDataHolder = LiveDataHolder.INSTANCE;
        // postValue is used for the count, so the update also works when this runs off the main
        // thread.
        int setTimes = liveDataHolder.getSetCount().getValue();
        liveDataHolder.getSetCount().postValue(++setTimes);
        EventTracker.reportEvent("result_content", "/Home/wallpaper/setBoth");
    }

    /**
     * A refused permission ends silently and a forbidden one opens the permission dialog; only
     * after the controller allows setting does EventTracker.setWallpaper run with the shared
     * callback.
     */
    public void setLiveWallpaper(String playUrl) {
        PermissionStatus permissionStatus = PermissionChecker.checkPermission(this, true);
        if (permissionStatus == PermissionStatus.REFUSE) {
            return;
        }
        if (permissionStatus == PermissionStatus.FORBID) {
            permissionDialog.show();
            return;
        }

        if (!wallpaperPreviewControler.canSetWallpaper()) {
            return;
        }
        EventTracker.setWallpaper(this, playUrl, setWallPaperCallBack, WallpaperType.VIDEO, WallpaperStatus.NONE);
    }

    /**
     * Shared by image and video setting; every callback updates the progress overlay through
     * updateDownloadView, which also locks or unlocks paging.
     */
    private EventTracker.WallpaperSetCallback setWallPaperCallBack = new EventTracker.WallpaperSetCallback() {

        @Override
        public void onFail() {
            updateDownloadView("0%", 0f, View.GONE);
            toastResultInUi(getResources().getString(R.string.set_wall_paper_fail));
        }

        @Override
        public void onStart() {
            updateDownloadView("0%", 0f, View.VISIBLE);
        }

        @Override
        public void setProgress(float progress) {
            // Progress in percent becomes the text and a sweep angle: 25.5 gives "25%" and 91.8
            // degrees.
            updateDownloadView((int) progress + "%", progress * 360 / 100, View.VISIBLE);
        }

        @Override
        public void onSuccess(WallpaperStatus status) {
            updateDownloadView("0%", 0f, View.GONE);
            // Records the set history and fetches the item by id; a MobileClientException from the
            // fetch is only printed, so the success handling below still runs.
            OperateDataBase.Companion.getDatabase(AppContextHolder.getContext()).historySetDao().insert(new HistorySetWalliveData(currentSource));
            try {
                WallpaperApi.fetchItemById(currentSource.getId());
            } catch (MobileClientException e) {
                e.printStackTrace();

            }
            //静态壁纸成功回调
            if (wallpaperType == WallpaperType.IMAGE) {
                setImageWallPaperSucess(status);
            }
            //动态壁纸成功回调
            if (wallpaperType == WallpaperType.VIDEO) {
                // A video set counts as done only when the live wallpaper service is running;
                // otherwise success may come later through onActivityResult.
                if (VideoWallPaperService.isRunning(WallpaperPreviewActivity.this)) {
                    setLiveWallPaperSucess();
                }

            }
        }
    };

    /**
     * Updates the overlay through runOnUiThread so the setting callbacks can call it from any
     * thread; paging stays locked for as long as the overlay is visible.
     */
    private void updateDownloadView(final String progressTxt, final Float progress, final int visiable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgressBar.updateProgress("Setting...", progressTxt, progress);
                downloadProgressBar.setVisibility(visiable);
                if (visiable == View.VISIBLE) {
                    wallpaperPreviewLinerLyaoutManager.setCanScrollHorizontally(false);
                } else {
                    wallpaperPreviewLinerLyaoutManager.setCanScrollHorizontally(true);
                }
            }
        });
    }

    /**
     * For images it hands the source and callback to the chooser, then toggles between chooser and
     * tool bar; for videos it sets the live wallpaper from the large video's play URL.
     */
    private void toSetOrDownload() {
        if (wallpaperType == WallpaperType.IMAGE) {
            preWallPaperImageChoose.setWalliveSource(currentSource);
            preWallPaperImageChoose.setSetWallPaperCallBack(setWallPaperCallBack);
            if (preWallPaperImageChoose.getVisibility() == View.VISIBLE) {
                showToolBarDisplay();
            } else {
                hideToolBarDisplay();
            }
        } else if (wallpaperType == WallpaperType.VIDEO) {
            setLiveWallpaper(currentSource.getSrc().getLarge().getVideo().getPlay_url());
        }
    }

    /**
     * Overrides nothing, so each callback keeps whatever InterstitialAdListener itself defines.
     */
    private InterstitialAdListener interstitialListener = new InterstitialAdListener() {
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A RESULT_OK for request code 2 is handled as a successful live-wallpaper set.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setLiveWallPaperSucess();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered in initView only for image lists and confirms that a static wallpaper was
     * applied.
     */
    public class WallpaperChangedReceiver extends BroadcastReceiver {
        public WallpaperChangedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == Intent.ACTION_WALLPAPER_CHANGED) {
                // the system reports that the wallpaper has changed
                toastResultInUi(getResources().getString(R.string.set_wall_paper_sucess));
                showInsertAd();
                // Reports the path for both screens or the desktop from the stored status, and an
                // empty path for any other status.
                EventTracker.reportEvent("result_content", mWallpaperStatus == WallpaperStatus.BOTH ? "/Home/wallpaper/setBoth" : mWallpaperStatus == WallpaperStatus.DESKTOP ? "/Home/wallpaper/setDestok" : "");
                LiveDataHolder liveDataHolder = LiveDataHolder.INSTANCE;
                int setTimes = liveDataHolder.getSetCount().getValue();
                // onReceive runs on the main thread, so setValue can update the shared count
                // directly.
                liveDataHolder.getSetCount().setValue(++setTimes);
            }
        }
    }

    /**
     * The page name for statistics is derived from this class's simple name through StatsHelper.
     */
    @Override
    public String getPage() {
        return StatsHelper.convertPreCur(this.getClass().getSimpleName());
    }

    /**
     * A new dialog is built each time with the show type (1 from the set flow, 3 from the auto
     * offer) and the stored "last_adaapp_state" value, default 1; confirming continues to
     * toSetOrDownload and cancelling does nothing.
     */
    private void showExemptAdDialogDetail(int showType) {
        exemptAdDialog = new ExemptAdDialog(this, showType, settings.getInt("last_adaapp_state", 1));
        exemptAdDialog.setDialogListener(new ExemptAdDialog.ExemptAdDialogListener() {
            @Override
            public void onConfirm() {
                toSetOrDownload();
            }

            @Override
            public void onCancel(int i) {

            }
        });

        exemptAdDialog.showDialog();
    }

}
