package launch

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The app's theme: it is drawn in its own day colours whatever the system's night mode. */
class ThemeHelper {
  companion object {
    fun apply(context: Context) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
  }
}
