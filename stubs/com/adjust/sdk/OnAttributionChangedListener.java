// Stand-in for the Adjust attribution SDK (v4 API).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
