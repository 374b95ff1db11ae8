// Stand-in for one ad event the SAN ad SDK recorded: its type, time and values.
package adtask;

import java.util.HashMap;
import java.util.Map;

public class AdEventRecord {
    private final String eventType;
    private final long time = System.currentTimeMillis();
    private final Map<String, String> values;

    public AdEventRecord(String eventType, Map<String, String> values) {
        this.eventType = eventType;
        this.values = new HashMap<>(values);
    }

    public String getEventType() {
        return eventType;
    }

    public long getTime() {
        return time;
    }

    public String get(String key) {
        return values.get(key);
    }
}
