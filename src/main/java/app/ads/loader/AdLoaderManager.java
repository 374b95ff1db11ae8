package app.ads.loader;

import android.content.Context;

/** The loader of one request of a placement: the format is set with setAdFormat. */
public class AdLoaderManager extends BaseAdLoaderManager {
    public AdLoaderManager(Context context, String placementId) {
        super(context, placementId);
    }
}
