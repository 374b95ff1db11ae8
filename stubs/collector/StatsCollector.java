// Stand-in for the stats SDK's collector: each event goes out at once, in the background, to the
// server's stats sink (POST stats/report, the event's name in the query and its map as the body).
package collector;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import config.ServerConfig;
import executor.TaskExecutor;
import http.HttpRequester;

public final class StatsCollector {
    private static final String TAG = "StatsCollector";

    private StatsCollector() {
    }

    public static void onEvent(Context context, String eventName, HashMap<String, String> exInfoMap) {
        String url = ServerConfig.getBaseUrl() + "stats/report";
        String body = new JSONObject(exInfoMap).toString();
        Map<String, String> query = Collections.singletonMap("event", eventName);
        TaskExecutor.execute(() -> {
            try {
                HttpRequester.requestWithContent(body, url, null, query, 10000, 10000);
            } catch (IOException e) {
                Log.w(TAG, "#onEvent " + eventName + ": " + e);
            }
        });
    }

    /** The caller has sampled a random event already; it goes out as any other. */
    public static void onRandomEvent(Context context, String eventName, HashMap<String, String> exInfoMap) {
        onEvent(context, eventName, exInfoMap);
    }

    /** Every event went out when it came, so nothing is left to send at the end. */
    public static void onAppDestroy() {
    }
}
