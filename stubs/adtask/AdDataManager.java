// Stand-in for the SAN ad SDK's store of ad events, which the ad self-check reads: it keeps the
// events recorded while it is enabled, in memory.
package adtask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class AdDataManager {
    private static final AdDataManager INSTANCE = new AdDataManager();
    private static volatile boolean enabled;

    private final List<AdEventRecord> records = new ArrayList<>();

    public static AdDataManager getInstance() {
        return INSTANCE;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public synchronized void record(String eventType, Map<String, String> values) {
        if (enabled) {
            records.add(new AdEventRecord(eventType, values));
        }
    }

    /** The first {@code limit} records of these types, oldest first. */
    public synchronized List<AdEventRecord> query(String limit, String[] types) {
        List<AdEventRecord> found = new ArrayList<>();
        for (AdEventRecord record : records) {
            if (found.size() < Integer.parseInt(limit) && Arrays.asList(types).contains(record.getEventType())) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized void clear() {
        records.clear();
    }
}
