package popupad

import android.os.SystemClock
import com.anythink.nativead.api.ATNative

/**
 * The main screen's native pop-up ad: [mainPopAd] loads it, and it shows at most once every
 * [MIN_INTERVAL_MS] (the first time whenever asked).
 */
object PopupAdManager {
    const val MAIN_POP_PLACEMENT_ID = "YOUR_MAIN_POPUP_PLACEMENT_ID"
    const val MIN_INTERVAL_MS = 30 * 60 * 1000L

    private var lastShownAt: Long? = null

    val mainPopAd: ATNative by lazy { ATNative(MAIN_POP_PLACEMENT_ID, null) }

    fun canShowMainPopAd(): Boolean {
        val last = lastShownAt ?: return true
        return SystemClock.elapsedRealtime() - last >= MIN_INTERVAL_MS
    }

    fun onMainPopAdShown() {
        lastShownAt = SystemClock.elapsedRealtime()
    }
}
