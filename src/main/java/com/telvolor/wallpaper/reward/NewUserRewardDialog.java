/*
 * Dialog that offers a new-user coin reward, fills its texts from NewUserRewardViewModel and sends
 * show and click statistics through it. onViewCreated binds the views and click handlers,
 * subscribes to the model's data, asks the model to load using the fragment arguments, then
 * records that the dialog was shown. Each response rewrites the texts and the link that the tips
 * text opens in BrowserActivity.
 */
package com.telvolor.wallpaper.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.telvolor.wallpaper.reward.wall.NewUserRewardViewModel;
import com.telvolor.wallpaper.ui.BrowserActivity;
import com.telvolor.wallpaper.widget.dialog.BaseDialogFragment;

import java.math.BigDecimal;

import tec.happy.wallartify.R;

public class NewUserRewardDialog extends BaseDialogFragment {
  private TextView mMoneyView;
  private TextView mCoinView;
  private TextView mContentView;
  private TextView mTitleView;
  private TextView mTipsView;
  private NewUserRewardViewModel mViewModel;
  private String jumpUrl;

  private void initView(View view) {
    mMoneyView = view.findViewById(R.id.rp_content);
    mCoinView = view.findViewById(R.id.content3);
    mContentView = view.findViewById(R.id.content4);
    mTitleView = view.findViewById(R.id.content1);
    mTipsView = view.findViewById(R.id.switch_desc);
    TextView btn = view.findViewById(R.id.btn);
    // mViewModel is assigned later in onViewCreated, but these lambdas read it only when clicked,
    // after that has finished; the base handler runs before the click is logged.
    btn.setOnClickListener(v -> {
      onOk();
      mViewModel.statsBtnClick();
    });
    view.findViewById(R.id.cancel).setOnClickListener(v -> {
      onCancel();
      mViewModel.statsCancelClick();
    });
    mTipsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks do nothing until a response has supplied a non-empty jumpUrl.
        if (TextUtils.isEmpty(jumpUrl)) {
          return;
        }
        Intent intent = new Intent((Activity) mContext, BrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("wallive_privacy_policy_url_key", jumpUrl);
        bundle.putString("wallive_title_key", "");
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
  }

  private void initViewModel() {
    mViewModel = new ViewModelProvider(this).get(NewUserRewardViewModel.class);
    // Bound to the view lifecycle, so updates stop once the dialog's view is destroyed.
    mViewModel.getData().observe(getViewLifecycleOwner(), rsp -> {
      if (rsp == null) {
        return;
      }
      mTitleView.setText(rsp.pre_text);
      int coin = rsp.new_user_reward;
      mCoinView.setText(String.valueOf(coin));
      int rate = rsp.rate;
      // A rate of 0 is treated as 1, so the division below cannot throw.
      if (rate == 0) {
        rate = 1;
      }
      // The division is integer division done before BigDecimal sees it, so the result is
      // truncated: 1000 coins at rate 300 gives 3, shown as "≈" plus currency_pre plus 3.
      final int reward = BigDecimal.valueOf(rsp.new_user_reward / rate).intValue();
      mMoneyView.setText(String.format("≈%s%s", rsp.currency_pre, reward));
      mContentView.setText(rsp.post_text);
      mTipsView.setText(rsp.auto_coin_text);
      jumpUrl = rsp.auto_coin_jump_url;
    });
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    initViewModel();
    loadData();
    mViewModel.statsShowDialog();
  }

  private void loadData() {
    mViewModel.loadData(getArguments());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.new_user_reward_dialog, container, false);
  }
}
