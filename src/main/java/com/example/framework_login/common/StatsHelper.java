/*
 * Turns a simple class name into a stats path by stripping one known suffix and prefixing a slash.
 */
package com.example.framework_login.common;

/** Stats page paths from class names: "WalliveActivity" gives "/Wallive". */
public final class StatsHelper {
    private StatsHelper() {
    }

    public static String convertPreCur(String simpleClassName) {
        String name = simpleClassName;
        for (String suffix : new String[]{"Activity", "Fragment", "Dialog"}) {
            // Only the first matching suffix in the order Activity, Fragment, Dialog goes:
            // "MainDialogFragment" gives "/MainDialog", and a bare "Activity" stays "/Activity".
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                name = name.substring(0, name.length() - suffix.length());
                break;
            }
        }
        return "/" + name;
    }
}
