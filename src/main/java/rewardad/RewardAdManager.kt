package rewardad

import android.content.Context
import ads.AdPreloader
import com.ushareit.core.net.NetUtils

/** The app's rewarded video (the money page's sign-in and video tasks): init once, then preload it while online. */
object RewardAdManager {
    const val REWARD_AD_UNIT = "ad:wallpaper_p_reward_video"

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun preload() {
        val ctx = context ?: return
        if (NetUtils.isConnected(ctx)) {
            AdPreloader.getInstance().preload(REWARD_AD_UNIT)
        }
    }
}
