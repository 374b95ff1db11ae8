/*
 * Turns three buttons of the inflated layout into wallpaper-set requests. Each tap passes
 * EventTracker.setWallpaper the held source's original-size picture URL, the stored callback and
 * the chosen screen, as an image wallpaper. A host must call setWalliveSource before any tap and
 * may also set the callback. The buttons are wired only once inflation finishes.
 */
package com.telvolor.wallpaper.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telvolor.wallpaper.controler.EventTracker;
import com.telvolor.wallpaper.data.enumtype.WallpaperStatus;
import com.telvolor.wallpaper.data.enumtype.WallpaperType;
import com.telvolor.wallpaper.data.model.WalliveModel;

import tec.happy.wallartify.R;

/** The panel that sets the picture on the home screen, the lock screen or both. */
public class WallPaperImageChoose extends LinearLayout {
    /**
     * Read at tap time, so the most recently set source is the one applied.
     */
    private WalliveModel.Source source;
    private EventTracker.WallpaperSetCallback callback;

    public WallPaperImageChoose(Context context) {
        super(context);
    }

    public WallPaperImageChoose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation has finished, which is why the listeners are
        // attached here and not in the constructors.
        findViewById(R.id.tvSetDesktop).setOnClickListener(v -> set(WallpaperStatus.DESKTOP));
        findViewById(R.id.tvSetLock).setOnClickListener(v -> set(WallpaperStatus.LOCK));
        findViewById(R.id.tvSetBoth).setOnClickListener(v -> set(WallpaperStatus.BOTH));
    }

    public void setWalliveSource(WalliveModel.Source source) {
        this.source = source;
    }

    public void setSetWallPaperCallBack(EventTracker.WallpaperSetCallback callback) {
        this.callback = callback;
    }

    private void set(WallpaperStatus status) {
        // The view's context is cast to Activity, so the panel must be inflated with an Activity
        // context.
        EventTracker.setWallpaper((Activity) getContext(), source.getSrc().getOriginal().getUrl(), callback,
                WallpaperType.IMAGE, status);
    }
}
