// Stand-in for the player SDK's preload settings: playing pauses no preload, so the thresholds
// for resuming one are off.
package core;

public class PreloadConfig {
    public boolean isPauseOnPlay() {
        return false;
    }

    public int getResumePlayPosition() {
        return 0;
    }

    public int getResumeBufferPercent() {
        return 0;
    }
}
