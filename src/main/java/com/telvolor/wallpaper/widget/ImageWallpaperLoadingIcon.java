package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinner shown while the wallpaper tabs load. */
public class ImageWallpaperLoadingIcon extends ProgressBar {
    public ImageWallpaperLoadingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
