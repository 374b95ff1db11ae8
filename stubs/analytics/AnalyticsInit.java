// Stand-in for the analytics SDK's start; there is no analytics service here, so there is nothing
// to start.
package analytics;

public final class AnalyticsInit {
    private static final AnalyticsInit INSTANCE = new AnalyticsInit();

    public static AnalyticsInit getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
