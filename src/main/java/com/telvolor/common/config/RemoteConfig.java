package com.telvolor.common.config;

/** The remote-config reads of the main screen; they read the same values as ConfigStore. */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static Long getFirebaseLong(String key) {
        return ConfigStore.getLong(key);
    }

    public static Boolean getFirebaseBoolean(String key) {
        return ConfigStore.getBoolean(key);
    }

    public static String getFirebaseString(String key) {
        return ConfigStore.getString(key);
    }
}
