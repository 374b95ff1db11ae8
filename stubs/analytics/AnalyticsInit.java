// Stand-in for the analytics SDK's start; there is no analytics service here, so starting it only
// marks it started.
package analytics;

public final class AnalyticsInit {
    private static final AnalyticsInit INSTANCE = new AnalyticsInit();
    private boolean started;

    public static AnalyticsInit getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }
}
