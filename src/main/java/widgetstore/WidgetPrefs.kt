package widgetstore

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tencent.mmkv.MMKV
import java.util.Calendar

/**
 * The home-screen widgets' store: one MMKV store for what the set-up screens save (and the
 * widgets read), a "placed" flag per widget keyed by the widget class's simple name, the
 * launcher's pin request and the zodiac sign of a birthday.
 */
object WidgetPrefs {
  private const val ACTIVE_PREFIX = "widget_active_"

  fun getStore(): MMKV = MMKV.defaultMMKV()

  fun isWidgetActive(widget: String): Boolean = getStore().decodeBool(ACTIVE_PREFIX + widget, false)

  fun markWidgetActive(widget: String) {
    getStore().encode(ACTIVE_PREFIX + widget, true)
  }

  fun markWidgetInactive(widget: String) {
    getStore().encode(ACTIVE_PREFIX + widget, false)
  }

  /** Whether the launcher can pin a widget on request (API 26+). */
  fun isPinSupported(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
      AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported

  /**
   * Asks the launcher to pin [widget]; once it is placed the launcher sends [action] to that
   * widget class (an explicit broadcast, so only that widget answers). False when pinning is
   * not supported or the request was refused.
   */
  fun requestPinWidget(context: Context, widget: Class<*>, action: String): Boolean {
    if (!isPinSupported(context)) {
      return false
    }
    val provider = ComponentName(context, widget)
    val callback = Intent(action).setComponent(provider)
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    val success = PendingIntent.getBroadcast(context, 0, callback, flags or PendingIntent.FLAG_UPDATE_CURRENT)
    return AppWidgetManager.getInstance(context).requestPinAppWidget(provider, null, success)
  }

  /** The western zodiac sign of the date at [timeInMillis]. */
  fun getConstellation(timeInMillis: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMillis
    val monthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    return when {
      monthDay >= 1222 || monthDay <= 119 -> "Capricorn"
      monthDay <= 218 -> "Aquarius"
      monthDay <= 320 -> "Pisces"
      monthDay <= 419 -> "Aries"
      monthDay <= 520 -> "Taurus"
      monthDay <= 621 -> "Gemini"
      monthDay <= 722 -> "Cancer"
      monthDay <= 822 -> "Leo"
      monthDay <= 922 -> "Virgo"
      monthDay <= 1023 -> "Libra"
      monthDay <= 1122 -> "Scorpio"
      else -> "Sagittarius"
    }
  }
}
