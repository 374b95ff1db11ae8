/*
 * Shows one of three user-history list screens in a single container. Callers go through
 * Launcher.start, which passes an integer entrance in the intent. onCreate inflates the view
 * binding and then runs initView, which reads that value back, picks the title, logs a show event
 * and hands the value to OperateHistoryFragment to fill the container. mBinding is only set in
 * onCreate, so initView must run after it.
 */
package com.telvolor.wallpaper.operate.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telvolor.common.base.BaseActivity;
import com.telvolor.wallpaper.controler.EventTracker;
import com.telvolor.wallpaper.databinding.ActivityOperateHistoryBinding;

import tec.happy.wallartify.R;

public final class OperateHistoryActivity extends BaseActivity {
    public static final Launcher Companion = new Launcher();
    private ActivityOperateHistoryBinding mBinding;

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Stores the value under the key "entrance", the same key initView reads, so the two must
         * change together.
         */
        public final void start(Activity activity, int entrance) {
            Intent intent = new Intent(activity, OperateHistoryActivity.class);
            intent.putExtra("entrance", entrance);
            activity.startActivity(intent);
        }
    }

    @Override
    public String getPage() {
        return super.getPage();
    }

    @Override
    public String getPvePre() {
        return super.getPvePre();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOperateHistoryBinding binding = ActivityOperateHistoryBinding.inflate(getLayoutInflater());
        this.mBinding = binding;
        setContentView(binding.getRoot());
        initView();
    }

    private final void initView() {
        mBinding.ivBack.setOnClickListener(view -> finish());
        // entrance: 0 = browsing history, 1 = historical settings, 2 = favorites
        int entrance = getIntent().getIntExtra("entrance", 0);
        // Values other than 0, 1 or 2 keep the title from the layout and log no event, but the
        // fragment below is still created with that value.
        if (entrance != 0) {
            if (entrance != 1) {
                if (entrance == 2) {
                    EventTracker.reportEvent("show_ve", "Me/Like/List");
                    mBinding.tvTitle.setText(getResources().getString(R.string.my_favorite));
                }
            } else {
                EventTracker.reportEvent("show_ve", "Me/Mysetting/List");
                mBinding.tvTitle.setText(getResources().getString(R.string.historical_settings));
            }
        } else {
            EventTracker.reportEvent("show_ve", "Me/HistoryView/List");
            mBinding.tvTitle.setText(getResources().getString(R.string.browsing_history));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add means that, when the activity is recreated, the restored
        // fragment in the container is swapped out instead of having a second one stacked on top.
        transaction.replace(mBinding.flFragment.getId(), OperateHistoryFragment.Companion.newInstance(entrance)).commit();
    }
}
