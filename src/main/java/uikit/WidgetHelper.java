/*
 * Walks all installed widget providers, keeps the ones in this app's package, and sends each of
 * those that has placed widgets an explicit update broadcast listing their ids. Calling init again
 * just sends the broadcasts again.
 */
package uikit;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/** Brings the app's home-screen widgets up to date by asking each of their providers to update. */
public final class WidgetHelper {
    public static final WidgetHelper INSTANCE = new WidgetHelper();

    private WidgetHelper() {
    }

    public void init(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo provider : manager.getInstalledProviders()) {
            // Providers from other packages are skipped; package names are compared exactly.
            if (!provider.provider.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(provider.provider);
            // A provider with no placed widgets gets no broadcast at all.
            if (ids.length > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(provider.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }
}
