package app.ads.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.LoadedAd;

/** The loaded ads waiting to be shown, one per placement. */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, LoadedAd> ads = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** The newest ad of the placement is kept. */
    public void put(String placementId, LoadedAd ad) {
        if (ad != null) {
            ads.put(placementId, ad);
        }
    }

    /** The placement's ad if it can still be shown, else null. */
    public LoadedAd get(String placementId) {
        LoadedAd ad = ads.get(placementId);
        if (ad != null && !ad.isValid()) {
            ads.remove(placementId, ad);
            return null;
        }
        return ad;
    }

    /** Takes the placement's ad out to show it; null when there is none. */
    public LoadedAd remove(String placementId) {
        LoadedAd ad = get(placementId);
        return ad != null && ads.remove(placementId, ad) ? ad : null;
    }
}
