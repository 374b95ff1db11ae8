// Stand-in for the event-tracker SDK's start, which names the app its events are tracked under.
// There is no tracker service here, so the name goes nowhere.
package tracker;

public final class TrackerInit {
    private TrackerInit() {
    }

    public static void init(String name) {
    }
}
