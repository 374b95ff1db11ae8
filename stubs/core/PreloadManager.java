// Stand-in for the player SDK's pre-download and local-proxy manager. Here nothing preloads and
// there is no proxy: it gives the cache keys and folders (under the app's cache folder) that the
// player's own file cache writes to, and removes a folder when the player is done with it.
package core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import appcontext.AppContextHolder;

public final class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();
    private final PreloadConfig config = new PreloadConfig();

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public boolean isProxyEnabled() {
        return false;
    }

    public int getProxyPort() {
        return 0;
    }

    public PreloadConfig getConfig() {
        return config;
    }

    public void pauseTask(String url, boolean pause) {
    }

    public void resumeTasks() {
    }

    public String getCacheKey(String uniqueKey) {
        return UUID.nameUUIDFromBytes(uniqueKey.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getCacheRoot() {
        return new File(AppContextHolder.getContext().getCacheDir(), "video").getPath();
    }

    public void releaseCache(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        new File(dir).delete();
    }
}
