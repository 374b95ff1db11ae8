package adinit;

import android.content.Context;
import android.util.Log;

import adcallback.DefaultAdListener;
import adconfig.AdConfigHolder;

/**
 * Sets up the ad SDK once per process, from any thread. The application normally has done so
 * already (ZeusApplication: AdConfigHolder.init); then only the scene is logged.
 */
public final class AdInitializer {
    private static final AdInitializer INSTANCE = new AdInitializer();

    private AdInitializer() {
    }

    public static AdInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int scene) {
        AdConfigHolder.init(context.getApplicationContext(), new DefaultAdListener());
        Log.d("AdInitializer", "ad sdk ready for scene " + scene);
    }
}
