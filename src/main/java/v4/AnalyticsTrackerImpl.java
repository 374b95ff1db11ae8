package v4;

import events.StatsListener;
import stats.StatsHelper2;

/** The analytics channel's stats listener: the one StatsHelper2 hands out. */
public final class AnalyticsTrackerImpl {
    private AnalyticsTrackerImpl() {
    }

    public static StatsListener getStatsListener() {
        return StatsHelper2.getListener();
    }
}
