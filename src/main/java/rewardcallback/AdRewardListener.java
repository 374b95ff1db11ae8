package rewardcallback;

import com.anythink.core.api.ATAdInfo;

/** What happens to one rewarded video of RewardAdManager; onSkip comes instead when no ad is needed. */
public interface AdRewardListener {
    void onAdShow(ATAdInfo adInfo);

    void onAdClick();

    void onAdClose();

    void onAdReward();

    void onSkip();

    void onAdFailed(Object error);
}
