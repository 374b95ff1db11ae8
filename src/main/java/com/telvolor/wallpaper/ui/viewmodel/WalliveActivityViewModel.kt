package com.telvolor.wallpaper.ui.viewmodel

import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.example.framework_login.account.AccountManager
import com.example.framework_login.net.OkHttpManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.telvolor.common.config.ConfigStore
import com.telvolor.wallpaper.adapter.WallivePagerAdapter
import com.telvolor.wallpaper.controler.StatsCollector
import com.telvolor.wallpaper.net.ApiUrls
import com.telvolor.wallpaper.net.WallpaperApi
import com.telvolor.wallpaper.ui.WalliveActivity
import appcontext.AppContextHolder
import appinfo.AppIdProvider
import executor.TaskExecutor
import http.HttpRequester
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import monetize.VipManager
import notification.NotificationPermissionHelper
import org.json.JSONArray
import org.json.JSONObject
import prefs.SettingsStore
import tec.happy.wallartify.R
import java.util.Date

/** The main screen's state: the tab list, the bottom bar, the free sets, notifications and VIP. */
class WalliveActivityViewModel : ViewModel() {
  private val tabLiveData = MutableLiveData<String>()
  private val userLoginLiveData = MutableLiveData<Boolean>()
  private val vipRequestLiveData = MutableLiveData<ExemptAdMsg?>()
  private val vipSurplusLiveData = MutableLiveData<String?>()
  private var toSetNotification = false
  private var versionName: String? = null

  /** What the exempt (ad-free) offer sends: the app to install for it and the ad-free days it earns. */
  class ExemptAdMsg {
    var download_url: String? = null
    var package_name: String? = null
    var days: Int = 0
  }

  init {
    instance = this
  }

  private fun settings() = SettingsStore(AppContextHolder.getContext())

  /** Today's free wallpaper sets: what is left of today's, or the configured number on a new day. */
  @Suppress("DEPRECATION")
  fun getReadADTimes() {
    val settings = settings()
    WalliveActivity.uvMaxSet = if (settings.getInt(setMaxDayKey, -1) == Date().date) {
      settings.getInt(setMaxTimesKey, 0)
    } else {
      ConfigStore.getInt("uv_max_set")
    }
  }

  fun getUserInfo() {
    userLoginLiveData.value = AccountManager.isLogin()
  }

  fun getUserLoginLiveData(): MutableLiveData<Boolean> = userLoginLiveData

  /** How many days of this month the app was opened (HomePageHelper counts them). */
  fun getMonthDayTimesKey(): Int = settings().getInt(WalliveActivity.MONTH_DAY_TIMES_KEY, 0)

  /** Asks the user to turn notifications on; yes opens the system settings and calls [onGoToSettings]. */
  fun showNotificationDialog(
    helper: NotificationPermissionHelper,
    packageName: String,
    uid: Int,
    onGoToSettings: () -> Unit
  ) {
    if (!helper.canShowDialog()) return
    AlertDialog.Builder(helper.activity)
      .setMessage(R.string.notification_dialog_message)
      .setPositiveButton(R.string.notification_dialog_open) { _, _ ->
        helper.openNotificationSettings(packageName, uid)
        onGoToSettings()
      }
      .setNegativeButton(R.string.notification_dialog_later, null)
      .show()
  }

  fun setToSetNotification(value: Boolean) {
    toSetNotification = value
  }

  fun isToSetNotification(): Boolean = toSetNotification

  /** The Games tab shows. */
  fun checkShowGames(ivGames: ImageView, tvBtGames: TextView) {
    ivGames.visibility = View.VISIBLE
    tvBtGames.visibility = View.VISIBLE
  }

  fun setVersionName(name: String?) {
    versionName = name
  }

  /** The automatic exempt offers left today; none without an offer to show. */
  fun judgeAutoExempt(): Int = if (downloadExemptAdMsg?.download_url.isNullOrEmpty()) 0 else getExemptDayTimes()

  fun setPushMoneyJump() {
    settings().putInt(PUSH_MONEY_JUMP_KEY, 1)
  }

  fun reportNewUserTaskCompleted() {
    StatsCollector.collect("/Home/new_user_task", "result_content")
  }

  /** A touch that starts on the tab pages stops a running page scroll so the grid gets it. */
  fun dispatchTouchEvent(event: MotionEvent?, viewPager: ViewPager2) {
    if (event?.actionMasked == MotionEvent.ACTION_DOWN && viewPager.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
      viewPager.setCurrentItem(viewPager.currentItem, false)
    }
  }

  fun getTabLivedata(): LiveData<String> = tabLiveData

  /**
   * Fetches the tab list in the background. A failed or empty answer falls back to the cached
   * list, then to the built-in one, so observers always get a JSON array.
   */
  fun getTabData(mu: Boolean) {
    TaskExecutor.execute {
      val tabs = try {
        WallpaperApi.fetchMuData(mu)
      } catch (e: Exception) {
        ""
      }
      tabLiveData.postValue(if (isTabList(tabs)) tabs else fallbackTabs())
    }
  }

  private fun fallbackTabs(): String {
    val cached = settings().getString(WalliveActivity.TAB_KEY)
    return if (isTabList(cached)) cached!! else WalliveActivity.TAB_DEFAULT_VALUE
  }

  private fun isTabList(text: String?): Boolean = try {
    !text.isNullOrEmpty() && JSONArray(text).length() > 0
  } catch (e: Exception) {
    false
  }

  /** Joins the tabs to the pages; the selected tab's text takes the selected colour. */
  fun initTabAndViewPager(
    viewPager: ViewPager2,
    adapter: WallivePagerAdapter,
    tabLayout: TabLayout,
    titles: List<String>,
    startColor: Int,
    endColor: Int,
    indicatorColor: Int,
    textColor: Int
  ) {
    viewPager.adapter = adapter
    viewPager.offscreenPageLimit = 1
    tabLayout.setSelectedTabIndicatorColor(indicatorColor)
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.setTextColor(startColor)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.setTextColor(textColor)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.setTextColor(endColor)
      }
    })
  }

  fun createTabView(title: String, textView: TextView, color: Int): View {
    textView.text = title
    textView.setTextColor(color)
    textView.textSize = 16f
    return textView
  }

  /** The selected tab's label and icon stand out; the money tab's label keeps its own colour. */
  fun setBottomTabTextColor(
    position: Int, oldPosition: Int,
    tvWallpaper: TextView, ivWallpaper: ImageView,
    tvScore: TextView, tvGames: TextView,
    ivGames: ImageView, tvWidget: TextView,
    ivWidget: ImageView, tvMe: TextView,
    ivMe: ImageView, whiteColor: Int, grayColor: Int, moneyColor: Int, blackColor: Int
  ) {
    val labels = listOf(tvWallpaper, tvScore, tvGames, tvMe, tvWidget)
    val icons = listOf(ivWallpaper, null, ivGames, ivMe, ivWidget)
    val selectedColor = if (position == 1 || position == 2) blackColor else whiteColor
    labels.forEachIndexed { index, label ->
      label.setTextColor(
        when {
          index == 1 -> moneyColor
          index == position -> selectedColor
          else -> grayColor
        }
      )
      label.isSelected = index == position
    }
    icons.forEachIndexed { index, icon -> icon?.isSelected = index == position }
  }

  /** Shows the page of the selected tab over the wallpaper pages; tab 0 shows them bare. */
  fun setBottomTabShow(
    position: Int, oldPosition: Int,
    flScore: FrameLayout, flGames: FrameLayout, flMine: FrameLayout, flWidget: FrameLayout,
    addGames: () -> Unit
  ) {
    if (position == 2) addGames()
    listOf(null, flScore, flGames, flMine, flWidget).forEachIndexed { index, page ->
      page?.visibility = if (index == position) View.VISIBLE else View.GONE
    }
  }

  /** The offer stored by an earlier request and not earned yet, back into [getDownloadExemptAdMsg]. */
  fun preLoadExempt() {
    preloadedExemptMsg = settings().getString(WalliveActivity.LAST_ADAAPP_PACKAGE_MSG) ?: ""
    downloadExemptAdMsg = if (preloadedExemptMsg.isEmpty()) null else Gson().fromJson(preloadedExemptMsg, ExemptAdMsg::class.java)
  }

  /** Fetches the offer for this country off the main thread, keeps and stores it, then posts it (null: none). */
  fun requestExemptMsg() {
    TaskExecutor.execute {
      val context = AppContextHolder.getContext()
      val msg = try {
        val params = hashMapOf("country" to OkHttpManager.getEncodeCountryCode(context))
        val headers = hashMapOf("app_id" to AppIdProvider.getAppId(context))
        val answer = JSONObject(HttpRequester.request(ApiUrls.advertUrl, headers, params, 50000, 50000).content)
        if (answer.optInt("result_code", 0) == 200) Gson().fromJson(answer.optString("data"), ExemptAdMsg::class.java) else null
      } catch (e: Exception) {
        null
      }
      if (msg != null) {
        downloadExemptAdMsg = msg
        settings().putString(WalliveActivity.LAST_ADAAPP_PACKAGE_MSG, Gson().toJson(msg))
      }
      vipRequestLiveData.postValue(msg)
    }
  }

  fun getVipRequestLiveData(): LiveData<ExemptAdMsg?> = vipRequestLiveData

  /** Refreshes the "VIP, N days left" text every minute while the screen lives. */
  fun vipTick(vipType: Int, scope: LifecycleCoroutineScope) {
    scope.launch {
      while (VipManager.isVip()) {
        vipSurplusLiveData.value = VipManager.getSurplusText(AppContextHolder.getContext())
        delay(60_000)
      }
      vipSurplusLiveData.value = ""
    }
  }

  fun getVipSurplusLiveData(): LiveData<String?> = vipSurplusLiveData

  /** The automatic exempt offers left today (the configured number on a new day). */
  @Suppress("DEPRECATION")
  fun getExemptDayTimes(): Int {
    val settings = settings()
    return if (settings.getInt(EXEMPT_DAY_KEY, -1) == Date().date) {
      settings.getInt(EXEMPT_DAY_TIMES_KEY, 0)
    } else {
      ConfigStore.getInt("exempt_auto_wallpaper_day_times")
    }
  }

  @Suppress("DEPRECATION")
  fun setAutoExemptTimes() {
    val settings = settings()
    settings.putInt(EXEMPT_DAY_TIMES_KEY, maxOf(0, getExemptDayTimes() - 1))
    settings.putInt(EXEMPT_DAY_KEY, Date().date)
    WalliveActivity.lastShowAutoExemptMillis = System.currentTimeMillis()
  }

  companion object {
    const val PUSH_MONEY_JUMP_KEY = "push_money_jump"
    private const val EXEMPT_DAY_KEY = "auto_exempt_day_key"
    private const val EXEMPT_DAY_TIMES_KEY = "auto_exempt_day_times_key"

    var instance: WalliveActivityViewModel? = null
      private set
    val setMaxDayKey = "set_max_day_key"
    val setMaxTimesKey = "set_max_times_key"
    private var preloadedExemptMsg = ""
    @Volatile
    private var downloadExemptAdMsg: ExemptAdMsg? = null

    fun getPreloadedExemptMsg(): String = preloadedExemptMsg

    fun getDownloadExemptAdMsg(): ExemptAdMsg? = downloadExemptAdMsg
  }
}
