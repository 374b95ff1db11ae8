/*
 * Inflates a fixed title-bar layout into itself and applies a Config made with Config.Builder:
 * back button visibility and click handler, title text, and whether the divider line shows.
 * setConfig can be called again, and each call resets all four parts from the new config.
 */
package com.example.framework_login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.framework_login.R;

/** A title bar: a back button, a title and a line under them. */
public class BaseTitleBar extends LinearLayout {
    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.base_title_bar, this);
    }

    public void setConfig(Config config) {
        View back = findViewById(R.id.return_view);
        back.setVisibility(config.backEnabled ? VISIBLE : GONE);
        // A null listener leaves the back button with no action, whatever its visibility.
        back.setOnClickListener(config.backListener);
        ((TextView) findViewById(R.id.title_text)).setText(config.title);
        findViewById(R.id.title_line).setVisibility(config.bottomLine ? VISIBLE : GONE);
    }

    public static class Config {
        boolean backEnabled;
        OnClickListener backListener;
        /**
         * The divider shows unless setBottomLineVisibility(false) is called, while the back button
         * starts hidden because backEnabled starts false.
         */
        boolean bottomLine = true;
        String title;

        public static class Builder {
            private final Config config = new Config();

            public Builder enableBackBtn(boolean enable) {
                config.backEnabled = enable;
                return this;
            }

            public Builder setBackListener(OnClickListener listener) {
                config.backListener = listener;
                return this;
            }

            public Builder setBottomLineVisibility(boolean visible) {
                config.bottomLine = visible;
                return this;
            }

            public Builder setTitle(String title) {
                config.title = title;
                return this;
            }

            /**
             * Returns the same Config on every call, so builder calls made after build still
             * change the config already returned.
             */
            public Config build() {
                return config;
            }
        }
    }
}
