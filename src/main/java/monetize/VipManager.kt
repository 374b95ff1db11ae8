package monetize

import android.content.Context
import android.os.Handler
import android.os.Looper
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.telvolor.common.ad.dsp.AndroidUtilities
import com.telvolor.wallpaper.ui.WalliveActivity
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel
import events.InstallEventBus
import livedata.ExemptVipLiveData
import prefs.SettingsStore
import tec.happy.wallartify.R
import java.util.TimeZone

/**
 * The ad-exempt VIP state, kept in walliveSettings: the VIP type and when it ends. It is earned by
 * installing the app of the exempt offer whose download the user confirmed: that install grants
 * the offer's days. A user is VIP only while the stored end time lies ahead.
 */
object VipManager {
  const val VIP_TYPE_KEY = "vip_type"
  const val VIP_END_MILLIS_KEY = "vip_end_millis"
  private const val DAY_MILLIS = 24L * 60 * 60 * 1000

  class VipInfo(private val vipType: Int) {
    fun getVipType(): Int = vipType
  }

  init {
    val watch = Runnable { InstallEventBus.installedPackage.observeForever { onInstalled(it) } }
    if (Looper.myLooper() == Looper.getMainLooper()) watch.run() else Handler(Looper.getMainLooper()).post(watch)
  }

  private fun settings() = SettingsStore(AppContextHolder.getContext())

  /** Once the end time has passed, the first check ends the VIP and posts false to ExemptVipLiveData. */
  fun isVip(): Boolean {
    val end = settings().getLong(VIP_END_MILLIS_KEY)
    val now = System.currentTimeMillis()
    if (end in 1..now) {
      settings().setLong(VIP_END_MILLIS_KEY, 0)
      ExemptVipLiveData.liveData.postValue(false)
    }
    return end > now
  }

  fun getVipInfo(): VipInfo = VipInfo(settings().getInt(VIP_TYPE_KEY))

  /** Days from today to the last day, both counted: a grant of N days made today gives N + 1. */
  fun getSurplusDays(): Int {
    val end = settings().getLong(VIP_END_MILLIS_KEY)
    val now = System.currentTimeMillis()
    return if (end <= now) 0 else (localDay(end) - localDay(now) + 1).toInt()
  }

  /** "N days": the whole days left after today. */
  fun getSurplusText(context: Context): String =
    "${getSurplusDays() - 1} ${context.getString(R.string.exempt_vip_surplus_day)}"

  private fun localDay(millis: Long) = (millis + TimeZone.getDefault().getOffset(millis)) / DAY_MILLIS

  /** Grants the stored offer's days when [packageName] is the app whose download the user confirmed. */
  fun onInstalled(packageName: String) {
    val settings = settings()
    val offer = settings.getString(WalliveActivity.LAST_ADAAPP_PACKAGE_MSG)
    if (offer.isNullOrEmpty() || packageName != settings.getString(WalliveActivity.LAST_DOWNLOAD_APP_PACKAGE_NAME)) return
    val days = Gson().fromJson(offer, WalliveActivityViewModel.ExemptAdMsg::class.java).days
    settings.setLong(VIP_END_MILLIS_KEY, System.currentTimeMillis() + days * DAY_MILLIS)
    settings.putString(WalliveActivity.LAST_ADAAPP_PACKAGE_MSG, "")
    settings.putString(WalliveActivity.LAST_DOWNLOAD_APP_PACKAGE_NAME, "")
    settings.putInt(WalliveActivity.LAST_ADAAPP_STATE, 1)
    ExemptVipLiveData.liveData.postValue(true)
  }

  /** An install of the confirmed app that no broadcast told of (checked when the offer's dialog refreshes). */
  fun checkInstalled() {
    val confirmed = settings().getString(WalliveActivity.LAST_DOWNLOAD_APP_PACKAGE_NAME)
    if (!confirmed.isNullOrEmpty() && AndroidUtilities.isAppInstalled(AppContextHolder.getContext(), confirmed)) {
      onInstalled(confirmed)
    }
  }
}
