/*
 * Passes each random or regular event, with its context and extra-info map, straight to the
 * matching StatsCollector method without filtering.
 */
package stats;

import android.content.Context;

import java.util.HashMap;

import collector.StatsCollector;

import events.StatsListener;

public class StatsDelegate implements StatsListener {
    @Override
    public void onRandomEvent(Context context, String eventName, HashMap<String, String> exInfoMap) {
        StatsCollector.onRandomEvent(context, eventName, exInfoMap);

    }

    @Override
    public void onEvent(Context context, String eventName, HashMap<String, String> exInfoMap) {
        StatsCollector.onEvent(context, eventName, exInfoMap);

    }
}
