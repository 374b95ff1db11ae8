package usertrack;

import android.content.Context;

import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.LinkedHashMap;

/** The user-behaviour events the money page sends: event name, page path in "pve_cur", parameters. */
public final class UserTrackerMgr {
    private UserTrackerMgr() {
    }

    public static void onEvent(Context context, String event, LinkedHashMap<String, String> params) {
        StatsCollector.report(event, params == null ? null : params.get("pve_cur"), params);
    }
}
