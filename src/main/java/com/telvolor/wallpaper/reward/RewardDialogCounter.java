package com.telvolor.wallpaper.reward;

/** How many times the new-user reward dialog has been shown; the same count RewardCache keeps. */
public final class RewardDialogCounter {
    private RewardDialogCounter() {
    }

    public static int getShowTimes() {
        return RewardCache.getNewUserDialogCount();
    }

    public static void setShowTimes(int times) {
        RewardCache.setNewUserDialogCount(times);
    }
}
