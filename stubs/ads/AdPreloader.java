// Stand-in for the ad preloader of the SAN ad SDK (moved into package ads by the first commit):
// preload(adUnitId) loads one rewarded ad for the unit and keeps it until AdManager shows it. The
// fill follows adstub.AdFill; a failed preload keeps nothing.
package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import adstub.AdFill;
import adtypes.RewardAd;

public final class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, RewardAd> loaded = new HashMap<>();
    private final Set<String> loading = new HashSet<>();

    private AdPreloader() {
    }

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    /** Nothing happens when the unit already has an ad or one is loading. Any thread. */
    public synchronized void preload(String adUnitId) {
        if (loaded.containsKey(adUnitId) || !loading.add(adUnitId)) {
            return;
        }
        AdFill.load(handler, () -> {
            synchronized (this) {
                loading.remove(adUnitId);
                loaded.put(adUnitId, new RewardAd(adUnitId));
            }
        }, () -> {
            synchronized (this) {
                loading.remove(adUnitId);
            }
        });
    }

    /** Hands out the unit's preloaded ad once; null when there is none. */
    public synchronized RewardAd take(String adUnitId) {
        return loaded.remove(adUnitId);
    }
}
