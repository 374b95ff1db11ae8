// Stand-in for the login module's wrapper of the TongDun fraud-check SDK
// (com.example.framework_login.common.TongDunHelper). There is no fraud-check service here, so the
// device "black box" (the SDK's fingerprint blob) is empty.
package com.example.framework_login.common;

public final class TongDunHelper {
    private TongDunHelper() {
    }

    public static String getBlackBox() {
        return "";
    }
}
