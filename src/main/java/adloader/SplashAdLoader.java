/*
 * Drives one splash ad through the states LOADING, LOADED or FAILED, SHOWN and RELEASED. The
 * constructor starts AdFill.load, whose two callbacks feed answer, and only the first result
 * counts. showAd moves LOADED to SHOWN, adds the creative view and posts the show and the delayed
 * close on the main-looper handler, so release can cancel both with one call.
 */
package adloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import adlistener.AdRewardListener;
import adstub.AdCreative;
import adstub.AdFill;

/**
 * The app's splash ad. Loading starts in the constructor; the listener hears onAdLoaded (or
 * onAdLoadFailed), also when it is set after the answer came. showAd puts the ad into a container
 * (sized by the "key_width"/"key_height" params when given), calls onAdShow and closes the ad
 * after SHOW_TIME_MS with onAdClose. All callbacks come on the main thread.
 */
public class SplashAdLoader {
    private static final String TAG = "SplashAdLoader";
    public static final long SHOW_TIME_MS = 3000;

    private enum State { LOADING, LOADED, FAILED, SHOWN, RELEASED }

    /**
     * One handler per loader, bound to the main looper; release clears every message posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int width;
    private final int height;
    private AdRewardListener listener;
    private State state = State.LOADING;
    private View creative;

    public SplashAdLoader(String placementId, Activity activity, Map<String, Object> params) {
        this.placementId = placementId;
        this.width = size(params, "key_width");
        this.height = size(params, "key_height");
        AdFill.load(handler, () -> answer(State.LOADED), () -> answer(State.FAILED));
    }

    private static int size(Map<String, Object> params, String key) {
        Object value = params == null ? null : params.get(key);
        // Only a positive Integer is used; anything else, including a null map, gives
        // MATCH_PARENT. Example: 720 gives 720, while 0, -5 or the String "720" give MATCH_PARENT.
        return value instanceof Integer && (Integer) value > 0 ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** True while the ad can still load or show: not failed and not released. */
    public boolean isReady() {
        // LOADING, LOADED and SHOWN all count as ready.
        return state != State.FAILED && state != State.RELEASED;
    }

    public void setAdListener(AdRewardListener listener) {
        this.listener = listener;
        if (state == State.LOADED || state == State.FAILED) {
            // The result is replayed through a post, so the listener hears it after this call
            // returns; while LOADING nothing is posted because answer will tell it.
            handler.post(this::tellAnswer);
        }
    }

    private void answer(State answer) {
        // Any result after the first, or one arriving after release, is dropped.
        if (state != State.LOADING) {
            return;
        }
        state = answer;
        Log.d(TAG, "splash " + placementId + (answer == State.LOADED ? " loaded" : " failed"));
        tellAnswer();
    }

    private void tellAnswer() {
        // With no listener yet the result waits in state until setAdListener replays it.
        if (listener == null) {
            return;
        }
        if (state == State.LOADED) {
            listener.onAdLoaded(new ATAdInfo(0));
        } else if (state == State.FAILED) {
            listener.onAdLoadFailed();
        }
    }

    public void showAd(Activity activity, FrameLayout container) {
        if (state != State.LOADED || container == null) {
            return;
        }
        // Set before the view is built, so a second showAd call returns at once.
        state = State.SHOWN;
        creative = AdCreative.view(activity);
        creative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(creative, new FrameLayout.LayoutParams(width, height));
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow(new ATAdInfo(0));
            }
        });
        // The close leaves state at SHOWN, so the ad cannot be shown again.
        handler.postDelayed(() -> {
            removeCreative();
            if (listener != null) {
                listener.onAdClose();
            }
        }, SHOW_TIME_MS);
    }

    public void release() {
        state = State.RELEASED;
        // Cancels the pending onAdShow and the delayed close, so neither fires after release.
        handler.removeCallbacksAndMessages(null);
        removeCreative();
        listener = null;
    }

    private void removeCreative() {
        if (creative != null && creative.getParent() instanceof ViewGroup) {
            ((ViewGroup) creative.getParent()).removeView(creative);
        }
        creative = null;
    }
}
