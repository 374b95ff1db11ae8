// Stand-in for the Adjust attribution SDK (v4 API): an attribution result.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;

    @Override
    public String toString() {
        return "network=" + network;
    }
}
