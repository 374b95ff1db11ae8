/*
 * Drives third-party sign-in. setInfo stores the platform id and token in AccountManager, then
 * sends them to the server through CommonRemoteProvider. The server's reply is reduced to one
 * Boolean in mLoginResult. On success a tracking event is sent, the returned UserInfo is saved
 * through AccountHelper and a login-success notice goes out through MePageNotifyManager, all
 * before observers see true. On failure observers see false and NoticeHelper shows the error code
 * and message.
 */
package com.example.framework_login.me.viewmodel;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import toast.ToastHelper;

import com.example.framework_login.account.AccountHelper;
import com.example.framework_login.account.AccountManager;
import com.example.framework_login.me.MePageNotifyManager;
import com.example.framework_login.model.UserInfo;
import com.example.framework_login.net.APICallback;
import com.example.framework_login.net.APIError;
import com.example.framework_login.net.CommonRemoteProvider;
import com.example.framework_login.net.ResponseData;
import com.example.framework_login.thirdpart.core.PlatformInfo;

import appcontext.AppContextHolder;

import retrofit2.Response;

import stats.EventTrackerBuilder;

public class LoginViewModel extends ViewModel {
    private static final String TAG  = "LoginViewModel";
    private final MutableLiveData<Boolean> mLoginResult = new MutableLiveData<>();

    public void setInfo(String platform, PlatformInfo info) {
        // Only the platform string "FB" is handled; any other value stores nothing, sends no
        // request and leaves mLoginResult unchanged. platform must be non-null because equals is
        // called on it.
        if (platform.equals("FB")) {
            // These account fields are written before the request goes out, so they hold the new
            // id and token even if sign-in then fails.
            AccountManager.setFacebookId(info.platformId);
            AccountManager.setThirdPartyId(info.platformId);
            AccountManager.setFacebookToken(info.token);
            facebookSign(platform, info);
        }
    }

    private void facebookSign(String platform, PlatformInfo info) {
        CommonRemoteProvider.facebookSign(info.platformId, info.platformId,
                info.token, new APICallback<UserInfo>() {
                    @Override
                    public void failure(APIError err) {
                        // Observers get false before the notice is shown; the notice text is the
                        // numeric code followed by the message.
                        mLoginResult.setValue(false);
                        ToastHelper.show("facebookSign:" + err.getCode() + " "
                                + err.getErrorMessage(), Toast.LENGTH_LONG);

                        Log.d(TAG, "facebookSign:failure: " + err.getErrorMessage());
                    }

                    @Override
                    public void success(UserInfo userInfo,
                                        Response<ResponseData<UserInfo>> response) {
                        EventTrackerBuilder.with(AppContextHolder.getContext())
                                .category("result_content")
                                .action("/Home/Mine/Login/Facebook/Sucess").build().track();

                        // The user is stored before the notify and before true is set, so
                        // listeners and observers that read stored account data see the new user.
                        AccountHelper.updateLocalUserInfo(userInfo);
                        MePageNotifyManager.notifyLoginSuccess(userInfo);
                        mLoginResult.setValue(true);

                        Log.d(TAG, "facebookSign:success: " + userInfo.toString());
                    }
                });
    }

    /**
     * Same flow as facebookSign, but it sends only the token, never reads platform and logs
     * nothing on failure.
     */
    private void googleSign(String platform, PlatformInfo info) {
        CommonRemoteProvider.googleSign(info.token, new APICallback<UserInfo>() {
            @Override
            public void failure(APIError err) {
                mLoginResult.setValue(false);
                ToastHelper.show("googleSign:" + err.getCode() + " "
                        + err.getErrorMessage(), Toast.LENGTH_LONG);
            }

            @Override
            public void success(UserInfo userInfo, Response<ResponseData<UserInfo>> response) {
                EventTrackerBuilder.with(AppContextHolder.getContext())
                        .category("result_content")
                        .action("/Home/Mine/Login/Google/Sucess").build().track();
                Log.d(TAG, "success: userinfo = " + userInfo.toString());
                AccountHelper.updateLocalUserInfo(userInfo);
                MePageNotifyManager.notifyLoginSuccess(userInfo);
                mLoginResult.setValue(true);

                Log.d(TAG, "googleSign:success: " + userInfo.toString());
            }
        });
    }

    /**
     * Holds true after a successful sign-in and false after a failed one, with no value before the
     * first attempt.
     */
    public MutableLiveData<Boolean> getLoginResult() {
        return mLoginResult;
    }

}
