// Stand-in for the event-tracker SDK's start: it records under which app name events are tracked.
package tracker;

public final class TrackerInit {
    private static String appName = "";

    private TrackerInit() {
    }

    public static void init(String name) {
        appName = name;
    }
}
