// Stand-in for the SAN ad SDK's request bookkeeping: counts the requests of each placement and of
// each spot (placement/spot), in all and today, with the time of the last, in app settings. The
// rules are the placements' and items' "capping" (requests a day) and "pacing" (seconds between
// requests) in the synced layer_config.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Iterator;

import app.ads.loader.CloudConfigManager;

public final class AdStorage {
    private final SharedPreferences counts;

    private AdStorage(Context context) {
        counts = context.getSharedPreferences("ad_storage", Context.MODE_PRIVATE);
    }

    public static AdStorage getInstance(Context context) {
        return new AdStorage(context);
    }

    /** The rules are read from the config at each check, so there is nothing to refresh. */
    public void refreshConfig(Context context) {
    }

    /** The placement's config in layer_config, or null. */
    public JSONObject getPlacement(String placementId) {
        return layers().optJSONObject(placementId);
    }

    /** The config of the item with this spot id in any placement, or null. */
    public JSONObject getSpot(String spotId) {
        JSONObject layers = layers();
        for (Iterator<String> it = layers.keys(); it.hasNext(); ) {
            JSONObject placement = layers.optJSONObject(it.next());
            JSONArray items = placement == null ? null : placement.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                if (spotId.equals(items.optJSONObject(i).optString("spot_id"))) {
                    return items.optJSONObject(i);
                }
            }
        }
        return null;
    }

    private static JSONObject layers() {
        try {
            return new JSONObject(CloudConfigManager.getInstance().getConfigValue("layer_config"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void newRequest(String placementId) {
        record(placementId);
    }

    public void recordItemRequest(String placementId, String spotId) {
        record(placementId + "/" + spotId);
    }

    private synchronized void record(String key) {
        counts.edit().putInt("n_" + key, count(key, false) + 1)
                .putInt("n_" + key + "_" + LocalDate.now(), count(key, true) + 1)
                .putLong("t_" + key, System.currentTimeMillis()).apply();
    }

    public int count(String key, boolean today) {
        return counts.getInt("n_" + key + (today ? "_" + LocalDate.now() : ""), 0);
    }

    public long lastTime(String key) {
        return counts.getLong("t_" + key, 0);
    }
}
