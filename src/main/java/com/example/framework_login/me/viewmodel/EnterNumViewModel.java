/*
 * Holds the phone-entry screen's state: a country dial code and a phone number kept in LiveData,
 * plus an input-reported flag. getVerifyCode reads whatever the two LiveData hold at that moment
 * and sends them through CommonRemoteProvider.getConfirmCode. It wraps either outcome in a
 * ConfirmCodeModel and publishes it to mGetConfirmCodeResult, where observers read success and the
 * expected code length. initDefCountryCode or setCountryCode, and setPhoneNum, must run before
 * getVerifyCode; an unset MutableLiveData returns null, and that null is what gets sent.
 */
package com.example.framework_login.me.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.framework_login.model.ConfirmCodeModel;
import com.example.framework_login.model.ConfirmCodeRsp;
import com.example.framework_login.net.APICallback;
import com.example.framework_login.net.APIError;
import com.example.framework_login.net.CommonRemoteProvider;
import com.example.framework_login.net.ResponseData;
import com.example.framework_login.utils.DefaultValueHelper;

import retrofit2.Response;

public class EnterNumViewModel extends ViewModel {
    /**
     * Result of the latest confirm-code request. getConfirmCodeResult and getGetConfirmCodeResult
     * both return this same instance.
     */
    private final MutableLiveData<ConfirmCodeModel>  mGetConfirmCodeResult = new MutableLiveData<>();
    private final MutableLiveData<String> mCountryCode = new MutableLiveData<>();
    private final MutableLiveData<String> mPhoneNum = new MutableLiveData<>();

    private boolean hasReportInput = false;

    public MutableLiveData<ConfirmCodeModel> getConfirmCodeResult() {
        return mGetConfirmCodeResult;
    }

    public MutableLiveData<String> getCountryCode() {
        return mCountryCode;
    }

    public MutableLiveData<ConfirmCodeModel> getGetConfirmCodeResult() {
        return mGetConfirmCodeResult;
    }

    public MutableLiveData<String> getPhoneNum() {
        return mPhoneNum;
    }

    public void getVerifyCode() {
        // The values are read when the call is made, so a setPhoneNum after this point does not
        // change the request already sent.
        CommonRemoteProvider.getConfirmCode(mCountryCode.getValue(), mPhoneNum.getValue(), new APICallback<ConfirmCodeRsp>() {
            @Override
            public void failure(APIError err) {
                // Failure still publishes a model, with length 0 and a null response, so observers
                // always get a value and tell the outcome apart by mRequestResult.
                ConfirmCodeModel model = new ConfirmCodeModel();
                model.mRequestResult = false;
                model.mConfirmCodeLength = 0;
                model.mResponse = null;
                mGetConfirmCodeResult.setValue(model);

                Log.d("getVerifyCode", "failure: " + err.getErrorMessage());
            }

            @Override
            public void success(ConfirmCodeRsp response, Response<ResponseData<ConfirmCodeRsp>> ret) {
                ConfirmCodeModel model = new ConfirmCodeModel();
                model.mRequestResult = true;
                // The length is copied as is from the server's auth_code_len; a response with
                // auth_code_len 6 gives mConfirmCodeLength 6.
                model.mConfirmCodeLength = response.auth_code_len;
                model.mResponse = response;
                mGetConfirmCodeResult.setValue(model);

                Log.d("getVerifyCode", "success: ");
            }
        });
    }

    public boolean hasReportInput() {
        return hasReportInput;
    }

    public void initDefCountryCode() {
        // Seeds the code from DefaultValueHelper; calling this after setCountryCode overwrites the
        // chosen code.
        mCountryCode.setValue(DefaultValueHelper.getCountryTelCodeDefVal());
    }

    /**
     * 是否允许选择国家代码
     *
     * @return 默认允许
     */
    public boolean selectCountryCodeEnable() {
        return true;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode.setValue(countryCode);
    }

    public void setPhoneNum(String phoneNum) {
        mPhoneNum.setValue(phoneNum);
    }

    public void setReportStats(boolean hasReportInput) {
        this.hasReportInput = hasReportInput;
    }
}
