// Stand-in for the SAN ad SDK's capping: a placement or spot with a "capping" above 0 takes no
// more requests (today's, or all of them) than that.
package storage;

import android.content.Context;

import org.json.JSONObject;

public final class CappingChecker {
    private CappingChecker() {
    }

    public static boolean isPlacementCapped(Context context, String placementId, boolean daily) {
        AdStorage storage = AdStorage.getInstance(context);
        return isCapped(storage, storage.getPlacement(placementId), placementId, daily);
    }

    public static boolean isItemCapped(Context context, String cappingKey, String spotId, boolean daily) {
        AdStorage storage = AdStorage.getInstance(context);
        return isCapped(storage, storage.getSpot(spotId), cappingKey, daily);
    }

    private static boolean isCapped(AdStorage storage, JSONObject rule, String key, boolean daily) {
        int capping = rule == null ? 0 : rule.optInt("capping");
        return capping > 0 && storage.count(key, daily) >= capping;
    }
}
