// Stand-in for the rewarded-ad callbacks of the SAN ad SDK.
// For one ad they come in the order opened, rewarded, closed; or failed alone.
package adcallback;

import adtypes.RewardAd;

public interface RewardAdListener {
    void onAdOpened(String adUnitId);

    void onAdFailed(String adUnitId, int loadErrorCode);

    void onAdRewarded(String adUnitId, RewardAd ad);

    void onAdClosed(String adUnitId);
}
