/*
 * A collapsible promotional banner that fills its text and icon from a DiversionAdModel and
 * animates in and out by changing the inner container's height and alpha together. On construction
 * it inflates its layout and wires the close icon. It then posts a step that records the
 * container's measured height and builds the open and close animator sets from it. showBanner
 * plays the open set, and the BannerShowListener is told when that set ends. A tap on the close
 * icon, or on the banner body once setBannerData has run, notifies the BannerClickListener and
 * plays the close set.
 */
package com.telvolor.wallpaper.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.bumptech.glide.Glide
import com.telvolor.wallpaper.R
import com.telvolor.wallpaper.controler.AnalyticsTracker
import com.telvolor.wallpaper.data.model.DiversionAdModel
import com.telvolor.wallpaper.ui.WalliveActivity

import imageloader.ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DiversionBannerADView: FrameLayout, LifecycleObserver {
    /**
     * Full height of the container, captured in the posted step; setOpen grows to it and setClose
     * shrinks from it.
     */
    private var clBannerHeight: Int = 0
    private var iButtonClick: BannerClickListener? = null
    private var iShowBanner: BannerShowListener? = null
    private var isShowing = true
    private var isDownloadOrClose = true
    /**
     * Assigned only inside the posted block in initView, together with setClose.
     */
    private lateinit var setOpen: AnimatorSet
    private lateinit var setClose: AnimatorSet
    /**
     * The constructor context cast to WalliveActivity; its lifecycle state gates both animations.
     */
    private lateinit var mContext: WalliveActivity

    interface BannerClickListener {
        fun onClose()
        fun onDownload()
    }

    interface BannerShowListener {
        fun onShow()
    }

    /**
     * Both constructors call initView, so inflation from XML also casts the context to
     * WalliveActivity and throws ClassCastException for any other Context.
     */
    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    /**
     * 隐藏Banner
     */
    private fun hideBanner() {
        // A destroyed activity leaves the banner as it is and isShowing unchanged.
        if ((mContext as WalliveActivity).lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }

        setClose.start()
        isShowing = false
    }

    /**
     * 初始化动画
     * @param startHeight
     * @param endHeight
     * @param startAlpha
     * @param endAlpha
     */
    private fun initAnim(startHeight: Int, endHeight: Int, startAlpha: Float, endAlpha: Float) : AnimatorSet {
        // Example: a measured height of 120 makes setClose run the height from 120 down to 1 while
        // alpha goes from 1 to 0, both over the same 200 ms.
        val animatorHeight = ValueAnimator.ofInt(startHeight, endHeight)
        val animatorAlpha = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_banner), "alpha", startAlpha, endAlpha)
        // Each frame's integer value becomes the container's layout height.
        animatorHeight.addUpdateListener {
            setBannerHeight(it.animatedValue as Int)
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorHeight, animatorAlpha)
        animatorSet.duration = 200
        return animatorSet
    }

    private fun initView(context: Context) {
        mContext = context as WalliveActivity
        LayoutInflater.from(mContext).inflate(tec.happy.wallartify.R.layout.layout_diversion_banner_ad, this, true)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            isDownloadOrClose = false
            AnalyticsTracker.trackClick("/home/wallpaper/banner/lead/close")
            iButtonClick?.onClose()
            hideBanner()
        }
        // Build the animations once the banner has been measured
        findViewById<ConstraintLayout>(R.id.cl_banner).post {
            clBannerHeight = findViewById<ConstraintLayout>(R.id.cl_banner).measuredHeight
            setClose = initAnim(clBannerHeight, 1, 1F, 0F)
            setOpen = initAnim(1, clBannerHeight, 0F, 1F)
            // The banner counts as shown once it has opened.
            setOpen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    iShowBanner?.onShow()
                }
            })
        }
    }

    /**
     * Runs on every frame of the height animation; the listeners are called by the click handlers
     * and the end of the open animation, not here.
     */
    private fun setBannerHeight(height: Int) {
        findViewById<ConstraintLayout>(R.id.cl_banner).layoutParams.height = height
        findViewById<ConstraintLayout>(R.id.cl_banner).requestLayout()
    }

    /**
     * Replaces any earlier click listener; the other overload below takes the show listener.
     */
    fun onBannerClick(iClick: BannerClickListener) {
        iButtonClick = iClick
    }

    fun setBannerData(model: DiversionAdModel?) {
        findViewById<ConstraintLayout>(R.id.cl_banner).apply {
            // The body click handler is attached only here, so before setBannerData runs only the
            // close icon hides the banner.
            setOnClickListener {
                AnalyticsTracker.trackClick("/home/wallpaper/banner/lead")
                isDownloadOrClose = true
                iButtonClick?.onDownload()
                hideBanner()
            }
        }

        // A null model blanks both texts.
        findViewById<TextView>(R.id.tv_description).text = model?.description ?: ""
        findViewById<TextView>(R.id.tv_app_name).text = model?.appName ?: ""
        // INVISIBLE keeps the button's space in the layout, so the banner height does not change
        // when the text is missing.
        if (model?.buttonTxt.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_button).apply {
                visibility = View.INVISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tv_button).apply {
                visibility = View.VISIBLE
                text = model?.buttonTxt
            }
        }
        val url = model?.uploadIcon ?: ""
        // A plain substring test: any URL containing "gif" anywhere is loaded by Glide as an
        // animated GIF; other URLs, including an empty one, go to ImageLoader.
        if(url.contains("gif")){
            Glide.with(mContext).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url).into(findViewById<RoundAngleImageView>(R.id.iv_icon))
        } else {
            ImageLoader.loadImage(mContext, url, findViewById<RoundAngleImageView>(R.id.iv_icon))
        }
    }

    /**
     * 展示Banner
     */
    fun showBanner() {
        if ((mContext as WalliveActivity).lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        // The show event is logged before the open animation starts, while onShow fires only when
        // it ends.
        AnalyticsTracker.logPageEvent("/home/wallpaper/banner/lead", "show_ve")

        setOpen.start()
        isShowing = true
    }

    /**
     * Replaces any earlier show listener; it is called once per completed open animation.
     */
    fun onBannerClick(iClick: BannerShowListener) {
        iShowBanner = iClick
    }

}
