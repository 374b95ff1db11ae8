// Stand-in for the SAN ad SDK's load callbacks. An item's result goes on as the load's result.
package api;

import com.san.ads.AdError;

import core.AdItem;

public abstract class AdLoadListener {
    public abstract void onLoadSucceeded(LoadedAd loadedAd);

    public abstract void onLoadFailed(AdError error);

    public void onItemLoaded(AdItem item, LoadedAd loadedAd) {
        onLoadSucceeded(loadedAd);
    }

    public void onItemLoadFailed(AdItem item, AdError error) {
        onLoadFailed(error);
    }
}
