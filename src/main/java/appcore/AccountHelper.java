package appcore;

import com.ushareit.core.utils.device.DeviceHelper;

import appcontext.AppContextHolder;

/** Device account facts: the device id (the push token) and whether account calls log in debug. */
public final class AccountHelper {
    private static boolean debugMode;

    private AccountHelper() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getDeviceId() {
        return DeviceHelper.getDeviceId(AppContextHolder.getContext());
    }
}
