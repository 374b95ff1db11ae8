// Stand-in for the SAN ad SDK's placement strategy: one request of a placement over the items the
// cloud config gives it, all loaded at once. States: 0 new, 1 loading, 2 filled, 3 failed.
package strategy;

import com.san.ads.AdFormat;
import com.san.ads.core.AdLoadStrategy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import core.AdItem;
import core.LoadConfig;

public class AdRequestInfo {
    private final String placementId;
    private final String requestId = UUID.randomUUID().toString();
    private final List<AdItem> items = new ArrayList<>();
    private volatile int state;
    private long startLoadTime;
    private AdLoadStrategy.AdLoadTiming loadTiming = AdLoadStrategy.AdLoadTiming.DEFAULT;
    private AdFormat adFormat;

    public AdRequestInfo(String placementId, AdFormat adFormat, JSONObject config) {
        this.placementId = placementId;
        this.adFormat = adFormat;
        JSONArray list = config.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new AdItem(placementId, list.optJSONObject(i), i == 0));
        }
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStrategyName() {
        return "parallel";
    }

    public String getFormatKey() {
        return adFormat == null ? null : adFormat.key;
    }

    public boolean isInvalid() {
        return items.isEmpty() || adFormat == null;
    }

    public boolean isCompleted() {
        return state >= 2;
    }

    public void setState(int state) {
        this.state = state;
    }

    public synchronized void onRequestStart() {
        if (startLoadTime == 0) {
            startLoadTime = System.currentTimeMillis();
            state = 1;
        }
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    /** A START_LOAD_IN_TIME request loads anew even when a cached ad could answer. */
    public boolean isImmediateLoad() {
        return loadTiming == AdLoadStrategy.AdLoadTiming.START_LOAD_IN_TIME;
    }

    /** All items load at once, so nothing waits for the anchor. */
    public void onAnchorFinished() {
    }

    public List<AdItem> nextItems(boolean shouldLoadNext) {
        List<AdItem> next = new ArrayList<>();
        for (AdItem item : items) {
            if (item.isPending()) {
                next.add(item);
            }
        }
        return next;
    }

    public List<AdItem> getPrimaryItems() {
        return items;
    }

    /** One layer: there are no back-up items. */
    public List<AdItem> getSecondaryItems() {
        return Collections.emptyList();
    }

    public boolean hasAliveItems() {
        for (AdItem item : items) {
            if (item.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Drops the items that haven't finished. */
    public void release() {
        for (AdItem item : items) {
            if (item.isAlive()) {
                item.setState(5);
            }
        }
    }

    public void onLoadBlocked() {
        release();
    }

    /** The stand-in keeps no result, load options or extras of its own. */
    public void setFirstResult(Object firstResult) {
    }

    public void setLoadTiming(AdLoadStrategy.AdLoadTiming loadTiming) {
        this.loadTiming = loadTiming;
    }

    public void setAdFormat(AdFormat adFormat) {
        this.adFormat = adFormat;
    }

    public void setLoadConfig(LoadConfig loadConfig) {
    }

    public void setExtras(Map<String, String> extras) {
    }
}
