/*
 * Collects a phone number and country code and asks EnterNumViewModel to request an SMS
 * verification code. The country code and the request result arrive as LiveData observed on the
 * view lifecycle. A new country is picked in CountryCodesActivity through a result launcher
 * registered in onAttach, and the returned item's code is pushed into the view model. A successful
 * request opens VerifyCodeFragment in CommonActivity and starts the shared SmsCountDownTimer,
 * whose callback keeps the continue button disabled while it ticks. Back, from the key or the
 * title bar, asks for confirmation before finishing the activity.
 */
package com.example.framework_login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import toast.ToastHelper;
import cb.ViewUtils;

import com.example.framework_login.R;
import com.example.framework_login.country.CountryCodeItem;
import com.example.framework_login.me.viewmodel.EnterNumViewModel;
import com.example.framework_login.model.ConfirmCodeModel;
import com.example.framework_login.utils.SmsCountDownTimer;
import com.example.framework_login.utils.SoftKeyBoardUtils;
import com.example.framework_login.widget.BaseTitleBar;
import com.example.framework_login.widget.ConfirmDialogFragment;
import com.telvolor.wallpaper.widget.dialog.BaseDialogFragment;

import appcontext.AppContextHolder;

import com.ushareit.core.net.NetUtils;

public class EnterNumFragment extends BaseFragment {

    private EditText mPhoneEditView;
    private TextView mCountryCodeView;
    private TextView mBtn;
    private View mClearInputBtn;

    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    private EnterNumViewModel mViewModel;

    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text longer than 14 characters returns before any update, so the button, clear icon
            // and view model keep the state of the last text of 14 or fewer characters. Lengths 9
            // to 14 enable the button: 8 characters leaves it disabled, and 9 enables it.
            if(s.toString().length() > 14) return;

            mBtn.setEnabled(8 < s.length() && s.length() <= 14);
            mClearInputBtn.setVisibility(s.length()<=0?View.GONE:View.VISIBLE);
            // The number is stored lowercased. The first accepted edit also sets the report flag,
            // which onDestroyView clears.
            mViewModel.setPhoneNum(s.toString().toLowerCase());
            if(!mViewModel.hasReportInput()) {
                mViewModel.setReportStats(true);
            }
        }
    };

    /**
     * Added in onViewCreated and removed in onDestroyView, so ticks only reach the button while
     * the view exists.
     */
    private final SmsCountDownTimer.SmsCountDownCallBack mCountDownCallback = new SmsCountDownTimer.SmsCountDownCallBack() {
        @Override
        public void onTick(long time) {
            mBtn.setEnabled(false);
        }

        @Override
        public void onFinished() {
            mBtn.setEnabled(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.enter_num_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SmsCountDownTimer.removeCallBack(mCountDownCallback);
        mViewModel.setReportStats(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. Views must exist before the observers write into them, and the view
        // model must exist before initDefData sets the default code through it.
        initView(view);
        initViewModel();
        initDefData();
        SmsCountDownTimer.addCallback(mCountDownCallback);
    }

    private void initView(View view) {
        BaseTitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setConfig(new BaseTitleBar.Config.Builder().enableBackBtn(true)
                .setBackListener(v-> showExitConfirmDialog()).setBottomLineVisibility(false)
                .setTitle(getString(R.string.common_operate_login)).build());
        mPhoneEditView = view.findViewById(R.id.phone_num_edit);
        mPhoneEditView.addTextChangedListener(mTextWatcher);
        mCountryCodeView = view.findViewById(R.id.country_code_input);
        mCountryCodeView.setOnClickListener(v-> startCountrySelectPage());
        mBtn = view.findViewById(R.id.continue_btn);
        mBtn.setEnabled(false);
        mBtn.setOnClickListener(v-> clickBtn(v));
        mClearInputBtn = view.findViewById(R.id.clear_btn);
        mClearInputBtn.setOnClickListener(v-> mPhoneEditView.setText(""));
    }

    /**
     * The checks run in order. A tap that ViewUtils.isFastClick(v, 2000L) flags only shows a
     * toast, and no connection shows another. Otherwise the view model requests the code, and the
     * outcome returns through the confirm-code observer.
     */
    private void clickBtn(View v) {
        if(ViewUtils.isFastClick(v, 2000L)) {
            ToastHelper.show(getString(R.string.common_content_click_frequenty),Toast.LENGTH_LONG);
            return;
        }

        if(!NetUtils.isConnected(getContext())) {
            ToastHelper.show(getString(R.string.common_content_no_net_work), Toast.LENGTH_LONG);
            return;
        }

        mViewModel.getVerifyCode();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(EnterNumViewModel.class);
        mViewModel.getCountryCode().observe(getViewLifecycleOwner(), countryCode-> updateViewAfterCountryChanged(countryCode));
        mViewModel.getConfirmCodeResult().observe(getViewLifecycleOwner(), model-> updateViewAfterGetVerifyCodeRequest(model));
    }

    /**
     * The button roles are crossed. "Stay" is the ok button and only dismisses, while the cancel
     * callback, labelled "back", dismisses and finishes the host activity.
     */
    private void showExitConfirmDialog() {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {

            @Override
            public void onCancel() {
                dialogFragment.dismiss();
                getActivity().finish();
            }

            @Override
            public void onOk() {
                dialogFragment.dismiss();
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("msg", getString(R.string.login_phone_leave_confirm_content));
        bundle.putString("ok_button", getString(R.string.common_operate_stay_caps));
        bundle.putString("cancel_button", getString(R.string.common_operate_back_caps));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "confirm_dialog  ");
    }

    /**
     * Does nothing when the view model disallows choosing a country. Otherwise the result is
     * handled by the launcher set up in onAttach.
     */
    private void startCountrySelectPage() {
        if(!mViewModel.selectCountryCodeEnable()) return;
        Intent intent = CountryCodesActivity.getStartIntent(getActivity(), "Login");
        mActivityResultLauncher.launch(intent);
    }

    /**
     * Reads the country, phone number and expected code length from the view model. The length
     * comes from the latest confirm-code result, and this is reached only after a successful
     * request.
     */
    private void startVerifyCodePage() {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("country_code", mViewModel.getCountryCode().getValue());
        bundle.putString("phone_num", mViewModel.getPhoneNum().getValue());
        bundle.putInt("verify_code_length", mViewModel.getGetConfirmCodeResult().getValue().mConfirmCodeLength);
        fragment.setArguments(bundle);
        CommonActivity.startActivity(getContext(), fragment);
    }

    /**
     * Runs on each observed country change, including the default from initDefData. It moves focus
     * to the phone field with the cursor at the end, then shows the keyboard in a posted task. Any
     * exception is printed and ignored.
     */
    private void updateViewAfterCountryChanged(String countryCode) {
        try{
            mCountryCodeView.setText(countryCode);
            mPhoneEditView.requestFocus();
            mPhoneEditView.setSelection(mPhoneEditView.getText().length());
            mPhoneEditView.postDelayed(()-> SoftKeyBoardUtils.showSoftInput(getContext(), mPhoneEditView), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the button is re-enabled and its label reset, so the user can retry at once.
     */
    private void updateViewAfterGetVerifyCodeRequest(ConfirmCodeModel model) {
        if(model.mRequestResult) {
            startVerifyCodePage();
            SmsCountDownTimer.start();
        } else {
            mBtn.setEnabled(true);
            mBtn.setText(AppContextHolder.get().getString(R.string.common_operate_continue_caps));
            ToastHelper.show("Failed to get verification code", Toast.LENGTH_LONG);
        }
    }

    /**
     * Activity result callbacks must be registered before the fragment is started, which is why
     * this happens in onAttach rather than on a click.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initActivityResultLauncher();
    }

    private void initActivityResultLauncher() {
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result-> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // A cancelled pick or missing data is ignored. Only the item's mCode reaches the view
            // model, and its observer then updates the code view.
            if (resultCode == Activity.RESULT_OK && data != null) {
                CountryCodeItem countryCodeItem = (CountryCodeItem) data.getSerializableExtra("countryCodeItem");
                if (countryCodeItem != null) {
                    String code = countryCodeItem.mCode;
                    mViewModel.setCountryCode(code);
                }
            }
        });
    }

    private void initDefData() {
        mViewModel.initDefCountryCode();
    }

    @Override
    public String getPage() {
        return "EnterNumFragment";
    }

    /**
     * Every back press shows the exit dialog, and true is returned.
     */
    @Override
    public boolean onBackPressed() {
        showExitConfirmDialog();
        return true;
    }
}
