// Stand-in for the SAN ad SDK's config files: the cpt and offline parts of the cloud config are
// kept as files in app storage.
package util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import appcontext.AppContextHolder;
import log.AdLogger;

public final class ConfigFileUtils {
    private ConfigFileUtils() {
    }

    public static void saveCptConfig(String config) {
        save("cpt_config", config);
    }

    public static void saveOfflineConfig(String config) {
        save("offline_config", config);
    }

    private static void save(String name, String config) {
        try (FileOutputStream out = AppContextHolder.getContext().openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AdLogger.error("ConfigFileUtils", "save " + name, e);
        }
    }
}
