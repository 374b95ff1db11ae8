package com.example.framework_login.utils;

import android.os.CountDownTimer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The one wait before another SMS code may be asked for; its ticks go to every callback, on the main thread. */
public final class SmsCountDownTimer {
    public interface SmsCountDownCallBack {
        void onTick(long time);

        void onFinished();
    }

    private static final long DURATION = 60_000L;
    private static final List<SmsCountDownCallBack> sCallbacks = new CopyOnWriteArrayList<>();
    private static CountDownTimer sTimer;

    private SmsCountDownTimer() {
    }

    /** Starts the wait again from its full length; call it on the main thread. */
    public static void start() {
        if (sTimer != null) {
            sTimer.cancel();
        }
        sTimer = new CountDownTimer(DURATION, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (SmsCountDownCallBack callback : sCallbacks) {
                    callback.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                for (SmsCountDownCallBack callback : sCallbacks) {
                    callback.onFinished();
                }
            }
        }.start();
    }

    public static void addCallback(SmsCountDownCallBack callback) {
        sCallbacks.add(callback);
    }

    public static void removeCallBack(SmsCountDownCallBack callback) {
        sCallbacks.remove(callback);
    }
}
