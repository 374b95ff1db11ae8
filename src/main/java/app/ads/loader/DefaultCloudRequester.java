/*
 * Fetches the cloud config in one blocking request to the server's config path, sending the app id
 * as the app_id header and passing 15000 as both timeouts.
 */
package app.ads.loader;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import api.ConfigRequester;
import appinfo.AppIdProvider;
import config.ServerConfig;
import http.HttpRequester;

/** Asks the app's server for the cloud config; a reply without it is a bad response (1005). */
public class DefaultCloudRequester implements ConfigRequester {
    @Override
    public JSONObject request(Context context, String portal) throws Exception {
        long start = System.currentTimeMillis();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("app_id", AppIdProvider.getAppId(context));
        JSONObject reply = new JSONObject(HttpRequester.request(ServerConfig.getBaseUrl() + "config",
                headers, new HashMap<>(), 15000, 15000).getContent());
        JSONObject data = reply.optJSONObject("data");
        // A missing result_code reads as 0, so the message then ends in 0; a body that is not JSON
        // fails earlier, in the JSONObject constructor.
        if (reply.optInt("result_code") != 200 || data == null) {
            throw new IOException("1005 bad response: " + reply.optInt("result_code"));
        }
        // The elapsed milliseconds, request and parsing included, are added to the returned data
        // object itself.
        return data.put("duration", System.currentTimeMillis() - start);
    }
}
