/*
 * Reads and writes the account fields as strings in the settings file "account", one key each.
 * Every call opens a new SettingsStore, so nothing is cached in this class, and getters return ""
 * when a key is unset.
 */
package com.example.framework_login.account;

import prefs.SettingsStore;

import appcontext.AppContextHolder;

/** The signed-in account, kept in SharedPreferences; a signed-out user has the user id "". */
public final class AccountManager {
    /**
     * Keys of the account settings file; renaming one loses the value stored under the old key.
     */
    static final String FILE = "account";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_USER_TYPE = "user_type";
    static final String KEY_TOKEN = "token";
    static final String KEY_FACEBOOK_ID = "facebook_id";
    static final String KEY_THIRD_PARTY_ID = "thirdparty_id";
    static final String KEY_FACEBOOK_TOKEN = "facebook_token";

    private AccountManager() {
    }

    static SettingsStore store() {
        return new SettingsStore(AppContextHolder.getContext(), FILE);
    }

    public static String getUserId() {
        return store().getString(KEY_USER_ID, "");
    }

    /**
     * Signed in means a non-empty stored user id; both an unset key and an empty string count as
     * signed out, so setUserId("") signs out.
     */
    public static boolean isLogin() {
        return !getUserId().isEmpty();
    }

    public static String getUserType() {
        return store().getString(KEY_USER_TYPE, "");
    }

    public static String getToken() {
        return store().getString(KEY_TOKEN, "");
    }

    public static void setUserId(String userId) {
        store().putString(KEY_USER_ID, userId);
    }

    public static void setUserType(String userType) {
        store().putString(KEY_USER_TYPE, userType);
    }

    public static void setToken(String token) {
        store().putString(KEY_TOKEN, token);
    }

    public static void setFacebookId(String facebookId) {
        store().putString(KEY_FACEBOOK_ID, facebookId);
    }

    public static void setThirdPartyId(String thirdPartyId) {
        store().putString(KEY_THIRD_PARTY_ID, thirdPartyId);
    }

    public static void setFacebookToken(String facebookToken) {
        store().putString(KEY_FACEBOOK_TOKEN, facebookToken);
    }
}
