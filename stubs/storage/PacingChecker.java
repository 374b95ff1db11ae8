// Stand-in for the SAN ad SDK's pacing: a placement or spot with a "pacing" above 0 takes no
// request within that many seconds of its last.
package storage;

import android.content.Context;

import org.json.JSONObject;

public final class PacingChecker {
    private PacingChecker() {
    }

    public static boolean isPlacementPaced(Context context, String placementId) {
        AdStorage storage = AdStorage.getInstance(context);
        return isPaced(storage, storage.getPlacement(placementId), placementId);
    }

    public static boolean isItemPaced(Context context, String placementId, String spotId) {
        AdStorage storage = AdStorage.getInstance(context);
        return isPaced(storage, storage.getSpot(spotId), placementId + "/" + spotId);
    }

    private static boolean isPaced(AdStorage storage, JSONObject rule, String key) {
        long pacing = rule == null ? 0 : rule.optLong("pacing");
        return pacing > 0 && System.currentTimeMillis() - storage.lastTime(key) < pacing * 1000;
    }
}
