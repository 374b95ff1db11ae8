package ads;

import android.app.Activity;

import interstitial.InterstitialAdListener;

/** Shows the app's interstitials over the screen in front, each placement's ad loaded ahead. */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Shows the placement's loaded interstitial, if there is one, and loads the next. */
    public void showInterstitial(String placement, InterstitialAdListener listener) {
        AdConfigManager.AdConfigHolder holder = AdConfigManager.AdConfigHolder.getInstance();
        Activity front = adconfig.AdConfigHolder.getFrontActivity();
        if (front != null) {
            holder.interstitial(placement).show(front);
        }
        holder.preloadInterstitial(placement);
    }
}
