// Stand-in for the player SDK's playback parameters: the Builder gives the defaults, which the
// player adapter hands to the player as options (0 leaves an adaptive-bitrate option off).
package com.multimedia.player;

public class Parameters {
    private Parameters() {
    }

    public static class Builder {
        public Parameters build() {
            return new Parameters();
        }
    }

    /** Milliseconds a live stream may buffer; 0 lets the adapter choose. */
    public long getLiveMaxCacheDuration() {
        return 0;
    }

    public String getItemInfo() {
        return null;
    }

    /** Network time-out in microseconds. */
    public long getTimeout() {
        return 15_000_000L;
    }

    public long getMinFrames() {
        return 30;
    }

    public long getPacketsIncStep() {
        return 30;
    }

    public long getPacketsMaxNumber() {
        return 50;
    }

    public long getPacketsResetNumber() {
        return 30;
    }

    public long getEstimateNum() {
        return 0;
    }

    public long getBiasPercent() {
        return 0;
    }

    public long getStableIndices() {
        return 0;
    }

    public long getWeightIndices() {
        return 0;
    }

    public long getCollectInterval() {
        return 0;
    }

    public long getSwitchThreshold() {
        return 0;
    }

    public long getPacketsInterval() {
        return 0;
    }

    public long getVideoStartQuality() {
        return 0;
    }

    public long getVideoQualityThreshold() {
        return 0;
    }

    public boolean isAccurateSeek() {
        return false;
    }
}
