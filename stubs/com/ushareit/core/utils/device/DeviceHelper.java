// Stand-in for the SHAREit core SDK's device ids (com.ushareit.core.utils.device.DeviceHelper):
// the device id is ANDROID_ID; there is no advertising-id service here, so the GAID is "".
package com.ushareit.core.utils.device;

import android.content.Context;
import android.provider.Settings;

public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getGAID(Context context) {
        return "";
    }
}
