// Stand-in for the stats SDK's page session: StatsHelper2 tracks the stay of a session of mode 1.
package tracking;

public final class StatsSession {
    private final int mode;

    public StatsSession(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
