/*
 * Hosts the home screen: a pager of wallpaper tabs on top and a bottom bar that switches between
 * wallpaper, money, games, mine and widget content, plus interstitial, banner, popup and DSP
 * banner ads. onCreate runs a fixed sequence of setup calls, and later steps read state that
 * earlier ones set; for example, setInstallMills sets firstInstallMills and isFirstInstall, which
 * judgeUserId and judgeCanal later read. Remote config values and the stored install channel pass
 * through judgeCanal to decide whether the VIP and money features are switched on. Most UI state
 * lives in the shared view model and in the settings store, and the companion keys name the stored
 * entries.
 */
package com.telvolor.wallpaper.ui

import adinit.AdInitializer
import adwall.AdWallManager
import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.example.framework_login.LoginActivity
import com.example.framework_login.account.AccountManager
import com.example.framework_login.common.StatsHelper
import com.example.framework_login.net.APIError
import com.example.framework_login.net.CommonRemoteProvider
import com.example.framework_login.net.OkHttpManager
import com.example.framework_login.net.ResponseData
import com.example.framework_login.reward.newuser.NewUserRewardRsp
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvolor.common.ad.dsp.AndroidUtilities
import com.telvolor.common.ad.dsp.DspConst
import com.telvolor.common.ad.dsp.DspDiversionAdModel
import com.telvolor.common.ad.dsp.DspManagerUtil
import com.telvolor.common.ad.dsp.DspStateUtil
import com.telvolor.common.base.BaseActivity
import com.telvolor.common.config.RemoteConfig
import com.telvolor.wallpaper.R
import com.telvolor.wallpaper.adapter.WallivePagerAdapter
import com.telvolor.wallpaper.broadcast.PackageReceiver
import com.telvolor.wallpaper.controler.StatsCollector
import com.telvolor.wallpaper.controler.StatsReporter
import com.telvolor.wallpaper.data.model.DiversionAdModel
import com.telvolor.wallpaper.data.model.TabNameModel
import com.telvolor.wallpaper.homewidget.WidgetListFragment
import com.telvolor.wallpaper.reward.NewUserRewardDialog
import com.telvolor.wallpaper.reward.RewardCache
import com.telvolor.wallpaper.reward.RewardToJs
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel
import com.telvolor.wallpaper.widget.DiversionBannerADView
import com.telvolor.wallpaper.widget.ImageWallpaperLoadingIcon
import com.telvolor.wallpaper.widget.RewardBoxView
import com.telvolor.wallpaper.widget.WebViewWrapper
import com.telvolor.wallpaper.widget.dialog.ExemptAdDialog
import com.telvolor.wallpaper.widget.gameshowlist.GameRequestListFragment
import com.ushareit.core.net.NetUtils
import executor.TaskExecutor
import homeinit.HomePageHelper
import interstitial.InterstitialAdLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.ActivateTimesLiveData
import livedata.CanalLiveData
import livedata.ExemptVipLiveData
import livedata.WatchedAdLiveData
import monetize.PopupInterstitialManager
import monetize.VipManager
import notification.NotificationPermissionHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import popupad.MainPopupAdDialog
import popupad.PopupAdManager
import prefs.SettingsStore
import record.WallpaperSetRecord
import rewardad.RewardAdManager
import statusbar.setStatusBarStyle
import utils.AppUtils
import worker.HistorySetWalliveDao
import java.util.Locale
import tec.happy.wallartify.R as AppR

/**
 * Bottom tab positions used throughout are 0 wallpaper, 1 money (score wall), 2 games, 3 mine and
 * 4 widget, matching the click handlers in initBottomTab.
 */
class WalliveActivity : BaseActivity() {
    private lateinit var mPackageReceiver: PackageReceiver               // 动态注册的安装广播
    private lateinit var mediator: TabLayoutMediator
    private lateinit var mGameFragment: GameRequestListFragment
    private lateinit var adLoader: InterstitialAdLoader
    private var popupAd: MainPopupAdDialog? = null

    // 显示
    private lateinit var ivLoading: ImageWallpaperLoadingIcon        // 加载转圈
    private lateinit var tvEmpty: TextView                           // 页面内容没有数据

    private var mLastClickBackTime: Long = 0 // 记录返回键手指第一次点击的时间


    private lateinit var mPagerAdapter: WallivePagerAdapter                        // viewpager2 + fg 的adapter
    private lateinit var mTabTitleList: List<String>                                      // tab title 列表
    /**
     * Holds the currently selected bottom tab. Because it starts at 0, a call to setViewContent(0)
     * during onCreate returns at once and leaves the wallpaper layout as inflated.
     */
    private var mTabPosition = 0


    private lateinit var mScoreWallFragment: ScoreWallFragment//赚钱页面
    private lateinit var mWidgetFragment: WidgetListFragment//widget页面
    private lateinit var mMineFragment: MineFragment//我的页面
    private lateinit var mUserId: String//登陆用户id,用于对比是否变更

    private var firstInstallMills = 0L                                              // 设置第一次安装时间
    private var isFirstInstall = false
    /**
     * Set once the exit interstitial has been shown, so the back key shows it at most once per
     * activity instance; later presses go to the double-press exit.
     */
    private var isAdExitShow = false
    private lateinit var adContainer: FrameLayout
    private var bannerAd: ATBannerView? = null
    private lateinit var mPageFragmentList: List<WallivePageFragment>
    /**
     * Filled by initTabData. If two tabs share a name, the later fragment replaces the earlier
     * one, so watched-ad updates for that name reach only the later one.
     */
    private val fragmentMap = HashMap<String, WallivePageFragment>()                  // adapter管理的fragment列表,根据tab名称获取


    val mViewModel: WalliveActivityViewModel by viewModels()

    /**
     * On a first launch, setInstallMills replaces this with the remote 'exempt_auto_first_after'
     * value. Every use multiplies it by 1000 to get a delay in milliseconds.
     */
    private var exemptAutoFirstAfter: Long = 10 // exempt弹框首次展示在10s之后

    private val settings by lazy(LazyThreadSafetyMode.NONE) { SettingsStore(this, "walliveSettings") }

    /**
     * Resolved once. A non-empty stored override under 'back_door_country_key' wins; otherwise the
     * code from OkHttpManager is used. Both are lowercased with Locale.ROOT, so comparisons with
     * 'cn' and the remote country lists do not depend on the device locale.
     */
    private val mCountry: String by lazy(LazyThreadSafetyMode.NONE) {
        val country =
            settings.getStringWithDefault("back_door_country_key", "")
                ?.lowercase(Locale.ROOT)
        if (country.isNullOrEmpty()) {
            OkHttpManager.getEncodeCountryCode(this).lowercase(Locale.ROOT)
        } else {
            country
        }
    }

    // 用户授权
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
        }

    /**
     * Shared by two paths: the VIP icon click builds a fresh dialog on every tap, while
     * showExemptAdDialog builds one only if none exists. onResume refreshes whichever dialog is
     * showing.
     */
    lateinit var exemptAdDialog: ExemptAdDialog

    /**
     * Target for the activation counter in checkNeedInitWallpaperDialog. With a target of 0, the
     * stored count is below it only when that count is negative, so initWallpaperDialog normally
     * runs straight away.
     */
    private val activeTimes: Int by lazy(LazyThreadSafetyMode.NONE) {
        0
    }

    private val saveActiveTimes: Int by lazy(LazyThreadSafetyMode.NONE) {
        settings.getInt(WALLIVE_SUPPORT_ACTIVATE_TIMES)
    }

    /**
     * Captured at first access, which is setInstallMills during onCreate, and never refreshed.
     * Every elapsed-time check here therefore measures from the install time to that moment, not
     * to the current time.
     */
    private val dayMills: Long by lazy(LazyThreadSafetyMode.NONE) {
        System.currentTimeMillis()
    }

    /**
     * Number of wallpaper sets that pay for one resume popup in onResume; the count is reduced by
     * this amount each time a popup is requested.
     */
    private val setWallpaperNoShowAd by lazy(LazyThreadSafetyMode.NONE) {
        RemoteConfig.getFirebaseLong("set_wallpaper_no_show_ad")
    }

    /**
     * startColor, endColor and indicatorColor style the top tabs, and textColor styles the tab
     * text. The remaining colors drive the bottom tab text and the root and navigation bar
     * backgrounds.
     */
    private val startColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.tab_text_start_color) }
    private val endColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.tab_text_end_color) }
    private val indicatorColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.tab_indicator_color) }
    private val textColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.w_color_666666) }
    private val blackColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.black_bg_color) }
    private val whiteColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.white) }
    private val grayTextColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.w_color_666666) }
    private val moneyColor by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(AppR.color.money_color) }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate so the value is already in place for anything that runs
        // during the base class's onCreate.
        hideTitleBar = true
        super.onCreate(savedInstanceState)

        setContentView(AppR.layout.activity_wallive)
        setStatusBarStyle(isDark = true)
        // Ad SDK initialization is handed to a background executor instead of running on the main
        // thread.
        TaskExecutor.execute {
            AdInitializer.getInstance().init(this, 1)
        }
        // 广告
        loadAd()
        loadDspBanner()
        // 监听激活和展示
        StatsReporter.observeActivate(this)
        StatsReporter.observeShow(this)

        // 添加生命周期
        addLifecycle()
        // 版本号
        getVersionName()

        // 设置vip 的相关信息
        initSetVip()

        // 初始化图片页数据，tab的请求
        initTabData()

        // 通过数据设置tab，和ViewPager
        initTabAndViewPager()

        // 初始化底部页签
        initBottomTab()
        // A tab_index of '1' opens the widget tab (4) and '2' opens the mine tab (3). Any other
        // value, including a missing extra, maps to 0, which setViewContent ignores because
        // mTabPosition already starts at 0.
        val tabIndex = intent.getStringExtra("tab_index")
        val index = when (tabIndex) {
            "1" -> 4
            "2" -> 3
            else -> 0
        }
        setViewContent(index)

        // 初始化看过的广告
        initWatchedAdItem()

        // 组件的弹窗
        checkNeedInitWallpaperDialog()


        // The order below matters: setInstallMills must run before judgeUserId and
        // initExemptVipLiveData. Those read isFirstInstall, firstInstallMills and
        // exemptAutoFirstAfter, directly or through judgeCanal and initRegularVipSet.
        checkNotification()
        setInstallMills()
        registerReceiver()
        judgeUserId()
        initExemptVipLiveData()
        collectMsg()
        mViewModel.getReadADTimes()
        // Requests the home popup placement once per creation. onResume uses a separate placement,
        // gated by the wallpaper-set counter.
        PopupInterstitialManager.getInstance().show(this, "YOUR_HOME_POPUP_AD_ID", "/home/pop_up")
        HomePageHelper.onHomeCreated(this)
        askNotificationPermission()
    }

    private fun addLifecycle() {
    }

    // 首页 DSP banner: fetched off the main thread, shown once it has arrived
    private fun loadDspBanner() {
        // Nothing is requested while the cloud DSP switch is off.
        if (!DspStateUtil.dspCloudIsOpen()) return
        // The request runs on the HistorySetWalliveDao executor. A null result ends the runnable;
        // otherwise the model is handed back to the main thread before any view is touched.
        HistorySetWalliveDao.submit(Runnable {
            val ad = DspManagerUtil.getInstance().adSourceFromRequest(DspConst.DSP_AD_ID_HOME_BANNER)
                ?: return@Runnable
            AndroidUtilities.runOnUIThread { showDspBanner(ad) }
        })
    }

    private fun showDspBanner(ad: DspDiversionAdModel) {
        val banner = findViewById<DiversionBannerADView>(AppR.id.dspBanner)
        // Copies the DSP model's material and diversion detail into the banner's own model; a
        // missing material or detail leaves the matching fields null.
        banner.setBannerData(DiversionAdModel().apply {
            description = ad.material?.description
            buttonTxt = ad.material?.button_desc
            uploadIcon = ad.material?.icon
            appName = ad.diversion_detail?.app_name
        })
        // onBannerClick has two overloads. This one registers the show listener, which reports an
        // impression by ad id; the next registers the click listener, whose download action opens
        // the DSP ad.
        banner.onBannerClick(object : DiversionBannerADView.BannerShowListener {
            override fun onShow() = DspManagerUtil.getInstance().reportCount(ad.id)
        })
        banner.onBannerClick(object : DiversionBannerADView.BannerClickListener {
            override fun onClose() {}
            override fun onDownload() = DspManagerUtil.getInstance().clickDspAd(this@WalliveActivity, ad, null, null)
        })
        // Queued behind the banner's own post, which builds its animations from the measured height
        banner.findViewById<View>(AppR.id.cl_banner).post {
            banner.visibility = View.VISIBLE
            banner.showBanner()
        }
    }


    private fun collectMsg() {
        // Logs the home entry plus a wallpaper tab click and exposure, mirroring what the
        // wallpaper tab's click handler logs, because the first wallpaper page appears without
        // that handler running.
        StatsCollector.collect("/Home", "in_page")
        StatsCollector.collectClick("/Home/Wallpaper")
        StatsCollector.collect("/Home/Wallpaper", "show_ve")
    }


    // 初始化看过的广告
    private fun initWatchedAdItem() {
        val watchedAddLiveData = WatchedAdLiveData.liveData

        // The first component of each emitted value is a tab name. Only a fragment registered in
        // fragmentMap under that name is notified, so values for unknown tabs are dropped.
        watchedAddLiveData.observe(this) { ad ->
            if (fragmentMap[ad.first] != null) {
                val fragment = fragmentMap[ad.first]!!
                fragment.notifyItemClickedWatchedAds(ad)
            }

        }
    }

    private fun judgeUserId() {
        mViewModel.getUserInfo()

        // Runs on the lifecycle scope, so the work is cancelled with the activity. On a first
        // install it waits 4000 ms before checking anything.
        lifecycleScope.launch {
            if (isFirstInstall) {
                delay(4000)
            }

            // Without a logged-in user id, neither the VIP feature nor the money feature is
            // evaluated.
            if (TextUtils.isEmpty(AccountManager.getUserId())) return@launch

            val previous = settings.getString("wallive_canal_key")

            val versionName = packageManager.getPackageInfo(packageName, 0).versionName

            // A version name containing 'youtube' or 'us', or a stored channel equal to either,
            // turns on the VIP and money views directly and skips the remote gates in
            // checkRemoteConfig.
            if (versionName.contains("youtube") || versionName.contains("us") || TextUtils.equals(
                    previous,
                    "youtube"
                ) || TextUtils.equals(previous, "us")
            ) {
                setVip()
                setMoneyViewsShow()
                return@launch
            }

            // sp 里面存了入口
            if (!previous.isNullOrEmpty()) {
                checkRemoteConfig(previous)

            } else {
                // When no channel is stored, a live channel value that is already present is used.
                // Otherwise every later emission runs checkRemoteConfig again for as long as the
                // activity is alive.
                val canal = CanalLiveData.liveData
                val canalValue = canal.value
                if (canalValue.isNullOrEmpty()) {
                    canal.observe(this@WalliveActivity) {
                        checkRemoteConfig(it)
                    }
                } else {
                    checkRemoteConfig(canal.value!!)
                }
            }
        }
    }


    // 拉下配置文件,配置金币,vip相关
    private fun checkRemoteConfig(previous: String) {
        // When this remote boolean is true, both gates are skipped and the VIP and money views
        // stay as they are.
        if (RemoteConfig.getFirebaseBoolean("new_version_for_google")) {
            return
        }

        // vip界面show的数据,按照market入口判断
        val exemptShow = RemoteConfig.getFirebaseString(
            "wallive_exempt_show"
        )
        // vip界面国家判断
        val exemptCountryShow = RemoteConfig.getFirebaseString(
            "wallive_vip_show_country_list"
        )

        // The VIP gate and the money gate follow the same channel rules with their own lists. Only
        // the money gate clears the push setting when it does not pass.
        judgeCanal(previous, exemptShow, exemptCountryShow, { setVip() })

        // money界面show的数据,按照market入口判断
        val moneyShow = RemoteConfig.getFirebaseString(
            "wallive_money_show"
        )
        // money界面国家判断
        val moneyCountryShow = RemoteConfig.getFirebaseString(
            "wallive_money_show_country_list"
        )
        judgeCanal(previous, moneyShow, moneyCountryShow, { showMoney() }, true)
    }


    /**
     * canalShow and canalCountryShow are JSON string arrays, and malformed JSON counts as an empty
     * list. An empty show list ends the check without running action or block. For country 'cn', a
     * show list of exactly ['show'] runs action. Otherwise the country must be in the country
     * list: organic channels pass by install age, and other channels pass when they are absent
     * from the show list. Apart from the empty-list return, every path that does not run action
     * ends in block.
     */
    private fun judgeCanal(
        previous: String,
        canalShow: String,
        canalCountryShow: String,
        action: () -> Unit,
        cancelNotify: Boolean = false
    ) {
        val block: () -> Unit = {
            if (cancelNotify) {
                cancelNotificationMoney()
            }
        }
        val showList: ArrayList<String> = try {
            Gson().fromJson<ArrayList<String>>(
                canalShow,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (e: Exception) {
            arrayListOf()
        }

        val countryList: ArrayList<String> = try {

            Gson().fromJson<ArrayList<String>>(
                canalCountryShow,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (e: Exception) {
            arrayListOf()

        }

        if (showList.isEmpty()) {
            return
        }
        if (mCountry == "cn" && showList.size == 1 && "show" == showList[0]) {
            action()
            return
        }
        if (countryList.contains(mCountry)) {

            // 如果入口是organic
            if ("Organic" == previous || "organic" == previous) {

                // protectDay 0 passes at once, and 1 passes with any positive elapsed time. N ≥ 2
                // needs more than N−1 days; for example, 3 needs result above 2 × 86,400,000 =
                // 172,800,000 ms. A negative N makes the bound negative, so any positive result
                // passes.
                val protectDay = RemoteConfig.getFirebaseLong("organic_new_user_protect").toInt()

                // Elapsed time from the stored first install to dayMills. On a first launch both
                // values come from nearly the same instant, so the result is near zero.
                val result = dayMills - firstInstallMills

                when (protectDay) {
                    0 -> {
                        action()
                        return
                    }

                    1 -> {
                        if (result > 0) {
                            action()
                            return
                        }
                    }

                    else -> {
                        if (result > 0) {
                            if (result > (protectDay - 1) * 24L * 60 * 60 * 1000) {
                                action()
                                return
                            }
                        }
                    }

                }

            } else {

                // A non-organic channel passes only when it is not listed. With show list
                // ['a','b'], channel 'c' runs action, while 'a' falls through to block.
                if (!showList.contains(previous)) {
                    action()
                    return
                }
            }
        }


        // Reached when no rule passed or the country is not listed. For the money gate, this
        // stores -1 under 'wallive_push_money'.
        block()
    }


    private fun cancelNotificationMoney() {
        settings.setInt(
            "wallive_push_money",
            -1
        )
    }

    private fun initWallpaperDialog() {


    }


    private fun initSetVip() {
        // Each tap builds a new dialog of kind 2 and replaces whatever exemptAdDialog held. It
        // passes the last stored ad-app state, defaulting to 1.
        findViewById<ImageView>(R.id.ivVip).setOnClickListener {
            exemptAdDialog =
                ExemptAdDialog(
                    this,
                    2,
                    settings.getIntWithDefault(LAST_ADAAPP_STATE, 1)
                )
            exemptAdDialog.showDialog()
            StatsCollector.collectClick(
                "/wallpaper/vip_icon"
            )
        }
    }


    private fun checkNeedInitWallpaperDialog() {
        val observer =
            ActivateTimesLiveData

        // The counter is reset to 0 before observing, so the first delivered value stores
        // saveActiveTimes unchanged. For example, with saved 1 and target 3, emissions 0, 1 and 2
        // store 1, 2 and 3; at 3 the dialog runs and observing stops.
        observer.liveData.value = 0
        if (saveActiveTimes < activeTimes) {

            observer.liveData.observe(this) {
                settings.setInt(
                    WALLIVE_SUPPORT_ACTIVATE_TIMES,
                    saveActiveTimes + it
                )
                if (saveActiveTimes + it >= activeTimes) {
                    initWallpaperDialog()
                    (observer.liveData).removeObservers(this)
                }

            }
        } else {
            initWallpaperDialog()
        }


    }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }


    private fun checkNotification() {
        val notification =
            NotificationManagerCompat.from(this)
        // Acts only when notifications are off and the view model's month-day counter has reached
        // 4. The dialog waits 10 s, and its callback sets the flag that makes onResume run this
        // check once more.
        if (!notification.areNotificationsEnabled()) {
            // 如果没有达到弹窗标准
            if (mViewModel.getMonthDayTimesKey() < 4) {
                return
            }
            lifecycleScope.launch {
                delay(10 * 1000L)
                mViewModel.showNotificationDialog(
                    NotificationPermissionHelper(this@WalliveActivity),
                    packageName,
                    applicationInfo.uid
                ) { mViewModel.setToSetNotification(true) }
            }
        }
    }


    // 展示底部tab
    private fun initBottomTab() {
        mViewModel.checkShowGames(
            findViewById(R.id.ivGames),
            findViewById(R.id.tvBtGames)
        )
        // 图片
        findViewById<TextView>(R.id.tvBtWallpaper).apply {
            setOnClickListener {
                setViewContent(0)
                StatsCollector.collectClick(
                    "/Home/Wallpaper"
                )
                StatsCollector.collect("/Home/Wallpaper", "show_ve")
            }
        }
        // money
        findViewById<TextView>(R.id.tvBtScoreWall).apply {
            setOnClickListener {
                setViewContent(1)
                // reloadUrl needs mScoreWallFragment, which is assigned only in addScoreFragment
                // via setMoneyViewsShow, so this handler depends on that having run first.
                mScoreWallFragment.reloadUrl()
                StatsCollector.collectClick(
                    "/Home/Money"
                )
                StatsCollector.collect("/Home/Money", "show_ve")
            }
        }
        // game
        findViewById<TextView>(R.id.tvBtGames).apply {
            setOnClickListener {
                setViewContent(2)
                StatsCollector.collectClick(
                    "/Home/Games"
                )
                StatsCollector.collect("/Home/Games", "show_ve")
            }
        }
        // 我的
        findViewById<TextView>(R.id.tvBtMe).apply {

            setOnClickListener {
                setViewContent(3)
                StatsCollector.collectClick(
                    "/Home/Mine"
                )
                StatsCollector.collect("/Home/Mine", "show_ve")
            }
        }

        // 组件
        findViewById<TextView>(R.id.tvBtWidget).apply {
            setOnClickListener {
                setViewContent(4)
                StatsCollector.collectClick(
                    "Home/Widget/x"
                )
                StatsCollector.collect("Home/Widget/x", "show_ve")
            }
        }
    }


    private fun getVersionName() {
        mViewModel.setVersionName(
            packageManager.getPackageInfo(
                packageName,
                0
            ).versionName
        )

    }

    /**
     * VIP users skip the observer entirely. A true value shows the remaining-days banner, hides
     * the VIP icon and stops observing. Each false value hides the banner, marks the mine page as
     * non-VIP if it exists, and re-arms the icon and the delayed dialog.
     */
    private fun initExemptVipLiveData() {
        // 是否是vip用户
        if (VipManager.isVip()) {
            return
        }
        val vipStatusLiveData =
            ExemptVipLiveData.liveData

        vipStatusLiveData.observe(this) {
            if (it) {
                setIsVip()
                vipStatusLiveData.removeObservers(this)
                findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.flVipSurplus).visibility = View.GONE
                if (::mMineFragment.isInitialized) {
                    mMineFragment.setUnVip()
                }
                initRegularVipSet()
            }
        }
    }


    private fun initRegularVipSet() {
        vipSetVisible()
        // The check runs after exemptAutoFirstAfter seconds, 10,000 ms with the default of 10. It
        // shows the dialog only while judgeAutoExempt returns a positive count.
        findViewById<ImageView>(R.id.ivVip).postDelayed({
            if (mViewModel.judgeAutoExempt() > 0) {
                showExemptAdDialog()
            }
        }, exemptAutoFirstAfter * 1000)
    }


    /**
     * Runs when the money gate passes. It stores the remote push interval, reveals the money tab,
     * handles the new-user reward when flagged, honours a push aimed at the money page, and
     * optionally opens the money tab by default.
     */
    private fun showMoney() {
        mViewModel.setPushMoneyJump()

        //通知栏点击json特征字段
        val pushInterval = RemoteConfig.getFirebaseLong(
            "wallive_push_money"
        ).toInt()
        settings.setInt(
            "wallive_push_money",
            pushInterval
        )
        setMoneyViewsShow()
        // Both the reward request and the flag clearing happen only while the stored new-user flag
        // is true; showNewUser clears that flag, so this block runs once per flagged install.
        if (settings.getBoolean(SETTINGS_IS_NEWUSER, false)) {
            showDialogNewUser()
            showNewUser()
        }
        pushMoneyClick(intent)

        // 直接展示money界面
        if (RemoteConfig.getFirebaseBoolean("money_tab_default_show")) {
            setViewContent(1)
        }
        StatsCollector.collect("/Home/Money_tab", "show_ve")
    }

    private fun showNewUser() {
        val isNewUser = settings.getBoolean(SETTINGS_IS_NEWUSER, false)
        // The companion mIsNewUser flag also triggers this block. Either way the stored flag is
        // cleared, so the completion report is sent once per true flag.
        if (mIsNewUser || isNewUser) {
            settings.setBoolean(SETTINGS_IS_NEWUSER, false)
            mViewModel.reportNewUserTaskCompleted()
            StatsCollector.collect("/Home/new_popup", "show_ve")
        }
    }

    private fun showDialogNewUser() {
        // Fetches a token, then the new-user reward, and handles results on the main thread. A
        // failed response is thrown inside the success consumer, which RxJava routes to the error
        // consumer, so only a stack trace is printed; a null payload shows nothing.
        CommonRemoteProvider.getToken()
            .flatMap { CommonRemoteProvider.getNewUserReward() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseData: ResponseData<NewUserRewardRsp> ->
                if (!responseData.isSuccess) {
                    throw APIError.responseError(responseData)
                }
                val data = responseData.data ?: return@subscribe
                val dialog = NewUserRewardDialog()
                dialog.setCouldCancel(true)
                // The reward travels to the dialog as JSON under 'data' in its arguments, and
                // every dialog shown increments the cached dialog count.
                val bundle = Bundle()
                bundle.putString("data", AppUtils.toJson(data))
                dialog.arguments = bundle
                dialog.setCouldCancel(false)
                dialog.setOnConfirmListener { dialog.dismiss() }
                dialog.show(supportFragmentManager, "RewardDialog")
                RewardCache.setNewUserDialogCount(RewardCache.getNewUserDialogCount() + 1)
            }, { it.printStackTrace() })
    }

    private fun pushMoneyClick(newIntent: Intent?) {
        // A null intent or a missing extra counts as page 0; only a value of 1 switches to the
        // money tab.
        val currentPage = newIntent?.getIntExtra("wallive_page", 0) ?: 0
        if (currentPage == 1) {
            setViewContent(1)
        }
    }

    private fun registerReceiver() {
        mPackageReceiver = PackageReceiver()
        // Matches package-added broadcasts. The 'package' data scheme is needed because these
        // broadcasts carry a package URI, and a filter without a scheme would match none of them.
        // onDestroy unregisters this receiver.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PACKAGE_ADDED")
        filter.addDataScheme("package")
        registerReceiver(mPackageReceiver, filter)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Pushes the current login state only when it differs, so observers are not woken for an
        // unchanged value.
        if (mViewModel.getUserLoginLiveData().value != AccountManager.isLogin()) {
            mViewModel.getUserLoginLiveData().value = AccountManager.isLogin()
        }
        pushMoneyClick(intent)
        // A push aimed at the money page is handled just above and stops here, so that intent's
        // tab_index is not applied.
        if (intent?.getIntExtra("wallive_page", 0) == 1) return

        val tabIndex = intent?.getStringExtra("tab_index")
        setViewContent(
            when (tabIndex) {
                "1" -> 4
                "2" -> 3
                else -> 0
            }
        )
    }


    override fun collectPageIn() {
        // Both page events tag the stored channel, or the literal string 'null' when none is
        // stored. collectPageOut also adds the time elapsed since mBaseTime, which comes from the
        // base class.
        val simpleName = WalliveActivity::class.java.simpleName
        val formatClassName =
            StatsHelper.convertPreCur(simpleName)
        val canal = settings.getString(
            "wallive_canal_key"
        )
        StatsCollector.collectWithCanal(
            formatClassName,
            "in_page", canal ?: "null"
        )
    }

    override fun collectPageOut() {
        val simpleName = WalliveActivity::class.java.simpleName
        val formatClassName =
            StatsHelper.convertPreCur(simpleName)
        val canal = settings.getString(
            "wallive_canal_key"
        )
        StatsCollector.collectWithDuration(
            formatClassName,
            "out_page", canal ?: "null",
            System.currentTimeMillis() - mBaseTime
        )
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch is passed to the view model along with the content pager before normal
        // dispatch. The result of super is returned unchanged, so the view model cannot consume
        // events.
        mViewModel.dispatchTouchEvent(event, findViewById<ViewPager2>(R.id.vpContentWallive))
        return super.dispatchTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()

        // Each time the wallpaper-set count reaches the remote threshold, the threshold is
        // subtracted and a resume popup is requested. With threshold 3 and 4 sets, the count drops
        // to 1 and the popup shows; with 2 sets nothing happens. A threshold of 0 leaves the count
        // unchanged and requests the popup on every resume while the count is non-negative.
        if (WallpaperSetRecord.setTimes - setWallpaperNoShowAd >= 0) {
            WallpaperSetRecord.setTimes = (WallpaperSetRecord.setTimes - setWallpaperNoShowAd)
            PopupInterstitialManager.getInstance().show(this, "YOUR_RESUME_POPUP_AD_ID", "/home/pop_up")
        }

        // Set by the callback passed to showNotificationDialog. It re-runs the check once after
        // the user returns, then clears the flag.
        if (mViewModel.isToSetNotification()) {
            checkNotification()
            mViewModel.setToSetNotification(false)
        }

        if (::exemptAdDialog.isInitialized && exemptAdDialog.isShowing) {
            exemptAdDialog.refreshState()
        }
        checkReloadMoney()

    }


    /**
     * The remote refresh interval, reward-ad switch and tab-request flag are read once here; every
     * page fragment built later receives these same values.
     */
    private fun initTabData() {
        ivLoading = findViewById(AppR.id.ivLoading)
        tvEmpty = findViewById(AppR.id.tv_empty)
        ivLoading.visibility = View.VISIBLE
        val refreshTime =
            RemoteConfig.getFirebaseLong(
                "wallive_page_refresh_no"
            ).toInt()
        val showRewardAd =
            RemoteConfig.getFirebaseBoolean("wallpaper_ad_switch_wallpaper")
        val clickWallpaper =
            RemoteConfig.getFirebaseBoolean("tab_is_musilin")
        mPagerAdapter = WallivePagerAdapter(this)
        mTabTitleList = listOf()
        // 请求列表
        mViewModel.getTabLivedata()
            .observe(this) {
                ivLoading.visibility = View.GONE
                // The raw JSON is stored under TAB_KEY before parsing, so the last response is
                // kept even when it lists no tabs.
                settings.setString(
                    TAB_KEY,
                    it,
                    true
                )
                val list = Gson().fromJson<ArrayList<TabNameModel>>(
                    it,
                    object : TypeToken<ArrayList<TabNameModel>>() {}.type
                )
                // An empty list shows the empty view and leaves any existing fragments and titles
                // in place.
                if (list.isEmpty()) {
                    tvEmpty.visibility = View.VISIBLE
                    return@observe
                }

                tvEmpty.visibility = View.GONE


                // tab的列表
                mTabTitleList = list.map { tab ->
                    StatsReporter.collectParams(
                        "show_ve",
                        "Home/Wallpaper/xx",
                        mapOf("tab" to tab.name)
                    )
                    tab.name
                }

                // fragment列表
                mPageFragmentList = list.map { tab ->

                    WallivePageFragment.newInstance(
                        tab,
                        refreshTime,
                        20,
                        showRewardAd
                    ).also {
                        fragmentMap[tab.name] = it
                    }
                }

                mPagerAdapter.setFragmentList(mPageFragmentList)
                mPagerAdapter.notifyDataSetChanged()
            }
        // Requested after the observer is attached; clickWallpaper is passed to the view model
        // unchanged.
        mViewModel.getTabData(clickWallpaper)
    }

    private fun initTabAndViewPager() {
        mViewModel.initTabAndViewPager(
            findViewById(R.id.vpContentWallive),
            mPagerAdapter,
            findViewById(R.id.tbTopWallive),
            mTabTitleList,
            startColor,
            endColor,
            indicatorColor,
            textColor
        )

        // The lambda reads the mTabTitleList property each time tabs are built, so it sees the
        // list assigned by the tab observer in initTabData.
        mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tbTopWallive),
            findViewById<ViewPager2>(R.id.vpContentWallive)
        ) { tab, position ->
            tab.customView = mViewModel.createTabView(
                mTabTitleList[position],
                TextView(this), textColor
            )
        }
        mediator.attach()
    }

    private fun loadAd() {
        // onBackPressed tries to show this interstitial on the first back press.
        adLoader = InterstitialAdLoader("YOUR_INTERSTITIAL_PLACEMENT_ID", this)
        adLoader.load()
        val rewardAdManager =
            RewardAdManager
        rewardAdManager.init(AppUtils.getContext())
        rewardAdManager.preload()

        // 首次弹窗
        if (PopupAdManager.canShowMainPopAd()) {
            startLoadMainPopAd()
        }

        loadBannerAd()

    }

    private fun loadBannerAd() {
        adContainer = findViewById(AppR.id.ad_container)
        // The banner spans the full screen width in pixels with wrapped height. When the user
        // closes it, the close callback removes it from its container.
        bannerAd = ATBannerView(this).apply {
            setPlacementId("YOUR_BANNER_PLACEMENT_ID")
        }
        val width = resources.displayMetrics.widthPixels
        val layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        bannerAd?.layoutParams = layoutParams

        adContainer.addView(bannerAd)

        // 设置广告监听器
        bannerAd?.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {

            }

            override fun onBannerFailed(adError: AdError) {
                Log.e("WalliveActivitys", "onBannerFailed:" + adError.fullErrorInfo)
            }

            override fun onBannerClicked(entity: ATAdInfo) {}

            override fun onBannerShow(entity: ATAdInfo) {}

            override fun onBannerClose(entity: ATAdInfo) {

                if (bannerAd?.parent != null) {
                    (bannerAd?.parent as ViewGroup).removeView(bannerAd)
                }
            }

            override fun onBannerAutoRefreshed(entity: ATAdInfo) {

            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
                Log.e("WalliveActivitys", "onBannerAutoRefreshFail:" + adError.fullErrorInfo)
            }
        });

        // 加载广告
        bannerAd?.loadAd()
    }


    private fun setInstallMills() {
        firstInstallMills = settings.getLong(FIRST_INSTALL_MILLS)
        // A stored 0 means no install time was ever saved. This launch is then marked as the first
        // install, the current time is persisted, and the first exempt dialog delay is taken from
        // remote config.
        if (firstInstallMills == 0L) {
            isFirstInstall = true
            firstInstallMills = System.currentTimeMillis()
            settings.setLong(
                FIRST_INSTALL_MILLS,
                firstInstallMills
            )

            val autoExempt = RemoteConfig.getFirebaseLong(
                "exempt_auto_first_after"
            )

            exemptAutoFirstAfter = autoExempt.toLong()

        }
        val interval = dayMills - firstInstallMills
        // Counts launches on the second day: at least 24 h and less than 48 h after the recorded
        // first-install time.
        if (interval >= 86400000L && interval < 2 * 86400000L) {
            StatsCollector.collect("day2_retention", "in_page")
        }
    }


    private fun exitApp() {
        // For example, presses at 0 s and 2.5 s finish the activity. A second press at 4 s instead
        // restarts the window and shows the tip again.
        val currentTime = System.currentTimeMillis()

        // 如果两次返回键之间的时间间隔小于等于 3 秒，则退出应用程序
        if (mLastClickBackTime != 0L && currentTime - mLastClickBackTime <= 3000) {
            finish();  // 退出应用程序
        } else {
            // 记录当前点击时间并给出提示
            mLastClickBackTime = currentTime
            Toast.makeText(this, getString(AppR.string.main_back_to_quit_tip), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Style and color updates receive the old mTabPosition, so it is updated only after them. The
     * games fragment is added through the setBottomTabShow callback and the mine and widget
     * fragments here; each add does nothing after the first.
     */
    fun setViewContent(position: Int) {
        if (mTabPosition == position) return

        setBottomTabStyle(position)


        // 设置颜色
        mViewModel.setBottomTabTextColor(
            position, mTabPosition,
            findViewById(R.id.tvBtWallpaper), findViewById(R.id.ivBtWallpaper),
            findViewById(R.id.tvBtScoreWall), findViewById(R.id.tvBtGames),
            findViewById(R.id.ivGames), findViewById(R.id.tvBtWidget),
            findViewById(R.id.ivBtWidget), findViewById(R.id.tvBtMe),
            findViewById(R.id.ivBtMe), whiteColor, grayTextColor, moneyColor, blackColor
        )

        // 设置显隐
        mViewModel.setBottomTabShow(
            position,
            mTabPosition, findViewById(R.id.flScore),
            findViewById(R.id.flGames),
            findViewById(R.id.flMine),
            findViewById(R.id.flWidget)
        ) { addGamesFragment() }

        // 添加fragment
        if (position == 3) {
            addMineFragment()
        } else if (position == 4) {
            addWidgetFragment()
        }

        // 重置mTabPosition
        mTabPosition = position

        // Returning to the wallpaper tab retries the main popup ad and reports the VIP icon
        // exposure again if the icon is visible.
        if (position == 0) {
            if (PopupAdManager.canShowMainPopAd()) {
                startLoadMainPopAd()
            }
            if (findViewById<ImageView>(R.id.ivVip).visibility == View.VISIBLE) {
                StatsCollector.collect("/wallpaper/vip_icon", "show_ve")
            }
        }
    }

    private fun setBottomTabStyle(position: Int) {
        // Backgrounds come in two groups: white for tabs 1 and 2, black for 0, 3 and 4. The root
        // and navigation bar change only when moving between groups; for example, 0→3 stays black
        // and 3→1 turns white.
        if ((position == 1 || position == 2) && mTabPosition != 1 && mTabPosition != 2) {
            findViewById<ConstraintLayout>(R.id.clWalliveRoot).setBackgroundColor(whiteColor)
            setNavigationBar(whiteColor)
        } else if ((position == 0 || position == 3 || position == 4) && mTabPosition != 0 && mTabPosition != 3 && mTabPosition != 4) {
            findViewById<ConstraintLayout>(R.id.clWalliveRoot).setBackgroundColor(blackColor)
            setNavigationBar(blackColor)
        }
    }

    private fun addMineFragment() {
        // Each add helper creates its fragment once, guarded by isInitialized. It commits with
        // state loss allowed, so the commit does not throw after the activity's state has been
        // saved.
        if (::mMineFragment.isInitialized) return
        mMineFragment = MineFragment()
        supportFragmentManager.beginTransaction()
            .add(
                AppR.id.flMine,
                mMineFragment
            ).commitAllowingStateLoss()
    }


    private fun addScoreFragment() {
        if (::mScoreWallFragment.isInitialized) return
        mScoreWallFragment = ScoreWallFragment()
        supportFragmentManager.beginTransaction()
            .add(
                AppR.id.flScore,
                mScoreWallFragment, "mScoreWallFragment"
            ).commitAllowingStateLoss()
    }

    private fun addGamesFragment() {
        if (::mGameFragment.isInitialized) return
        mGameFragment = GameRequestListFragment()
        supportFragmentManager.beginTransaction()
            .add(
                AppR.id.flGamesFl,
                mGameFragment
            ).commitAllowingStateLoss()
    }

    private fun addWidgetFragment() {
        if (::mWidgetFragment.isInitialized) return
        mWidgetFragment = WidgetListFragment()
        supportFragmentManager.beginTransaction()
            .add(
                AppR.id.flWidget,
                mWidgetFragment
            ).commitAllowingStateLoss()
        // Opening the widget tab for the first time also hides its new-item tip.
        findViewById<View>(R.id.widgetNewTip).visibility = View.GONE
    }


    private fun startLoadMainPopAd() {
        //是否有缓存，没有的话进行广告请求
        val popupAdManager = PopupAdManager
        // A cached native ad is shown at once. Otherwise a listener is attached and a request is
        // made: the ad is shown when it loads, and a visible popup is dismissed if loading fails.
        // onDestroy clears this listener.
        val native = popupAdManager.mainPopAd.nativeAd
        if (native != null) {
            showMainPopupAd(native)
        } else {
            //请求广告
            Log.d("WalliveActivity", "startLoadAd: start load")
            val popupAdLoadNetworkListener = object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    showMainPopupAd(PopupAdManager.mainPopAd.nativeAd)
                }

                override fun onNativeAdLoadFail(adError: AdError?) {
                    //弹窗关闭
                    popupAd?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }


            }
            popupAdManager.mainPopAd.setAdListener(popupAdLoadNetworkListener)
            popupAdManager.mainPopAd.makeAdRequest()
        }

    }


    private fun showMainPopupAd(native: NativeAd) {
        // One dialog is created lazily and reused. A call while it is already showing does
        // nothing, so no ad is bound over a visible popup. The dialog is shown before the ad is
        // bound, and the manager is notified after each show.
        if (popupAd == null) {
            popupAd = MainPopupAdDialog(this)
        }
        //弹窗添加
        popupAd?.let {
            if (it.isShowing) {
                // 正在展示
            } else {
                Log.d("WalliveActivitys", "startLoadAd: native != null")
                it.show()
                it.bindNativeAd(native)
                PopupAdManager.onMainPopAdShown()

            }

        }
    }


    private fun checkReloadMoney() {
        val userId = AccountManager.getUserId()
        // The web page reloads when the page's pull-task status is 1 or the user id changed since
        // the money tab was shown. setMoneyViewsShow() sets mUserId right after creating the
        // fragment, so it is always set when this guard passes.
        if (::mScoreWallFragment.isInitialized && (RewardToJs.getInstance().pullTaskStatus == 1 || mUserId != userId)) {
            val h5Web =
                mScoreWallFragment.view!!.findViewById<WebViewWrapper>(
                    R.id.webViewWrapper
                )
            h5Web?.webView?.reload()
        }
    }


    // 用户登录
    fun userLogin() {
        // Login needs a network connection; without one, a long toast is shown and nothing starts.
        if (!NetUtils.isConnected(this@WalliveActivity)) {
            Toast.makeText(this, getString(AppR.string.net_work_error), Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(this, LoginActivity::class.java)
        // The login screen receives this activity's class name under 'package_name'.
        intent.putExtra("package_name", WalliveActivity::class.java.name)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Releases what onCreate set up: the tab mediator, the ad listeners, the interstitial and
        // the package receiver. Every lateinit used here is assigned during onCreate.
        mediator.detach()
        StatsCollector.collect("/Home/out", "out_page")
        AdWallManager.getInstance().setListener(null)
        adLoader.destroy()
        PopupAdManager.mainPopAd.setAdListener(null)
        unregisterReceiver(mPackageReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // If the interstitial shows, this press is consumed and the flag sends later presses to
        // the double-press exit. If show returns false, the press goes straight to exitApp.
        if (!isAdExitShow) {
            if (adLoader.show(this)) {
                isAdExitShow = true
                return
            }
        }
        exitApp()
    }

    private fun setMoneyViewsShow() {
        // Reveals the money tab, creates its fragment and snapshots the user id that
        // checkReloadMoney compares against.
        findViewById<ImageView>(R.id.ivBtScoreWall).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBtScoreWall).visibility = View.VISIBLE
        addScoreFragment()
        mUserId = AccountManager.getUserId()
    }

    // 隐藏money
    fun hideMoney() {
        // Hides the money tab button, its content frame and the reward box; the fragment itself is
        // not removed here.
        findViewById<ImageView>(R.id.ivBtScoreWall).visibility = View.GONE
        findViewById<TextView>(R.id.tvBtScoreWall).visibility = View.GONE
        findViewById<FrameLayout>(R.id.flScore).visibility = View.GONE
        findViewById<RewardBoxView>(R.id.rewardBoxView).visibility = View.GONE
    }


    private fun setVip() {
        // 调取一次
        mViewModel.preLoadExempt()
        // If no preloaded message exists yet, VIP users start the countdown, and others request
        // the message and set up the icon and delayed dialog when the request reports back. With a
        // preloaded message, the dialog and icon are shown at once.
        if (WalliveActivityViewModel.getPreloadedExemptMsg().isEmpty()) {
            if (VipManager.isVip()) {
                val type = VipManager.getVipInfo().getVipType().toInt()
                // 界面时间的刷新
                mViewModel.vipTick(type, lifecycleScope)
            } else {
                mViewModel.requestExemptMsg()
                mViewModel.getVipRequestLiveData()
                    .observe(this) { initRegularVipSet() }
            }

        } else {
            // 展示一次
            showExemptAdDialog()
            vipSetVisible()


        }
        // 如果是vip,就展示
        if (VipManager.isVip()) {
            // The remaining-days banner hides itself and stops observing when it receives an empty
            // value or when the user closes it.
            findViewById<FrameLayout>(R.id.flVipSurplus).visibility = View.VISIBLE
            mViewModel.getVipSurplusLiveData().observe(this) {
                if (it.isNullOrEmpty()) {
                    findViewById<FrameLayout>(R.id.flVipSurplus).visibility = View.GONE
                    mViewModel.getVipSurplusLiveData().removeObservers(this)
                } else {
                    // 展示的天
                    findViewById<TextView>(R.id.tvVipSurplus).text =
                        getString(AppR.string.exempt_vip_surplus, it)
                }
            }

            findViewById<ImageView>(R.id.ivVipSurplusClose).setOnClickListener {
                findViewById<FrameLayout>(R.id.flVipSurplus).visibility = View.GONE
                mViewModel.getVipSurplusLiveData().removeObservers(this)
            }
        }
    }


    // 处于vip状态
    private fun setIsVip() {
        val vip = VipManager
        if (vip.isVip()) {
            val type = vip.getVipInfo().getVipType().toInt()
            // 界面时间的刷新
            mViewModel.vipTick(type, lifecycleScope)
            findViewById<FrameLayout>(R.id.flVipSurplus).visibility = View.VISIBLE
            // Shows getSurplusDays() minus 1 followed by the day unit; for example, 5 surplus days
            // appear as 4.
            findViewById<TextView>(R.id.tvVipSurplus).text = getString(
                AppR.string.exempt_vip_surplus,
                "${vip.getSurplusDays() - 1} ${getString(AppR.string.exempt_vip_surplus_day)}"
            )
            findViewById<ImageView>(R.id.ivVipSurplusClose).setOnClickListener {
                findViewById<FrameLayout>(R.id.flVipSurplus).visibility = View.GONE
                mViewModel.getVipSurplusLiveData().removeObservers(this)
            }
        }
    }

    private fun showExemptAdDialog() {
        // Needs a download URL in the exempt message and a non-VIP user. Reuses any existing
        // dialog, including one built by the VIP icon click, and otherwise builds kind 3. After
        // dismissal it schedules itself again after exemptAutoFirstAfter seconds while exempt day
        // times remain and the user is not VIP.
        val msg = WalliveActivityViewModel.getDownloadExemptAdMsg()
        if (TextUtils.isEmpty(msg?.download_url)) return
        if (!::exemptAdDialog.isInitialized) {
            exemptAdDialog = ExemptAdDialog(this, 3, settings.getIntWithDefault(LAST_ADAAPP_STATE, 1))
        }
        if (VipManager.isVip()) return
        exemptAdDialog.showDialog()
        exemptAdDialog.setOnDismissAction {
            if (mViewModel.getExemptDayTimes() > 0 && !VipManager.isVip()) {
                lifecycleScope.launch {
                    delay(exemptAutoFirstAfter * 1000)
                    showExemptAdDialog()
                }
            }
        }
        mViewModel.setAutoExemptTimes()
    }

    // 设置vip展示
    private fun vipSetVisible() {
        // Shows the VIP icon only when the exempt message has a download URL, and reports an
        // exposure on every call.
        val msg = WalliveActivityViewModel.getDownloadExemptAdMsg()
        if (TextUtils.isEmpty(msg?.download_url)) return
        findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
        StatsCollector.collect(
            "/wallpaper/vip_icon",
            "show_ve"
        )
    }

    /**
     * String keys for settings entries. TAB_DEFAULT_VALUE and TYPE_DEFAULT_VALUE are JSON arrays
     * of name/id objects, the same shape as the tab response parsed into TabNameModel.
     */
    companion object {
        const val FIRST_INSTALL_MILLS = "first_install_mills"                  // 第一次启动app记录的时间戳
        const val LAST_ADAAPP_PACKAGE_MSG = "last_adaapp_package_msg"
        const val LAST_ADAAPP_STATE = "last_adaapp_state"
        const val LAST_DOWNLOAD_APP_PACKAGE_NAME = "last_download_app_package_name"
        const val MONTH_DAY_KEY = "month_day_key"
        const val MONTH_DAY_TIMES_KEY = "month_day_times_key"
        const val TAB_DEFAULT_VALUE =
            "[{\"name\":\"4K\",\"id\":9},{\"name\":\"Live\",\"id\":8},{\"name\":\"Anime\",\"id\":10}," +
                    "{\"name\":\"Cool\",\"id\":11},{\"name\":\"Nature\",\"id\":12},{\"name\":\"Animal\",\"id\":13}," +
                    "{\"name\":\"Abstract\",\"id\":14}]"
        const val TAB_KEY = "tab_titles"
        const val TYPE_DEFAULT_VALUE = "[{\"name\":\"Hotest\",\"id\":0},{\"name\":\"Newest\",\"id\":1}]"
        const val TYPE_KEY = "sort_type_key"
        const val UNUSE_WHATSAPP_URL = ""
        const val WALLIVE_SUPPORT_ACTIVATE_TIMES = "wallive_support_activate_times"

        var lastShowAutoExemptMillis = 0L                       // 最后一次弹出的时间
        /**
         * Process-wide; when true, it makes showNewUser report completion even if the stored flag
         * is off.
         */
        var mIsNewUser = false
        var uvMaxSave = 0
        var uvMaxSet = 0
        /**
         * Declared as a var, so it can be reassigned; showMoney and showNewUser read the stored
         * flag under whatever key it holds at the time of the call.
         */
        var SETTINGS_IS_NEWUSER = "settings_is_newuser"
        var status = true
    }

}
