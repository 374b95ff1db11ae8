package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewLinerLyaoutManager;

import ads.AdConfigManager;
import tec.happy.wallartify.R;

/**
 * The preview's bottom bar: the tab's name and the set button, marked as an ad when today's free
 * sets are used up. It is off while the pages move.
 */
public class WallpaperPreviewToolBar extends LinearLayout implements LifecycleObserver {
    private boolean isEnable = true;

    public WallpaperPreviewToolBar(Context context) {
        super(context);
    }

    public WallpaperPreviewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWallpaperSetListener(View.OnClickListener listener) {
        findViewById(R.id.tvSetWallpaper).setOnClickListener(listener);
    }

    public void setLabel(String label, String tabName) {
        ((TextView) findViewById(R.id.tvPreviewTab)).setText(tabName);
    }

    /** The screen locks paging itself while a set runs. */
    public void setWallpaperPreviewLinerLyaoutManager(WallpaperPreviewLinerLyaoutManager layoutManager) {
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setCurrentSource(WalliveModel.Source source) {
        judgeShowSetIcon();
    }

    public void judgeShowSetIcon() {
        boolean adNeeded = WalliveActivity.Companion.getUvMaxSet() <= 0 && !AdConfigManager.AdConfigHolder.isAdFree();
        findViewById(R.id.tvSetAdIcon).setVisibility(adNeeded ? View.VISIBLE : View.GONE);
    }
}
