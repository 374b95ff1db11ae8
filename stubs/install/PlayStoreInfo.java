// Stand-in for the SAN ad SDK's install facts: whether Google Play installed the app, and when the
// app's process started.
package install;

import android.os.Process;
import android.os.SystemClock;

import appcontext.AppContextHolder;

public final class PlayStoreInfo {
    private PlayStoreInfo() {
    }

    public static String isFromPlayStore() {
        String pkg = AppContextHolder.getContext().getPackageName();
        return String.valueOf("com.android.vending".equals(AppContextHolder.getContext().getPackageManager().getInstallerPackageName(pkg)));
    }

    public static long getStartTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + Process.getStartElapsedRealtime();
    }
}
