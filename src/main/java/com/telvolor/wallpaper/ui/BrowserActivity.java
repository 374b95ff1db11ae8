package com.telvolor.wallpaper.ui;

import com.telvolor.common.ad.dsp.DspBrowserActivity;

/**
 * The app's in-app browser: the house-ad browser screen, with the same extras
 * ("wallive_privacy_policy_url_key" the page, "wallive_title_key" the title, "ignore" for none).
 */
public class BrowserActivity extends DspBrowserActivity {
}
