package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The preview's wait overlay while a page's picture or video loads; its spinner is in the layout. */
public class VideoWaitLayout extends FrameLayout {
    public VideoWaitLayout(Context context) {
        super(context);
    }

    public VideoWaitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
