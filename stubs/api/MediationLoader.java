// Stand-in for the SAN ad SDK's network loader: each network's loader loads one item (a unit of
// that network) and tells the listener. Made by reflection with a (Context, unit id) constructor.
package api;

import android.content.Context;

import core.AdItem;

public abstract class MediationLoader {
    protected AdLoadListener listener;

    public MediationLoader(Context context, String unitId) {
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public abstract void load(AdItem item);
}
