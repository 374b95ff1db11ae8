// Stand-in for the SHAREit platform's start, which hands its utilities the application context.
package platform;

import android.content.Context;

public final class PlatformInit {
    private static Context context;

    private PlatformInit() {
    }

    public static void init(Context context) {
        PlatformInit.context = context.getApplicationContext();
    }
}
