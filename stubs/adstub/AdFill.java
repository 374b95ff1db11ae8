// Stand-in for the ad networks behind every ad SDK stand-in here (TopOn/AnyThink, the SAN reward-ad
// SDK): it decides how a load is answered. The system property "ads.stub.fill" chooses for a whole
// run or test: "fill" (default, every load gets the placeholder creative), "none" (every load
// fails) or "silent" (loads never answer).
package adstub;

import android.os.Handler;
import android.util.Log;

public final class AdFill {
    public static final String PROPERTY = "ads.stub.fill";
    /** How long a network takes to answer a load. */
    public static final long LOAD_DELAY_MS = 300;

    public enum Mode { FILL, NONE, SILENT }

    private AdFill() {
    }

    public static Mode mode() {
        String value = System.getProperty(PROPERTY, "fill").trim();
        for (Mode mode : Mode.values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        Log.w("AdFill", "unknown " + PROPERTY + "=" + value + ", filling");
        return Mode.FILL;
    }

    /**
     * Answers one load on the handler's thread after {@link #LOAD_DELAY_MS}: onFill when ads fill,
     * onFail when they don't, neither when they are silent.
     */
    public static void load(Handler handler, Runnable onFill, Runnable onFail) {
        Mode mode = mode();
        if (mode != Mode.SILENT) {
            handler.postDelayed(mode == Mode.FILL ? onFill : onFail, LOAD_DELAY_MS);
        }
    }
}
