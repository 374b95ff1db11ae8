package monetize;

import android.app.Activity;

import com.telvolor.wallpaper.controler.StatsCollector;

import interstitial.InterstitialAdLoader;

/**
 * Pop-up interstitials: show(activity, adId, path) loads an interstitial for adId and shows it over
 * the activity as soon as it is loaded (if the activity is still there), reporting its show and
 * clicks under the stats path.
 */
public final class PopupInterstitialManager {
    private static final PopupInterstitialManager INSTANCE = new PopupInterstitialManager();

    private PopupInterstitialManager() {
    }

    public static PopupInterstitialManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String adId, String path) {
        InterstitialAdLoader loader = new InterstitialAdLoader(adId, activity);
        loader.setEventActions(() -> StatsCollector.collect(path, "show_ve"),
                () -> StatsCollector.collectClick(path));
        loader.load(() -> loader.show(activity));
    }
}
