/*
 * Holds three shared, mutable lookup maps of reward items by package name, string key and numeric
 * id, and reads and writes how many times the new-user dialog has been shown.
 */
package com.telvolor.wallpaper.reward;

import com.telvolor.wallpaper.reward.wall.RewardItem;

import java.util.HashMap;

import appcontext.AppContextHolder;

public class RewardCache {
    public static final HashMap<String, RewardItem> rewardsByPackage = new HashMap<>();
    public static final HashMap<String, RewardItem> rewardsByKey = new HashMap<>();
    public static final HashMap<Integer, RewardItem> rewardsById = new HashMap<>();

    /**
     * Creates a settings store each call and returns 0 when nothing has been saved yet.
     */
    public static int getNewUserDialogCount() {
        return new prefs.SettingsStore(AppContextHolder.getContext())
                .getInt("key_has_show_new_user_dialog_count", 0);
    }

    public static void setNewUserDialogCount(int count) {
        new prefs.SettingsStore(AppContextHolder.getContext())
                .putInt("key_has_show_new_user_dialog_count", count);
    }

}
