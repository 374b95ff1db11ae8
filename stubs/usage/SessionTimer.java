// Stand-in for the stats SDK's usage timer: the session starts with the app's process; the install
// counts it would gather are not kept here, so they stay 0.
package usage;

import install.PlayStoreInfo;

public final class SessionTimer {
    private SessionTimer() {
    }

    public static long getStartTime() {
        return PlayStoreInfo.getStartTime();
    }

    public static int getGpCount() {
        return 0;
    }

    public static int getOtherCount() {
        return 0;
    }
}
