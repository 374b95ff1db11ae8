/*
 * Fetches remote configuration through a ConfigRequester, saves its fields in ConfigStorage and
 * writes extra configs to files. syncPortal is the gate: it requires init, allows one sync at a
 * time through a static flag, rejects other portals within 10 s of an app_init sync, and syncs
 * only when forced or when the stored data is older than the update interval. doSync performs the
 * request and saveResponse stores the result. Before init, reads return defaults and writes are
 * skipped.
 */
package app.ads.loader;

import appcontext.AppContextHolder;
import util.ConfigFileUtils;
import process.ProcessUtils;
import util.SpUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import core.BackgroundTask;
import core.ExtraConfigHelper;
import core.TaskExecutor;

import report.ConfigReporter;

import api.ConfigRequester;
import api.ConfigStorage;

import storage.AdStorage;

import log.AdLogger;

import stats.LogFlusher;

public class CloudConfigManager {


    /**
     * Set by init only when a storage is given; it gates every read and write.
     */
    public volatile boolean initialized;
    public ConfigStorage configStorage;
    public ConfigRequester cloudRequester;

    public static volatile CloudConfigManager instance;
    /**
     * Static, so a single sync runs at a time across the process.
     */
    public static final AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Double-checked locking on the volatile instance creates only one manager.
     */
    public static CloudConfigManager getInstance() {
        if (instance == null) {
            synchronized (CloudConfigManager.class) {
                if (instance == null) {
                    instance = new CloudConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first result is cached even when it is the empty string returned before init, so it is
     * not read again later.
     */
    public static String configTag = null;

    /**
     * Updated only by app_init syncs; while it is 0, other portals are never throttled.
     */
    public static long lastSyncTime = 0;

    public static String getConfigTag() {
        if (configTag == null) {
            configTag = getInstance().getConfigValue("config_tag");
        }
        return configTag;
    }

    public static String getConfigVersion() {
        return getInstance().getConfigValue("config_version");
    }

    public void init(ConfigStorage storage, int configType) {
        // A null storage leaves the manager uninitialized.
        if (storage == null) {
            return;
        }

        configStorage = storage;

        cloudRequester = new DefaultCloudRequester();

        initialized = true;
    }

    public final String getConfigValue(String configField) {

        // Reads use the app-wide context, while writes use the caller's context.
        return initialized ? configStorage.getString(AppContextHolder.getContext(), configField, "") : "";
    }

    public final long getLongConfig(String configField, long defaultValue) {

        return initialized ? configStorage.getLong(AppContextHolder.getContext(), configField, defaultValue) : defaultValue;
    }

    public final void saveValue(Context context, String key, String val) {

        if (initialized) {
            configStorage.putString(context, key, val);
        }
    }

    public final void persistConfig(Context context) {

        AdStorage.getInstance(context).refreshConfig(context);
    }

    public final void flush() {
        LogFlusher.getInstance().flush();
    }

    public final boolean doSync(final Context context, String portalType) {

        try {
            AdLogger.debug("Cloud.Manager", "#syncData portal = " + portalType);
            final JSONObject json = cloudRequester.request(context, portalType);

            // A null or empty response returns false and stores nothing.
            if (json == null || TextUtils.isEmpty(json.toString())) {
                return false;
            }

            AdLogger.debug("Cloud.Manager", "#syncData success and request json = " + json.toString());

            saveResponse(context, json);

            // Reports code 10000 with the response's duration field, which is 0 when absent.
            ConfigReporter.reportSync(context, "10000", portalType, json.optLong("duration"));

            return true;

        } catch (Exception e) {

            // A failure message containing 1005 on any portal other than BAD_RESP schedules one
            // forced BAD_RESP sync; a failing BAD_RESP sync only logs, so it never schedules
            // itself.
            if (!TextUtils.equals(portalType, "BAD_RESP") && e.getMessage() != null && e.getMessage().contains("1005")) {
                TaskExecutor.getInstance().submit(new BackgroundTask() {
                    @Override
                    public void execute() throws Exception {
                        AdLogger.debug("Cloud.Manager", "#syncData: BAD_RESP");
                        syncPortal(context, "BAD_RESP", true);
                    }
                });
                return false;
            }

            AdLogger.error("Cloud.Manager", "#syncData:", e);
            flush();
        }

        return false;
    }

    public final void saveResponse(Context context, JSONObject json) {

        try {
            saveValue(context, "config_version", json.optString("config_version"));
            saveValue(context, "update_interval", String.valueOf(json.optLong("update_interval")));

            saveValue(context, "layer_config", json.optString("layer_config"));

            ExtraConfigHelper.save(context, json);

            String commonConfig = json.optString("common_config");

            // common_config is stored whole, and each of its keys is also stored as a separate
            // value.
            saveValue(context, "common_config", commonConfig);

            Map<String, String> commonMap = parseMap(commonConfig);
            if (commonMap.size() > 0) {
                for (Map.Entry<String, String> entry : commonMap.entrySet()) {
                    saveValue(context, entry.getKey(), entry.getValue());
                }
            }

            // The timestamp is written after the other fields, so shouldRefresh measures the age
            // from a completed save.
            saveValue(context, "cache_data_time", "" + System.currentTimeMillis());
            persistConfig(context);

            applyExtraConfigs(json);

            flush();

        } catch (Exception e) {
            // A failure partway through leaves the values already written in place.
            AdLogger.error("Cloud.Manager", "#saveRequestData:", e);
        }
    }

    public final void applyExtraConfigs(JSONObject json) {
        String cptConfig = json.optString("cpt_config");
        String offlineConfig = json.optString("offline_config");

        // optString returns "" for absent keys, so missing configs are skipped.
        if (!TextUtils.isEmpty(cptConfig)) {
            ConfigFileUtils.saveCptConfig(cptConfig);
        }

        if (!TextUtils.isEmpty(offlineConfig)) {
            ConfigFileUtils.saveOfflineConfig(offlineConfig);
        }

    }

    @NonNull
    public final Map<String, String> parseMap(String input) {
        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(input)) {
            return map;
        }

        // Invalid JSON is ignored and gives an empty map; each value is converted to a string by
        // optString.
        try {
            JSONObject json = new JSONObject(input);
            Iterator<String> it = json.keys();

            String key;
            while (it.hasNext()) {
                key = it.next();

                map.put(key, json.optString(key));
            }

        } catch (Exception ignored) {

        }

        return map;
    }

    public final boolean shouldRefresh(Context context, boolean hasCloudConfig) {
        final long cacheDataTime = getLongConfig("cache_data_time", 0L);
        long interval;

        if (hasCloudConfig) {
            // Intervals are configured in seconds: the default is 8 h (28800 s) once config exists
            // and 30 min (1800 s) otherwise, then converted to ms. With cache_data_time at 0,
            // nothing has been saved yet, so a refresh is always due.
            interval = TimeUnit.HOURS.toSeconds(8);
            interval = getLongConfig("update_interval", interval);
        } else {
            interval = TimeUnit.MINUTES.toSeconds(30);
            interval = getLongConfig("update_interval_unsuc", interval);
        }

        interval *= 1000;

        boolean isShouldRefresh = System.currentTimeMillis() - cacheDataTime > interval;

        AdLogger.debug("Cloud.Manager", "#isShouldRefresh hasAdConfig = " + hasCloudConfig + ", isShouldRefresh =  " + isShouldRefresh + ", cacheTimeInterval = " + (System.currentTimeMillis() - cacheDataTime) + ", UpdateInterval = " + interval);
        return isShouldRefresh;
    }

    public boolean syncPortal(final Context context, String portalType, boolean isForceRefresh) {
        // True once any response has been saved, since only saveResponse writes cache_data_time.
        final boolean hasAdConfig = !TextUtils.isEmpty(getConfigValue("cache_data_time"));
        AtomicBoolean isSyncing = syncing;

        AdLogger.debug("Cloud.Manager", "sync portal = " + portalType
                + "; isInit = " + initialized
                + "; isSyncing = " + isSyncing
                + "; sAppInitSyncTime = " + lastSyncTime
                + "; isForceRefresh = " + isForceRefresh
                + "; MediationCloudConfig.hasAdConfig() = " + hasAdConfig
                + "; process = " + ProcessUtils.getProcessName(context));
        if (!initialized) {
            return false;
        }

        // Concurrent callers get false immediately instead of waiting.
        if (!isSyncing.compareAndSet(false, true)) {
            return false;
        }

        // For example, after an app_init sync at time t, another portal is rejected at t+5 s and
        // allowed at t+11 s.
        if (TextUtils.equals("app_init", portalType)) {
            lastSyncTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastSyncTime < 10 * 1000) {
            isSyncing.set(false);
            return false;
        }

        if (isForceRefresh || shouldRefresh(context, hasAdConfig)) {
            final boolean available = doSync(context, portalType);
            if (available) {
                // The cloud_init marker is written only after a successful sync.
                SpUtils.putString(context, "cloud_init", "true");
            }
            isSyncing.set(false);
            return available;
        }

        // Code 999 reports an app_init sync skipped because the stored config was still fresh.
        if (TextUtils.equals("app_init", portalType)) {
            ConfigReporter.reportSync(context, "999", portalType, 0L);
        }
        isSyncing.set(false);
        return false;
    }

    public void sync(String portalType) {
        // A non-forced sync that runs on a background task.
        syncAsync(portalType, false);
    }

    public void syncAsync(final String portalType, final boolean isForceRefresh) {
        TaskExecutor.getInstance().submit(new BackgroundTask("Cloud.sync") {
            @Override
            public void execute() {
                // Uses the app-wide context because the caller passes none.
                syncPortal(AppContextHolder.getContext(), portalType, isForceRefresh);
            }
        });
    }
}
