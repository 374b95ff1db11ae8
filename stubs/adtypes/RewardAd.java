// Stand-in for a loaded rewarded ad of the SAN ad SDK. It can be shown for an hour after it loaded.
package adtypes;

public class RewardAd {
    private static final long VALID_MS = 3600_000;

    private final String adUnitId;
    private final long loadTime = System.currentTimeMillis();

    public RewardAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - loadTime > VALID_MS;
    }
}
