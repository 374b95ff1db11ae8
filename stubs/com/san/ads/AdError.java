// Stand-in for the SAN ad SDK's load error: a code and a message. The constants are shared, so
// setErrorMessage gives a copy with the new message.
package com.san.ads;

public class AdError extends Exception {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public static final AdError PARAMETER_ERROR = new AdError(1002, "Parameter error");
    public static final AdError CANCEL_ERROR = new AdError(1003, "Canceled");
    public static final AdError UN_SUPPORT_TYPE_ERROR = new AdError(1004, "Unsupported type");
    public static final AdError CAPPING_PLACEMENT_ERROR = new AdError(2001, "Placement capped");
    public static final AdError PACING_PLACEMENT_ERROR = new AdError(2002, "Placement paced");
    public static final AdError CAPPING_SPOT_ERROR = new AdError(2003, "Spot capped");
    public static final AdError PACING_SPOT_ERROR = new AdError(2004, "Spot paced");

    private final int code;

    public AdError(int code, String message) {
        super(message, null, false, false);
        this.code = code;
    }

    public AdError setErrorMessage(String message) {
        return new AdError(code, message);
    }

    @Override
    public String toString() {
        return "AdError[" + code + "] " + getMessage();
    }
}
