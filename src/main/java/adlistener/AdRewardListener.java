package adlistener;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;

/** Callbacks of the app's splash ad (SplashAdLoader), in the order load, show, click, reward, close. */
public interface AdRewardListener {
    void onAdLoadFailed();

    void onAdLoaded(@Nullable Object ad);

    void onAdClose();

    void onAdClick();

    void onAdShow(@Nullable ATAdInfo atAdInfo);

    void onAdReward();
}
