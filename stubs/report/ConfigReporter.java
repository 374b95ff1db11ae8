// Stand-in for the SAN ad SDK's cloud config stats: a sync's result goes out as a stats event of
// the app.
package report;

import android.content.Context;

import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigReporter {
    private ConfigReporter() {
    }

    public static void reportSync(Context context, String code, String portal, long duration) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("code", code);
        params.put("duration", String.valueOf(duration));
        StatsCollector.report("Cloud_Sync", portal, params);
    }
}
