package rewardad

import android.app.Activity
import android.content.Context
import android.widget.Toast
import adcallback.RewardAdListener
import admanager.AdManager
import ads.AdPreloader
import adtypes.RewardAd
import com.anythink.core.api.ATAdInfo
import com.ushareit.core.net.NetUtils
import monetize.VipManager
import rewardcallback.AdRewardListener
import tec.happy.wallartify.R

/**
 * The app's rewarded video (the money page's tasks, a set or save in the preview, a marked
 * wallpaper): init once, then preload it while online. show() plays it to the listener that was
 * set last; an ad-free (VIP) user skips it.
 */
object RewardAdManager {
    const val REWARD_AD_UNIT = "ad:wallpaper_p_reward_video"

    private var context: Context? = null
    private var rewardListener: AdRewardListener? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun preload() {
        val ctx = context ?: return
        if (NetUtils.isConnected(ctx)) {
            AdPreloader.getInstance().preload(REWARD_AD_UNIT)
        }
    }

    fun setListener(listener: AdRewardListener?) {
        rewardListener = listener
    }

    fun show() {
        if (VipManager.isVip()) {
            rewardListener?.onSkip()
            return
        }
        AdManager.getInstance().showRewardAd(REWARD_AD_UNIT, object : RewardAdListener {
            override fun onAdOpened(adUnitId: String) {
                rewardListener?.onAdShow(null)
            }

            override fun onAdFailed(adUnitId: String, loadErrorCode: Int) {
                rewardListener?.onAdFailed(loadErrorCode)
            }

            override fun onAdRewarded(adUnitId: String, ad: RewardAd) {
                rewardListener?.onAdReward()
            }

            override fun onAdClosed(adUnitId: String) {
                rewardListener?.onAdClose()
                preload()
            }
        })
    }

    /** Plays the rewarded video, then runs onRewarded once it is earned (or skipped). */
    fun show(activity: Activity, onRewarded: Runnable) {
        setListener(object : AdRewardListener {
            override fun onAdShow(adInfo: ATAdInfo?) {}

            override fun onAdClick() {}

            override fun onAdClose() = release()

            override fun onAdReward() = onRewarded.run()

            override fun onSkip() = onRewarded.run()

            override fun onAdFailed(error: Any?) = handleLoadError(activity)
        })
        show()
    }

    /** Forgets the listener once its ad is done. */
    fun release() {
        rewardListener = null
    }

    /** No ad came: the user is told to try again, and the next one loads. */
    fun handleLoadError(activity: Activity) {
        Toast.makeText(activity, R.string.reward_ad_unavailable, Toast.LENGTH_SHORT).show()
        preload()
    }
}
