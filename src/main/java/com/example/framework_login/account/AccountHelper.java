package com.example.framework_login.account;

import com.example.framework_login.model.UserInfo;
import com.telvolor.wallpaper.ui.WalliveActivity;

import appcontext.AppContextHolder;
import prefs.SettingsStore;

/** Keeps the signed-in user on the device. */
public final class AccountHelper {
    private AccountHelper() {
    }

    /**
     * Stores the user that the server signed in: its id, its type and its identity id as the token.
     * A new user (the account's first sign-in) is marked for the main screen's new-user reward.
     */
    public static void updateLocalUserInfo(UserInfo userInfo) {
        AccountManager.setUserId(userInfo.user_id);
        AccountManager.setUserType(userInfo.user_type);
        AccountManager.setToken(userInfo.identity_id);
        if (userInfo.newUser) {
            new SettingsStore(AppContextHolder.getContext()).setBoolean(WalliveActivity.Companion.getSETTINGS_IS_NEWUSER(), true);
        }
    }
}
