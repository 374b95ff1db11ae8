package configloader;

import com.telvolor.common.config.ConfigStore;

import org.json.JSONObject;

import java.util.HashMap;

import appcontext.AppContextHolder;
import appinfo.AppIdProvider;
import config.ServerConfig;
import executor.TaskExecutor;
import http.HttpRequester;

/** Fetches the cloud config from the server in the background and stores it in ConfigStore. */
public final class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        TaskExecutor.execute(() -> {
            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
                JSONObject reply = new JSONObject(HttpRequester.request(ServerConfig.getBaseUrl() + "config",
                        headers, new HashMap<>(), 15000, 15000).getContent());
                if (reply.optInt("result_code", 0) == 200 && reply.optJSONObject("data") != null) {
                    ConfigStore.putAll(reply.optJSONObject("data"));
                }
            } catch (Exception e) {
                // Offline or no server: the defaults stay.
            }
        });
    }
}
