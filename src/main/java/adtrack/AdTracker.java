package adtrack;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import executor.TaskExecutor;
import http.HttpRequester;

/** Fires the ad-wall tracking URLs (GET, in the background) when a task is clicked. */
public final class AdTracker {
    static final String TAG = "AdTracker";
    static final int TIMEOUT = 50000;

    private AdTracker() {
    }

    /** Calls the task's track URL; {@code type} is "cdn" or "gp". */
    public static void reportTrack(String trackUrl, String packageName, String adId, String type) {
        Log.d(TAG, "track " + type + " pkg=" + packageName + " ad=" + adId);
        fire(trackUrl);
    }

    /** Calls each click-tracking URL of the ad {@code adId} shown in view {@code viewId}. */
    public static void reportClickTracks(List<String> urls, String adId, String viewId) {
        if (urls == null) {
            return;
        }
        Log.d(TAG, "click tracks ad=" + adId + " view=" + viewId + " count=" + urls.size());
        for (String url : urls) {
            fire(url);
        }
    }

    static void fire(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TaskExecutor.execute(() -> {
            try {
                HttpRequester.Response response = HttpRequester.request(url, null, null, TIMEOUT, TIMEOUT);
                Log.d(TAG, url + " -> " + response.getCode());
            } catch (Exception e) {
                Log.w(TAG, url + " failed: " + e);
            }
        });
    }
}
