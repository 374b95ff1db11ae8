package com.example.framework_login.account;

import prefs.SettingsStore;

import appcontext.AppContextHolder;

/** The signed-in account, kept in SharedPreferences; a signed-out user has the user id "". */
public final class AccountManager {
    static final String FILE = "account";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_USER_TYPE = "user_type";
    static final String KEY_TOKEN = "token";

    private AccountManager() {
    }

    static SettingsStore store() {
        return new SettingsStore(AppContextHolder.getContext(), FILE);
    }

    public static String getUserId() {
        return store().getString(KEY_USER_ID, "");
    }

    public static boolean isLogin() {
        return !getUserId().isEmpty();
    }

    public static String getUserType() {
        return store().getString(KEY_USER_TYPE, "");
    }

    public static String getToken() {
        return store().getString(KEY_TOKEN, "");
    }
}
