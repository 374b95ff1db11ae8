// Stand-in for the ad manager of the SAN ad SDK:
// showRewardAd(adUnitId, listener) shows the unit's rewarded ad (the preloaded one, or
// one loaded now through the mediation) as a placeholder over the front activity. On the main
// thread the listener (and the one given to AdConfigHolder.init) hear onAdOpened, then
// onAdRewarded after REWARD_DELAY_MS, when the close control appears, then onAdClosed when it is
// tapped; or onAdFailed alone (NO_FILL, NO_ACTIVITY).
package admanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.san.ads.AdError;

import adcallback.RewardAdListener;
import adconfig.AdConfigHolder;
import ads.AdPreloader;
import api.AdLoadListener;
import api.LoadedAd;
import adstub.AdDialog;
import adtypes.RewardAd;

public final class AdManager {
    public static final int NO_FILL = 1001;
    public static final int NO_ACTIVITY = 1002;
    /** How long the video "plays" before the reward is granted. */
    public static final long REWARD_DELAY_MS = 2000;

    private static final AdManager INSTANCE = new AdManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** May be called from any thread. */
    public void showRewardAd(String adUnitId, RewardAdListener listener) {
        handler.post(() -> {
            RewardAd ad = AdPreloader.getInstance().take(adUnitId);
            if (ad != null) {
                show(ad, listener);
            } else {
                AdPreloader.getInstance().load(adUnitId, new AdLoadListener() {
                    @Override
                    public void onLoadSucceeded(LoadedAd loadedAd) {
                        handler.post(() -> {
                            AdPreloader.getInstance().take(adUnitId);
                            show(loadedAd.getSource(), listener);
                        });
                    }

                    @Override
                    public void onLoadFailed(AdError error) {
                        handler.post(() -> failed(adUnitId, NO_FILL, listener));
                    }
                });
            }
        });
    }

    private void show(RewardAd ad, RewardAdListener listener) {
        String unit = ad.getAdUnitId();
        Activity activity = AdConfigHolder.getFrontActivity();
        if (activity == null || activity.isFinishing()) {
            failed(unit, NO_ACTIVITY, listener);
            return;
        }
        RewardAdListener all = AdConfigHolder.getListener();
        AdDialog dialog = new AdDialog(activity, null, () -> {
            listener.onAdClosed(unit);
            if (all != null) {
                all.onAdClosed(unit);
            }
        });
        dialog.setCloseVisible(false);
        dialog.show();
        listener.onAdOpened(unit);
        if (all != null) {
            all.onAdOpened(unit);
        }
        handler.postDelayed(() -> {
            listener.onAdRewarded(unit, ad);
            if (all != null) {
                all.onAdRewarded(unit, ad);
            }
            dialog.setCloseVisible(true);
        }, REWARD_DELAY_MS);
    }

    private void failed(String adUnitId, int code, RewardAdListener listener) {
        listener.onAdFailed(adUnitId, code);
        RewardAdListener all = AdConfigHolder.getListener();
        if (all != null) {
            all.onAdFailed(adUnitId, code);
        }
    }
}
