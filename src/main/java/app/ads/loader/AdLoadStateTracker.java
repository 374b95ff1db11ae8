/*
 * Keeps one process-wide, thread-safe flag per placement telling whether its ad load is running.
 */
package app.ads.loader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The placements whose ad is loading. */
public final class AdLoadStateTracker {
    private static final Set<String> loading = ConcurrentHashMap.newKeySet();

    private AdLoadStateTracker() {
    }

    /**
     * A flag, not a count: two true calls for one placement are cleared by one false.
     */
    public static void setLoading(String placementId, boolean isLoading) {
        if (isLoading) {
            loading.add(placementId);
        } else {
            loading.remove(placementId);
        }
    }

    public static boolean isLoading(String placementId) {
        return loading.contains(placementId);
    }
}
