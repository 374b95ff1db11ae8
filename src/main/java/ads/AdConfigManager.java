package ads;

import android.text.TextUtils;

import com.san.ads.AdFormat;
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel;

import monetize.VipManager;

/** The app's ad settings: who sees no ads, and the interstitials loaded ahead for their placements. */
public final class AdConfigManager {
    private AdConfigManager() {
    }

    public static final class AdConfigHolder {
        private static final AdConfigHolder INSTANCE = new AdConfigHolder();

        private AdConfigHolder() {
        }

        public static AdConfigHolder getInstance() {
            return INSTANCE;
        }

        /** A VIP user sees no ads. */
        public static boolean isAdFree() {
            return VipManager.INSTANCE.isVip();
        }

        /** Loads the placement's interstitial unless one is cached or loading. */
        public void preloadInterstitial(String placement) {
            AdPreloader.getInstance().preload(placement, AdFormat.INTERSTITIAL);
        }

        /** The ad-free offer shows when it has an app to install and the user isn't ad-free already. */
        public boolean isExemptDialogEnabled() {
            WalliveActivityViewModel.ExemptAdMsg msg = WalliveActivityViewModel.Companion.getDownloadExemptAdMsg();
            return !isAdFree() && msg != null && !TextUtils.isEmpty(msg.getDownload_url());
        }
    }
}
