package monetize

import appcontext.AppContextHolder
import prefs.SettingsStore

/**
 * The ad-exempt VIP state, kept in walliveSettings: the VIP type and when it ends. Nothing here
 * grants it; a user is VIP only while a stored end time lies ahead.
 */
object VipManager {
  const val VIP_TYPE_KEY = "vip_type"
  const val VIP_END_MILLIS_KEY = "vip_end_millis"
  private const val DAY_MILLIS = 24L * 60 * 60 * 1000

  class VipInfo(private val vipType: Int) {
    fun getVipType(): Int = vipType
  }

  private fun settings() = SettingsStore(AppContextHolder.getContext())

  fun isVip(): Boolean = settings().getLong(VIP_END_MILLIS_KEY) > System.currentTimeMillis()

  fun getVipInfo(): VipInfo = VipInfo(settings().getInt(VIP_TYPE_KEY))

  /** Days left, counting a started day as a whole one. */
  fun getSurplusDays(): Int {
    val left = settings().getLong(VIP_END_MILLIS_KEY) - System.currentTimeMillis()
    return if (left <= 0) 0 else ((left + DAY_MILLIS - 1) / DAY_MILLIS).toInt()
  }
}
