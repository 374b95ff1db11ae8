package com.example.framework_login.account;

import com.example.framework_login.model.UserInfo;

/** Keeps the signed-in user on the device. */
public final class AccountHelper {
    private AccountHelper() {
    }

    /** Stores the user that the server signed in: its id, its type and its identity id as the token. */
    public static void updateLocalUserInfo(UserInfo userInfo) {
        AccountManager.setUserId(userInfo.user_id);
        AccountManager.setUserType(userInfo.user_type);
        AccountManager.setToken(userInfo.identity_id);
    }
}
