package appinfo;

import android.content.Context;

/** The app id sent with every server request: the application id. */
public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
