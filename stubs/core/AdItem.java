// Stand-in for the SAN ad SDK's waterfall item: one unit of one network in a placement, from the
// placement's items in the cloud config's layer_config (spot_id, unit_id, loaders per format key).
// States: 0 pending, 1 loading, 2 loaded, 3 unsupported, 4 failed, 5 dropped, 6 paced, 7 capped.
package core;

import org.json.JSONObject;

import java.util.Map;

public class AdItem {
    private final String placementId;
    private final JSONObject config;
    private final boolean anchor;
    private volatile int state;

    public AdItem(String placementId, JSONObject config, boolean anchor) {
        this.placementId = placementId;
        this.config = config;
        this.anchor = anchor;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSpotId() {
        return config.optString("spot_id");
    }

    public String getUnitId() {
        return config.optString("unit_id");
    }

    /** The loader class the config names for the format, or null. */
    public String getLoaderClassName(String formatKey) {
        JSONObject loaders = config.optJSONObject("loaders");
        return loaders == null ? null : loaders.optString(formatKey, null);
    }

    /** The key under which storage.AdStorage counts this item's requests. */
    public String getCappingKey() {
        return placementId + "/" + getSpotId();
    }

    public String getLogTag() {
        return placementId + "/" + getSpotId();
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isPending() {
        return state == 0;
    }

    /** Already loading. */
    public boolean isDirty() {
        return state == 1;
    }

    public boolean isDone() {
        return state >= 2;
    }

    public boolean isAlive() {
        return state <= 1;
    }

    /** The placeholder ads take no clicks. */
    public boolean isClicked() {
        return false;
    }

    /** The stand-in loaders take no load options or extras. */
    public void setLoadConfig(LoadConfig loadConfig) {
    }

    public void setExtras(Map<String, String> extras) {
    }
}
