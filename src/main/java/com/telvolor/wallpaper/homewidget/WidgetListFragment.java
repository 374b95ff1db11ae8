/*
 * Shows a list of home-screen widgets. Tapping a widget opens its configuration activity, a help
 * row opens a browser page, and each tap is logged through AnalyticsTracker. Page visits are
 * reported through EventTrackerBuilder: an "in_page" event when the view is created, and an
 * "out_page" event with a duration when the fragment is destroyed.
 */
package com.telvolor.wallpaper.homewidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvolor.wallpaper.controler.AnalyticsTracker;
import com.telvolor.wallpaper.homewidget.anniversary.AnniversaryConfigureActivity;
import com.telvolor.wallpaper.homewidget.birthday.BirthdayConfigureActivity;
import com.telvolor.wallpaper.homewidget.prayertime.PrayerTimeConfigureActivity;
import com.telvolor.wallpaper.ui.BrowserActivity;
import com.ushareit.base.fragment.BaseFragment;

import tec.happy.wallartify.R;

import stats.EventTrackerBuilder;

public class WidgetListFragment extends BaseFragment {

    /**
     * Set when the fragment object is constructed, so the out_page duration runs from construction
     * until onDestroy, not from when the view appeared.
     */
    private final long mBaseTime = System.currentTimeMillis();

    private void collectPageIn() {
        EventTrackerBuilder.create(requireContext()).event("in_page").value("").page("Home/Widget/List").build().send();
    }

    private void collectPageOut() {
        EventTrackerBuilder.create(requireContext()).event("out_page").value("").page("Home/Widget/List").duration(System.currentTimeMillis() - mBaseTime).build().send();
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy, while the fragment is still attached, so requireContext can
        // still return its context.
        collectPageOut();
        super.onDestroy();
    }

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_widget_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectPageIn();
        ((ImageView) getView().findViewById(com.telvolor.wallpaper.R.id.widgetAnniversary)).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), AnniversaryConfigureActivity.class));
            AnalyticsTracker.logEvent("/widget/list/anniversary", null, 1, null);
        });
        ((ImageView) getView().findViewById(com.telvolor.wallpaper.R.id.widgetBirthday)).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), BirthdayConfigureActivity.class));
            AnalyticsTracker.logEvent("/widget/list/birthday", null, 1, null);
        });
        ((ImageView) getView().findViewById(com.telvolor.wallpaper.R.id.widgetPrayerTime)).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), PrayerTimeConfigureActivity.class));
            AnalyticsTracker.logEvent("/widget/list/prayer", null, 1, null);
        });
        ((LinearLayout) getView().findViewById(com.telvolor.wallpaper.R.id.howToAdd)).setOnClickListener(v -> {
            // The page address and screen title travel to BrowserActivity under these two extras
            // keys. The anniversary screen's help button uses the same keys and values.
            Intent intent = new Intent(getContext(), BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("wallive_privacy_policy_url_key", "https://www.guides.example/h5/guidelines/bootstrapping.html");
            bundle.putString("wallive_title_key", "How to add");
            intent.putExtras(bundle);
            startActivity(intent);
            AnalyticsTracker.logEvent("Home/Widget/Help", null, 1, null);
        });
    }
}
