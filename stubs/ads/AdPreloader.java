// Stand-in for the ad preloader of the SAN ad SDK (moved into package ads by the first commit):
// preload(adUnitId) loads one rewarded ad for the placement through the mediation
// (app.ads.loader), which keeps it in AdCacheManager until AdManager shows it.
package ads;

import com.san.ads.AdFormat;

import api.AdLoadListener;
import api.LoadedAd;
import app.ads.loader.AdCacheManager;
import app.ads.loader.AdLoadStateTracker;
import app.ads.loader.AdLoaderManager;
import appcontext.AppContextHolder;
import adtypes.RewardAd;

public final class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    private AdPreloader() {
    }

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    /** Nothing happens when the placement already has an ad or one is loading. Any thread. */
    public synchronized void preload(String adUnitId) {
        if (AdCacheManager.getInstance().get(adUnitId) == null && !AdLoadStateTracker.isLoading(adUnitId)) {
            load(adUnitId, null);
        }
    }

    /** Loads an ad for the placement; the observer, if any, hears the result once. */
    public void load(String adUnitId, AdLoadListener observer) {
        AdLoadStateTracker.setLoading(adUnitId, true);
        new AdLoaderManager(AppContextHolder.getContext(), adUnitId).setAdFormat(AdFormat.REWARDED_AD)
                .setObserver(observer).load();
    }

    /** Hands out the placement's loaded ad once; null when there is none. */
    public RewardAd take(String adUnitId) {
        LoadedAd ad = AdCacheManager.getInstance().remove(adUnitId);
        return ad == null ? null : ad.getSource();
    }
}
