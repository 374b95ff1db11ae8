/*
 * Backs the code-entry step of phone login. initData copies the country code, phone number and
 * expected code length from a Bundle into LiveData. getVerifyCode requests a new confirm code for
 * that pair and starts SmsCountDownTimer on success. login sends the pair plus the typed code; on
 * success it saves the user, notifies listeners and sends a tracking event. Each request's outcome
 * is published as a model whose mRequestResult tells success from failure. initData must run with
 * a non-null Bundle before either request.
 */
package com.example.framework_login.me.viewmodel;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.framework_login.account.AccountHelper;
import com.example.framework_login.me.MePageNotifyManager;
import com.example.framework_login.model.ConfirmCodeModel;
import com.example.framework_login.model.ConfirmCodeRsp;
import com.example.framework_login.model.LoginModel;
import com.example.framework_login.model.UserInfo;
import com.example.framework_login.net.APICallback;
import com.example.framework_login.net.APIError;
import com.example.framework_login.net.CommonRemoteProvider;
import com.example.framework_login.net.ResponseData;
import com.example.framework_login.utils.SmsCountDownTimer;

import appcontext.AppContextHolder;

import retrofit2.Response;

import stats.EventTrackerBuilder;

public class VerifyCodeViewModel extends ViewModel {

    private final MutableLiveData<ConfirmCodeModel> mGetConfirmCodeResult = new MutableLiveData<>();
    /**
     * first is the country code and second the phone number; they are set together, so they always
     * belong to the same entry.
     */
    private final MutableLiveData<Pair<String, String>> mCodeAndNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> mVerifyCodeLength = new MutableLiveData<>();
    private final MutableLiveData<LoginModel> mLoginResult = new MutableLiveData<>();

    public void getVerifyCode() {
        // getValue() is null until initData has set the pair, and then .first throws
        // NullPointerException here.
        CommonRemoteProvider.getConfirmCode(mCodeAndNum.getValue().first, mCodeAndNum.getValue().second, new APICallback<ConfirmCodeRsp>() {
            @Override
            public void failure(APIError err) {
                ConfirmCodeModel model = new ConfirmCodeModel();
                model.mRequestResult = false;
                model.mConfirmCodeLength = 0;
                model.mResponse = null;
                mGetConfirmCodeResult.setValue(model);
            }

            @Override
            public void success(ConfirmCodeRsp response, Response<ResponseData<ConfirmCodeRsp>> ret) {
                ConfirmCodeModel model = new ConfirmCodeModel();
                model.mRequestResult = true;
                model.mConfirmCodeLength = response.auth_code_len;
                model.mResponse = response;
                // The countdown starts only after a successful send; on failure
                // SmsCountDownTimer.start is not called.
                SmsCountDownTimer.start();
                mGetConfirmCodeResult.setValue(model);
            }
        });
    }

    public void initData(Bundle args) {
        // A null Bundle leaves every LiveData unset, so a later getVerifyCode or login fails on
        // the null pair.
        if (args == null) return;
        String countryCode = args.getString("country_code");
        String phone = args.getString("phone_num");
        // getInt returns 0 when the key is missing, so an absent length shows up as 0 rather than
        // null; a missing string key gives null.
        int codeLength = args.getInt("verify_code_length");
        mCodeAndNum.setValue(new Pair<>(countryCode, phone));
        mVerifyCodeLength.setValue(codeLength);
    }

    public void login(String confirmCode) {
        // Uses the same stored pair as getVerifyCode, so login goes out for the number the code
        // was requested for.
        CommonRemoteProvider.login(mCodeAndNum.getValue().first, mCodeAndNum.getValue().second,
                confirmCode, new APICallback<UserInfo>() {
                    @Override
                    public void failure(APIError err) {
                        // On failure mUserInfo is null, so observers must check mRequestResult
                        // before reading it.
                        LoginModel model = new LoginModel();
                        model.mRequestResult = false;
                        model.mUserInfo = null;
                        mLoginResult.setValue(model);
                    }

                    @Override
                    public void success(UserInfo response, Response<ResponseData<UserInfo>> ret) {
                        EventTrackerBuilder.with(AppContextHolder.getContext())
                                .category("result_content")
                                .action("/Home/Mine/Login/Phone/Sucess").build().track();

                        // Order matters here. The user is stored first, then the nickname and
                        // login listeners are notified, and only then do observers get the model
                        // with mRequestResult true.
                        AccountHelper.updateLocalUserInfo(response);
                        MePageNotifyManager.notifyNickNameUpdate(response.nick_name);
                        MePageNotifyManager.notifyLoginSuccess(response);
                        LoginModel model = new LoginModel();
                        model.mRequestResult = true;
                        model.mUserInfo = response;
                        mLoginResult.setValue(model);
                    }
                });
    }


    public MutableLiveData<Pair<String, String>> getCodeAndNum() {
        return mCodeAndNum;
    }

    public MutableLiveData<ConfirmCodeModel> getConfirmCodeResult() {
        return mGetConfirmCodeResult;
    }

    public MutableLiveData<LoginModel> getLoginResult() {
        return mLoginResult;
    }

    public MutableLiveData<Integer> getVerifyCodeLength() {
        return mVerifyCodeLength;
    }
}
