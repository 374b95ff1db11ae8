// Stand-in for the SAN SDK's app state: the top activity is the resumed one that the SDK's set-up
// (adconfig.AdConfigHolder, started with the app) follows.
package runtime;

import android.app.Activity;

import adconfig.AdConfigHolder;

public final class AppState {
    private static final AppState INSTANCE = new AppState();

    public static AppState getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return AdConfigHolder.getFrontActivity();
    }
}
