package com.telvolor.common.base;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.framework_login.common.StatsHelper;
import com.telvolor.wallpaper.controler.StatsCollector;

import stats.StatsHelper2;
import tracking.StatsSession;

/**
 * Base of the app's screens: an optional title bar, page-in/page-out stats and the page's stay
 * around each showing (mBaseTime is when the screen last came to the front), and small window helpers.
 */
public class BaseActivity extends AppCompatActivity {
    protected long mBaseTime;
    private boolean hideTitleBar;

    public boolean getHideTitleBar() {
        return hideTitleBar;
    }

    public void setHideTitleBar(boolean hideTitleBar) {
        this.hideTitleBar = hideTitleBar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (hideTitleBar) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseTime = System.currentTimeMillis();
        StatsHelper2.startTracking(new StatsSession(1));
        collectPageIn();
    }

    @Override
    protected void onPause() {
        StatsHelper2.flushPageDuration();
        collectPageOut();
        super.onPause();
    }

    /** The stats path of this screen. */
    public String getPage() {
        return StatsHelper.convertPreCur(getClass().getSimpleName());
    }

    /** The stats path that the pages opened from this screen report as their origin. */
    public String getPvePre() {
        return getPage();
    }

    protected void collectPageIn() {
        StatsCollector.collect(getPage(), "in_page");
    }

    protected void collectPageOut() {
        StatsCollector.collectWithDuration(getPage(), "out_page", "", System.currentTimeMillis() - mBaseTime);
    }

    public void setNavigationBar(int color) {
        getWindow().setNavigationBarColor(color);
    }

    public void toastResultInUi(String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }
}
