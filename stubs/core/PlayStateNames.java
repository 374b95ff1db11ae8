// Stand-in for the player SDK's names of its play states, for the logs.
package core;

public final class PlayStateNames {
    private PlayStateNames() {
    }

    public static String nameOf(int state) {
        switch (state) {
            case 2: return "buffering";
            case 3: return "preparing";
            case 4: return "prepared";
            case 40: return "playing";
            case 50: return "paused";
            case 60: return "stopped";
            case 70: return "completed";
            case -20: return "released";
            default: return "idle(" + state + ")";
        }
    }
}
