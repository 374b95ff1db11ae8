// Stand-in for the SHAREit platform's start, which hands its utilities the application context. The
// stand-in utilities here take a context in each call or read AppContextHolder, so there is
// nothing to hand on.
package platform;

import android.content.Context;

public final class PlatformInit {
    private PlatformInit() {
    }

    public static void init(Context context) {
    }
}
