package com.telvolor.wallpaper.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvolor.wallpaper.R
import com.telvolor.wallpaper.net.ApiUrls
import com.telvolor.wallpaper.reward.RewardToJs
import com.telvolor.wallpaper.widget.WebViewWrapper
import country.CountryCodeUtil
import java.util.Locale

/**
 * The money tab: the app's H5 task/reward page in a web view, with RewardToJs as its native side
 * (JavaScript object [JS_NAME]). A task that sends the user to another app (RewardToJs sets
 * [pendingReward]) is credited when the user comes back, with the time spent away.
 */
class ScoreWallFragment : Fragment() {
    private var webViewWrapper: WebViewWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.score_wall_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wrapper = view.findViewById<WebViewWrapper>(R.id.webViewWrapper)
        webViewWrapper = wrapper
        val webView = wrapper.webView ?: return
        val rewardToJs = RewardToJs.getInstance()
        rewardToJs.attach(requireActivity() as WalliveActivity, webView)
        webView.addJavascriptInterface(rewardToJs, JS_NAME)
        wrapper.loadPage(pageUrl())
    }

    /** Loads the page afresh (country and language as they are now). */
    fun reloadUrl() {
        webViewWrapper?.loadPage(pageUrl())
    }

    private fun pageUrl(): String {
        val country = CountryCodeUtil.getCountryCode(requireContext())
        val language = Locale.getDefault().language
        return ApiUrls.`buildAppUrl$default`(ApiUrls.INSTANCE, country, language, null, 4, null)
    }

    override fun onPause() {
        super.onPause()
        // The user leaves for the task's app: the time away counts from here.
        if (pendingReward && openTime == -1L) {
            openTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        val packageName = openPackage
        if (pendingReward && openTime > 0 && packageName != null) {
            val mills = System.currentTimeMillis() - openTime
            pendingReward = false
            openTime = 0
            RewardToJs.getInstance().reportInstallSuccess(packageName, mills)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RewardToJs.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        webViewWrapper?.release()
        webViewWrapper = null
        super.onDestroyView()
    }

    companion object {
        /** The name the money page calls RewardToJs by. */
        const val JS_NAME = "RewardToJs"

        /** When the user left for the task's app; -1 while the app is being opened. */
        var openTime = 0L

        /** The app the pending task opened. */
        var openPackage: String? = null

        /** A task waits to be credited when the user comes back. */
        var pendingReward = false
    }
}
