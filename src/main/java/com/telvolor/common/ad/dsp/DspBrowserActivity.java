/*
 * Full-screen activity that shows a page in a DspWebView below a custom title bar. onCreate binds
 * the web view and title-bar views through setters that reject null. It then reads the URL and the
 * title from the launching Intent's extras, and each falls back to an empty string. Every getter
 * throws if its view was never set, so they work only after onCreate. Back presses go to the web
 * view first, and onDestroy releases the web view.
 */
package com.telvolor.common.ad.dsp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.telvolor.common.R;
import com.telvolor.common.ad.DspWebView;

public class DspBrowserActivity extends Activity {

    /**
     * These fields are public, but reading them through the getters throws instead of returning
     * null when a field is unset.
     */
    public ConstraintLayout layoutTitleBack;

    public TextView tvTitleTitle;

    public ImageView ivTitleBack;

    public DspWebView mWebViewWrapper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Makes the status bar transparent and lets content draw behind it.
        setTransparentTitle(window);
        setContentView(R.layout.activity_dsp_browser);
        View webView = findViewById(R.id.webViewWrapper);
        Intrinsics.checkNotNullExpressionValue(webView, "findViewById(R.id.webViewWrapper)");
        // The cast throws ClassCastException if the view with this ID in the layout is not a
        // DspWebView.
        setMWebViewWrapper((DspWebView) webView);
        View titleBar = findViewById(R.id.layoutTitleBack);
        Intrinsics.checkNotNullExpressionValue(titleBar, "findViewById(R.id.layoutTitleBack)");
        setLayoutTitleBack((ConstraintLayout) titleBar);

        View backIcon = findViewById(R.id.ivTitleBack);
        Intrinsics.checkNotNullExpressionValue(backIcon, "findViewById(R.id.ivTitleBack)");
        setIvTitleBack((ImageView) backIcon);
        View titleText = findViewById(R.id.tvTitleTitle);
        Intrinsics.checkNotNullExpressionValue(titleText, "findViewById(R.id.tvTitleTitle)");
        setTvTitleTitle((TextView) titleText);
        DspWebView webViewWrapper = getMWebViewWrapper();
        Bundle extras = getIntent().getExtras();
        // str is both the empty default URL and, later, the title, so a missing title also gives
        // an empty string.
        String str = "";
        // Falls back to an empty URL when there are no extras or no string under the key.
        // Assigning inside the condition keeps it to a single lookup.
        String url = (extras == null || (url = extras.getString(
                "wallive_privacy_policy_url_key")) == null) ? str : url;
        // 初始化webview
        webViewWrapper.loadPage(url);

        // 设置浏览器标题栏的颜色。
        getLayoutTitleBack().setBackgroundColor(getResources().getColor(R.color.dsp_title_bar_color));
        getIvTitleBack().setOnClickListener(view -> {
            onBackPressed();
        });
        // Reads the extras a second time. A missing bundle or a missing title leaves str empty.
        Bundle titleExtras = getIntent().getExtras();
        if (titleExtras != null) {
            String title = titleExtras.getString("wallive_title_key");
            if (title != null) {
                str = title;
            }

        }
        //设置标题
        getTvTitleTitle().setText(str);

        // A title of exactly "ignore" hides the whole bar with GONE, so it takes no layout space.
        // The text was still set on the bar above.
        if (Intrinsics.areEqual(str, "ignore")) {
            //隐藏标题栏
            getLayoutTitleBack().setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroy() {
        // The getter throws if onCreate never assigned the web view.
        getMWebViewWrapper().release();
        super.onDestroy();
    }

    public void setTransparentTitle(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content extend under the status
        // bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public final ImageView getIvTitleBack() {
        ImageView imageView = this.ivTitleBack;
        if (imageView != null) {
            return imageView;
        }
        // This call always throws, so the return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("ivTitleBack");
        return null;
    }

    public final ConstraintLayout getLayoutTitleBack() {
        ConstraintLayout constraintLayout = this.layoutTitleBack;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutTitleBack");
        return null;
    }

    public final DspWebView getMWebViewWrapper() {
        DspWebView dspWebView = this.mWebViewWrapper;
        if (dspWebView != null) {
            return dspWebView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWebViewWrapper");
        return null;
    }

    public final TextView getTvTitleTitle() {
        TextView textView = this.tvTitleTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvTitleTitle");
        return null;
    }

    @Override
    public void onBackPressed() {
        // When handleBack returns true the web view has used the press and the activity stays
        // open. Otherwise the default handling runs, which normally finishes the activity.
        if (getMWebViewWrapper().handleBack()) {
            return;
        }

        super.onBackPressed();
    }

    public final void setIvTitleBack(ImageView imageView) {
        // Null throws an exception that names the parameter "<set-?>". The other three setters
        // check the same way.
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.ivTitleBack = imageView;
    }

    public final void setLayoutTitleBack(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.layoutTitleBack = constraintLayout;
    }

    public final void setMWebViewWrapper(DspWebView webView) {
        Intrinsics.checkNotNullParameter(webView, "<set-?>");
        this.mWebViewWrapper = webView;
    }

    public final void setTvTitleTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvTitleTitle = textView;
    }
}
