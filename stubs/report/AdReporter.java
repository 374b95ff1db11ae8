// Stand-in for the SAN ad SDK's ad stats: each report goes out as a stats event of the app.
package report;

import android.content.Context;

import com.san.ads.AdError;
import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

import api.LoadedAd;
import core.AdItem;
import strategy.AdRequestInfo;

public final class AdReporter {
    private AdReporter() {
    }

    public static void reportUnsupported(Context context, AdItem item, AdError error) {
        report("AD_Unsupported", item.getPlacementId(), "spot", item.getSpotId(), "error", String.valueOf(error));
    }

    public static void reportCallbackError(Context context, String placementId, String tag, Throwable error) {
        report("AD_CallbackError", placementId, "tag", tag, "error", String.valueOf(error));
    }

    public static void reportStartLoad(AdRequestInfo strategy, LoadedAd ad, int result, String extra) {
        report("AD_StartLoadResult", placementOf(strategy), "result", String.valueOf(result), "ad", ad == null ? "" : ad.getAdInfo());
    }

    public static void reportLoadResult(AdRequestInfo strategy, int result, LoadedAd ad, String extra) {
        report("AD_LoadResult", placementOf(strategy), "result", String.valueOf(result), "ad", ad == null ? "" : ad.getAdInfo());
    }

    public static void reportPlacementEnd(AdRequestInfo strategy) {
        report("AD_PlacementEnd", placementOf(strategy));
    }

    private static String placementOf(AdRequestInfo strategy) {
        return strategy == null ? "" : strategy.getPlacementId();
    }

    private static void report(String event, String placementId, String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        StatsCollector.report(event, placementId, params);
    }
}
