// Stand-in for the stats SDK's shared state of StatsHelper2.decodeString: its fields only.
package decode;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int position;
    public static int key;
    public static char current;
    public static char previous;
    public static int index;

    private DecodeState() {
    }
}
