/*
 * Keeps the ad's remaining display time across pauses: countdownStart marks when the current hide
 * was posted and remainingMs holds what is left, so a pause subtracts the elapsed time and a
 * resume posts the hide for only the rest. All timing goes through one main-looper handler, whose
 * pending messages showAd and release clear.
 */
package com.telvolor.common.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.AdCreative;
import adstub.AdFill;

/**
 * The splash screen's flash ad. showAd loads an ad and shows it inside this view for SHOW_TIME_MS,
 * then hides the view; pause/resume stop and continue that countdown; release drops the ad. When
 * no ad fills, the view hides.
 */
public class FlashNewAdView extends FrameLayout {
    public static final long SHOW_TIME_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks(hide) can find and cancel the hide already
     * posted.
     */
    private final Runnable hide = this::hideAd;
    private boolean showing;
    private boolean paused;
    private long remainingMs;
    private long countdownStart;

    public FlashNewAdView(Context context) {
        super(context);
    }

    public FlashNewAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAd(Activity activity) {
        // Drops any hide left from an earlier ad so it can't cut the new one short.
        handler.removeCallbacksAndMessages(null);
        AdFill.load(handler, () -> {
            removeAllViews();
            addView(AdCreative.view(activity), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
            remainingMs = SHOW_TIME_MS;
            // An ad that loads while paused keeps its full time until resume starts the countdown.
            if (!paused) {
                startCountdown();
            }
        }, () -> setVisibility(View.GONE));
    }

    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        if (showing) {
            handler.removeCallbacks(hide);
            // E.g. a 3000 ms countdown paused 1200 ms in leaves 1800 ms; the clamp at zero covers
            // a pause after the hide was due but before it ran.
            remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - countdownStart));
        }
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        if (showing) {
            startCountdown();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        // With showing cleared, a later pause or resume leaves the handler alone; the view's
        // visibility is not changed here.
        showing = false;
        removeAllViews();
    }

    private void startCountdown() {
        countdownStart = SystemClock.uptimeMillis();
        handler.postDelayed(hide, remainingMs);
    }

    private void hideAd() {
        showing = false;
        removeAllViews();
        setVisibility(View.GONE);
    }
}
