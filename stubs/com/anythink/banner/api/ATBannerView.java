// Stand-in for the TopOn (AnyThink) SDK's banner view: loadAd() fills it with the placeholder
// creative (a 50 dp "Ad" strip with a close control) and calls onBannerLoaded then onBannerShow on
// the main thread; a tap calls onBannerClicked, the close control onBannerClose. It does not
// refresh itself. The fill follows adstub.AdFill.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import adstub.AdCreative;
import adstub.AdFill;

public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.load(handler, this::fill, () -> {
            if (listener != null) {
                listener.onBannerFailed(new AdError("4001", "no fill for banner " + placementId));
            }
        });
    }

    private void fill() {
        removeAllViews();
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        TextView creative = AdCreative.view(getContext());
        creative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(new ATAdInfo(0));
            }
        });
        addView(creative, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView close = new TextView(getContext());
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClose(new ATAdInfo(0));
            }
        });
        addView(close, new LayoutParams(height, height, Gravity.END));
        if (listener != null) {
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo(0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
