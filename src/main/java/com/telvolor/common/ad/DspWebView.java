package com.telvolor.common.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.telvolor.wallpaper.widget.WebViewWrapper;

/** The house-ad browser's web view: the app's one web page view under the name the ad code uses. */
public class DspWebView extends WebViewWrapper {
    public DspWebView(Context context) {
        super(context);
    }

    public DspWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
