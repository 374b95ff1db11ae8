/*
 * Answers each rewarded-ad callback with one debug log line under the tag AdEvents, naming the
 * event and the ad unit; no callback changes any state.
 */
package adcallback;

import android.util.Log;

import adtypes.RewardAd;

/** The app's listener for every rewarded ad's events (given to AdConfigHolder.init): it logs them. */
public class DefaultAdListener implements RewardAdListener {
    private static final String TAG = "AdEvents";

    @Override
    public void onAdOpened(String adUnitId) {
        Log.d(TAG, "opened " + adUnitId);
    }

    @Override
    public void onAdFailed(String adUnitId, int loadErrorCode) {
        // The load error code is logged as the number it arrives as, with no mapping.
        Log.d(TAG, "failed " + adUnitId + " code " + loadErrorCode);
    }

    @Override
    public void onAdRewarded(String adUnitId, RewardAd ad) {
        Log.d(TAG, "rewarded " + adUnitId);
    }

    @Override
    public void onAdClosed(String adUnitId) {
        Log.d(TAG, "closed " + adUnitId);
    }
}
