// Stand-in for the stats SDK's event listener: hears each stats event with its map.
package events;

import android.content.Context;

import java.util.HashMap;

public interface StatsListener {
    void onRandomEvent(Context context, String eventName, HashMap<String, String> exInfoMap);

    void onEvent(Context context, String eventName, HashMap<String, String> exInfoMap);
}
