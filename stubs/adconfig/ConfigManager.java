// Stand-in for the SAN ad SDK's config facade: the config tag is the cloud config's.
package adconfig;

import android.text.TextUtils;

import app.ads.loader.CloudConfigManager;

public final class ConfigManager {
    private ConfigManager() {
    }

    public static boolean hasConfigTag() {
        return !TextUtils.isEmpty(CloudConfigManager.getConfigTag());
    }

    public static String getConfigTag() {
        return CloudConfigManager.getConfigTag();
    }
}
