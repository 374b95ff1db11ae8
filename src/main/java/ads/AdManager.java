package ads;

import android.app.Activity;

import adstub.AdDialog;
import interstitial.InterstitialAdListener;

/** Shows the app's interstitials over the screen in front, each placement's ad loaded ahead (AdPreloader). */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Shows the placement's cached interstitial, if there is one, and loads the next. */
    public void showInterstitial(String placement, InterstitialAdListener listener) {
        Activity front = adconfig.AdConfigHolder.getFrontActivity();
        if (front != null && !front.isFinishing() && !front.isDestroyed()
                && AdPreloader.getInstance().take(placement) != null) {
            new AdDialog(front, null, null).show();
        }
        AdConfigManager.AdConfigHolder.getInstance().preloadInterstitial(placement);
    }
}
