package configloader;

import android.content.Context;

import api.ConfigStorage;
import app.ads.loader.CloudConfigManager;
import prefs.SettingsStore;

/**
 * Starts the cloud config: CloudConfigManager keeps the server's config in the "cloud_config"
 * settings, where ConfigStore reads it, and asks the server again once update_interval has passed.
 */
public final class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        CloudConfigManager.getInstance().init(new SettingsConfigStorage(), 0);
        CloudConfigManager.getInstance().sync("app_init");
    }

    /** The cloud config's values, kept as strings. */
    static final class SettingsConfigStorage implements ConfigStorage {
        @Override
        public String getString(Context context, String key, String defaultValue) {
            return new SettingsStore(context, "cloud_config").getString(key, defaultValue);
        }

        @Override
        public long getLong(Context context, String key, long defaultValue) {
            try {
                return Long.parseLong(getString(context, key, ""));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        @Override
        public void putString(Context context, String key, String value) {
            new SettingsStore(context, "cloud_config").putString(key, value);
        }
    }
}
