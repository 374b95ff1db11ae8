package launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app where a deep link points: the link's tab_index and wallive_page query values
 * become the launch intent's extras, which the splash screen hands on to the main screen.
 */
public final class DeepLinkHelper {
    private DeepLinkHelper() {
    }

    public static void handleIntent(Activity activity, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque()) {
            return;
        }
        String tab = data.getQueryParameter("tab_index");
        if (tab != null) {
            intent.putExtra("tab_index", tab);
        }
        String page = data.getQueryParameter("wallive_page");
        if (page != null) {
            try {
                intent.putExtra("wallive_page", Integer.parseInt(page));
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
