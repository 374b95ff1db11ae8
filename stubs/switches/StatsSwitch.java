// Stand-in for the stats SDK's switch: stats are on; the system property "stats.switch" set to
// "off" turns them off for a whole run or test (the listener follows the same switch).
package switches;

public final class StatsSwitch {
    public static final String PROPERTY = "stats.switch";

    private StatsSwitch() {
    }

    public static boolean isEnabled() {
        return !"off".equalsIgnoreCase(System.getProperty(PROPERTY, "on").trim());
    }

    public static boolean isListenerEnabled() {
        return isEnabled();
    }
}
