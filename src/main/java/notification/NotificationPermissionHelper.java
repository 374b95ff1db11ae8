/*
 * Wraps one activity and starts the system notification-settings screen for a package from it: the
 * per-app notification page on Android 8.0 and later, the app-details page before.
 */
package notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Opens the system screen where the user turns this app's notifications on. */
public class NotificationPermissionHelper {
    private final Activity activity;

    public NotificationPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * False once the held activity is finishing or destroyed, so callers can skip showing UI on
     * it.
     */
    public boolean canShowDialog() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public void openNotificationSettings(String packageName, int uid) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            // Before Android 8.0 there is no per-app notification page, so the app-details screen
            // is opened by a package: URI.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", packageName, null))
                    .putExtra("app_uid", uid);
        }
        activity.startActivity(intent);
    }
}
