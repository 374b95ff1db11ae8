// Stand-in for the set-up of the SAN ad SDK:
// init(Context, listener) keeps the listener that hears every rewarded ad's events and follows
// which activity is in front, where full-screen ads show. Later inits by the same application are
// ignored (a test host makes a new application for each test).
package adconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import adcallback.RewardAdListener;

public final class AdConfigHolder {
    private static RewardAdListener listener;
    private static volatile WeakReference<Activity> front = new WeakReference<>(null);
    private static Application application;

    private AdConfigHolder() {
    }

    public static synchronized void init(Context context, RewardAdListener defaultListener) {
        Application app = (Application) context.getApplicationContext();
        if (app == application) {
            return;
        }
        application = app;
        listener = defaultListener;
        front = new WeakReference<>(null);
        app.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        front = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (front.get() == activity) {
                            front = new WeakReference<>(null);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /** The listener given to init, or null before init. */
    public static synchronized RewardAdListener getListener() {
        return listener;
    }

    /** The resumed activity, or null when none is (or before init). */
    public static Activity getFrontActivity() {
        return front.get();
    }
}
