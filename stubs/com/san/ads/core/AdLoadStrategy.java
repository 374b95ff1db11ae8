// Stand-in for the SAN ad SDK's load strategy: when a load may answer with a cached ad.
package com.san.ads.core;

public final class AdLoadStrategy {
    private AdLoadStrategy() {
    }

    /** DEFAULT loads; START_LOAD answers with a valid cached ad at once; START_LOAD_IN_TIME always loads anew. */
    public enum AdLoadTiming { DEFAULT, START_LOAD, START_LOAD_IN_TIME }
}
