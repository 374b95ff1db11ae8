// Stand-in for the ad preloader of the SAN ad SDK:
// preload(adUnitId) loads one rewarded ad (or one of the format given) for the placement through the
// mediation (app.ads.loader), which keeps it in AdCacheManager until it is shown.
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

    public void preload(String adUnitId) {
        preload(adUnitId, AdFormat.REWARDED_AD);
    }

    /** Nothing happens when the placement already has an ad or one is loading. Any thread. */
    public synchronized void preload(String adUnitId, AdFormat format) {
        if (AdCacheManager.getInstance().get(adUnitId) == null && !AdLoadStateTracker.isLoading(adUnitId)) {
            load(adUnitId, format, null);
        }
    }

    /** Loads a rewarded ad for the placement; the observer, if any, hears the result once. */
    public void load(String adUnitId, AdLoadListener observer) {
        load(adUnitId, AdFormat.REWARDED_AD, observer);
    }

    private void load(String adUnitId, AdFormat format, AdLoadListener observer) {
        AdLoadStateTracker.setLoading(adUnitId, true);
        new AdLoaderManager(AppContextHolder.getContext(), adUnitId).setAdFormat(format).setObserver(observer).load();
    }

    /** Hands out the placement's loaded ad once; null when there is none. */
    public RewardAd take(String adUnitId) {
        LoadedAd ad = AdCacheManager.getInstance().remove(adUnitId);
        return ad == null ? null : ad.getSource();
    }
}
