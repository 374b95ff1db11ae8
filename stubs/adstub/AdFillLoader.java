// Stand-in for an ad network's mediation loader (the loader class the placements' config names):
// loads an item's unit through AdFill and hands the listener an ad (a RewardAd) of the placement.
package adstub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.san.ads.AdError;

import adtypes.RewardAd;
import api.AdLoadListener;
import api.LoadedAd;
import api.MediationLoader;
import core.AdItem;

public class AdFillLoader extends MediationLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdFillLoader(Context context, String unitId) {
        super(context, unitId);
    }

    @Override
    public void load(AdItem item) {
        AdLoadListener listener = this.listener;
        AdFill.load(handler, () -> {
            item.setState(2);
            listener.onItemLoaded(item, new LoadedAd(item, new RewardAd(item.getPlacementId())));
        }, () -> {
            item.setState(4);
            listener.onItemLoadFailed(item, AdError.NO_FILL);
        });
    }
}
