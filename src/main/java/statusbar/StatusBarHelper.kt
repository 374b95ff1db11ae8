package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar set-up: content drawn under a transparent status bar. */
object StatusBarHelper {
  @JvmStatic
  fun setup(activity: Activity) {
    activity.window.statusBarColor = Color.TRANSPARENT
  }

  /**
   * Status bar of [color] (0 is transparent), with dark icons for light content when [darkIcons]
   * is true and light icons when false; null leaves the icons as they are.
   */
  @JvmStatic
  @Suppress("DEPRECATION")
  fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean?) {
    activity.window.statusBarColor = color
    if (darkIcons != null) {
      val flags = activity.window.decorView.systemUiVisibility
      activity.window.decorView.systemUiVisibility = if (darkIcons) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
      }
    }
  }

  @JvmStatic
  fun getStatusBarHeight(activity: Activity): Int {
    val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
  }
}

/** A transparent status bar with dark icons for light content when [isDark] is false; light icons when true. */
fun Activity.setStatusBarStyle(isDark: Boolean) = StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, !isDark)
