/*
 * Keeps a process-wide list of listeners and calls each one, in the order added, when a sign-in
 * succeeds or the nickname changes. The static list holds strong references, so each owner must
 * remove its listener when it goes away.
 */
package com.example.framework_login.me;

import com.example.framework_login.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the listening screens that a user signed in, or that the nickname changed. */
public final class MePageNotifyManager {
    public interface Listener {
        void onLoginSuccess(UserInfo userInfo);

        /**
         * Empty by default, so a listener needs to handle only sign-in.
         */
        default void onNickNameUpdate(String nickName) {
        }
    }

    /**
     * Copy-on-write lets a listener add or remove itself during a notify loop without a
     * ConcurrentModificationException; each loop walks the list as it was when the loop began.
     */
    private static final List<Listener> sListeners = new CopyOnWriteArrayList<>();

    private MePageNotifyManager() {
    }

    public static void addListener(Listener listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        sListeners.remove(listener);
    }

    public static void notifyLoginSuccess(UserInfo userInfo) {
        for (Listener listener : sListeners) {
            listener.onLoginSuccess(userInfo);
        }
    }

    public static void notifyNickNameUpdate(String nickName) {
        for (Listener listener : sListeners) {
            listener.onNickNameUpdate(nickName);
        }
    }
}
