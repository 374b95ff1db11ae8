// Stand-in for a loaded rewarded ad of the SAN ad SDK (moved into package adtypes by the first
// commit).
package adtypes;

public class RewardAd {
    private final String adUnitId;

    public RewardAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
