// Stand-in for the SAN ad SDK's ad formats; the key names the format in the placements' config.
package com.san.ads;

public enum AdFormat {
    REWARDED_AD("reward"),
    INTERSTITIAL("interstitial");

    public final String key;

    AdFormat(String key) {
        this.key = key;
    }
}
