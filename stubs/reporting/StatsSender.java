// Stand-in for the stats SDK's page-stay report: a "page_stay" event with the page's name and the
// bucket of its stay, sent through StatsHelper2 as the app's other events.
package reporting;

import java.util.HashMap;

import appcontext.AppContextHolder;
import stats.StatsHelper2;
import tracking.StatsSession;

public final class StatsSender {
    private StatsSender() {
    }

    public static void reportStayDuration(StatsSession session, String bucket) {
        HashMap<String, String> info = new HashMap<>();
        info.put("page", StatsHelper2.getPageName());
        info.put("duration", bucket);
        StatsHelper2.onEvent(AppContextHolder.getContext(), "page_stay", info);
    }
}
