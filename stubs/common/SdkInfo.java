// Stand-in for the SAN ad SDK's build facts, and the id of this run of the app (the session).
package common;

import java.util.UUID;

public final class SdkInfo {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SdkInfo() {
    }

    public static String getVersion() {
        return "1.0.0";
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
