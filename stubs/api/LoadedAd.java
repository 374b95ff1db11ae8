// Stand-in for the SAN ad SDK's loaded ad: the network's ad (its source) and the item that loaded it.
package api;

import adtypes.RewardAd;
import core.AdItem;

public class LoadedAd {
    private final AdItem item;
    private final RewardAd source;
    private boolean fromRequest;

    public LoadedAd(AdItem item, RewardAd source) {
        this.item = item;
        this.source = source;
    }

    public RewardAd getSource() {
        return source;
    }

    public String getAdInfo() {
        return item.getLogTag();
    }

    public boolean isValid() {
        return !source.isExpired();
    }

    /** A valid ad beats one that can no longer be shown. */
    public boolean isBetterThan(LoadedAd other) {
        return isValid() && !other.isValid();
    }

    /** Handed out from the cache at the start of a request. */
    public boolean isFastReturn() {
        return fromRequest;
    }

    public void setFromRequest(boolean fromRequest) {
        this.fromRequest = fromRequest;
    }
}
