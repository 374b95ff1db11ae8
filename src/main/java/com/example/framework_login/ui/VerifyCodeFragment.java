/*
 * Drives the SMS-code step of phone sign-in on VerifyCodeViewModel: the view model is seeded from
 * the fragment arguments, supplies the dial code and number for the "code sent" text, signs in
 * with the typed code and asks for a new one on resend. A successful login result closes the
 * activity; a failed one shows a toast. The resend button follows the shared SmsCountDownTimer,
 * disabled on each tick and enabled when the wait ends.
 */
package com.example.framework_login.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.example.framework_login.R;
import com.example.framework_login.me.viewmodel.VerifyCodeViewModel;
import com.example.framework_login.utils.SmsCountDownTimer;
import com.example.framework_login.widget.BaseTitleBar;

import toast.ToastHelper;

/** The SMS code step of phone login: the code, login, and a new code once the wait is over. */
public class VerifyCodeFragment extends BaseFragment {
    private View mResendBtn;
    private VerifyCodeViewModel mViewModel;

    /**
     * Held in a field so the same instance can be removed in onDestroyView; the timer's callback
     * list is static and would otherwise keep this fragment's button reachable.
     */
    private final SmsCountDownTimer.SmsCountDownCallBack mCountDownCallback = new SmsCountDownTimer.SmsCountDownCallBack() {
        @Override
        public void onTick(long time) {
            // Runs about once a second during the wait, so a view created mid-wait becomes
            // disabled from the next tick on.
            mResendBtn.setEnabled(false);
        }

        @Override
        public void onFinished() {
            mResendBtn.setEnabled(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.verify_code_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment, so the view model outlives the view; initData runs again for
        // each new view.
        mViewModel = new ViewModelProvider(this).get(VerifyCodeViewModel.class);
        mViewModel.initData(getArguments());
        BaseTitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setConfig(new BaseTitleBar.Config.Builder().enableBackBtn(true)
                .setBackListener(v -> requireActivity().finish()).setTitle(getString(R.string.common_operate_login)).build());
        Pair<String, String> codeAndNum = mViewModel.getCodeAndNum().getValue();
        EditText codeEdit = view.findViewById(R.id.verify_code_edit);
        ((TextView) view.findViewById(R.id.verify_code_sent))
                .setText(getString(R.string.login_code_sent, codeAndNum.first + " " + codeAndNum.second));
        view.findViewById(R.id.verify_login_btn).setOnClickListener(v -> mViewModel.login(codeEdit.getText().toString()));
        mResendBtn = view.findViewById(R.id.verify_resend);
        mResendBtn.setOnClickListener(v -> mViewModel.getVerifyCode());
        // Tied to the view lifecycle, so observers stop with the view and don't pile up when it is
        // recreated.
        mViewModel.getLoginResult().observe(getViewLifecycleOwner(), model -> {
            if (model.mRequestResult) {
                requireActivity().finish();
            } else {
                ToastHelper.show(getString(R.string.login_code_wrong), Toast.LENGTH_LONG);
            }
        });
        // Registered after mResendBtn is assigned, because both callbacks touch it.
        SmsCountDownTimer.addCallback(mCountDownCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onViewCreated; without it the timer would keep calling into a
        // destroyed view.
        SmsCountDownTimer.removeCallBack(mCountDownCallback);
    }
}
