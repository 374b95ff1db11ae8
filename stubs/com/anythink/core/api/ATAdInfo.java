// Stand-in for the TopOn (AnyThink) SDK's ad info: what a callback tells about the ad it is about.
package com.anythink.core.api;

public class ATAdInfo {
    private final int dismissType;

    /** dismissType: how the ad was dismissed; 0 while it has not been. */
    public ATAdInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
