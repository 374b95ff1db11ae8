package com.telvolor.wallpaper.widget.scrollwallpaper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The preview's page layout; paging can be locked while a set or a save runs. */
public class WallpaperPreviewLinerLyaoutManager extends LinearLayoutManager {
    private boolean canScrollHorizontally = true;

    public WallpaperPreviewLinerLyaoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontally = canScrollHorizontally;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontally && super.canScrollHorizontally();
    }
}
