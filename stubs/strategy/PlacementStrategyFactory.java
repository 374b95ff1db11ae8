// Stand-in for the SAN ad SDK's strategy factory: a new strategy for each request of a placement
// that the synced layer_config lists.
package strategy;

import com.san.ads.AdFormat;

import org.json.JSONObject;

import appcontext.AppContextHolder;
import storage.AdStorage;

public final class PlacementStrategyFactory {
    private static final PlacementStrategyFactory INSTANCE = new PlacementStrategyFactory();

    public static PlacementStrategyFactory getInstance() {
        return INSTANCE;
    }

    /** Null when the config has no such placement. */
    public AdRequestInfo create(String placementId, AdFormat adFormat) {
        JSONObject config = AdStorage.getInstance(AppContextHolder.getContext()).getPlacement(placementId);
        return config == null ? null : new AdRequestInfo(placementId, adFormat, config);
    }

    /** Strategies aren't kept, so there is nothing to drop. */
    public void remove(String placementId) {
    }
}
