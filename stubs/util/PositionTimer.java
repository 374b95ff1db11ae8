// Stand-in for the player SDK's position ticker: while started, it ticks on the main looper.
package util;

import android.os.Handler;
import android.os.Looper;

public class PositionTimer {
    private static final long INTERVAL_MS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick;

    public PositionTimer(TimerListener listener) {
        tick = new Runnable() {
            @Override
            public void run() {
                listener.onTick();
                handler.postDelayed(this, INTERVAL_MS);
            }
        };
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public interface TimerListener {
        void onTick();
    }
}
