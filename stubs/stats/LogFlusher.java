// Stand-in for the SAN ad SDK's stats buffer. Its reports go out at once as the app's stats
// events (report.*), so nothing waits to be flushed.
package stats;

public final class LogFlusher {
    private static final LogFlusher INSTANCE = new LogFlusher();

    public static LogFlusher getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }
}
