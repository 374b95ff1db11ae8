/*
 * Tells whether the app was built debuggable by testing the FLAG_DEBUGGABLE bit;
 * AppContextHolder.init must have run first.
 */
package buildinfo;

import android.content.pm.ApplicationInfo;

import appcontext.AppContextHolder;

public final class BuildFlags {
    private BuildFlags() {
    }

    /** Whether this build is debuggable. */
    public static boolean isDebug() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
