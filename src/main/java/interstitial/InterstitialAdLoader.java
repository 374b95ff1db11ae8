package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import adstub.AdDialog;
import adstub.AdFill;

/**
 * One interstitial ad of a placement: load() fetches it, show(Activity) shows it full screen once
 * (a dialog the user closes) and tells whether it did; destroy() drops it.
 */
public class InterstitialAdLoader {
    private static final String TAG = "InterstitialAdLoader";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loading;
    private boolean loaded;
    private Runnable onShown;
    private Runnable onClick;
    private AdDialog dialog;

    public InterstitialAdLoader(String placementId, Activity activity) {
        this.placementId = placementId;
    }

    public void load() {
        load(null);
    }

    /** onLoaded runs on the main thread once the ad is loaded. A load under way or done is kept. */
    public void load(Runnable onLoaded) {
        if (loading || loaded) {
            return;
        }
        loading = true;
        AdFill.load(handler, () -> {
            loading = false;
            loaded = true;
            if (onLoaded != null) {
                onLoaded.run();
            }
        }, () -> {
            loading = false;
            Log.w(TAG, "no fill for interstitial " + placementId);
        });
    }

    /** Runs onShown when the ad shows and onClick when it is tapped (stats). */
    public void setEventActions(Runnable onShown, Runnable onClick) {
        this.onShown = onShown;
        this.onClick = onClick;
    }

    /** Shows the loaded ad over the activity; false when none is loaded or the activity is gone. */
    public boolean show(Activity activity) {
        if (!loaded || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        loaded = false;
        dialog = new AdDialog(activity, onClick, null);
        dialog.show();
        if (onShown != null) {
            onShown.run();
        }
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loading = false;
        loaded = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
