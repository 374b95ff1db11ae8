/*
 * Maps the wire numbers 0 to 3 to constants and back: getNumber gives a constant's number and
 * forNumber the constant for a number. UNRECOGNIZED stands for numbers this enum doesn't know and
 * has no number of its own.
 */
package gateway.v1;

import com.google.protobuf.Internal;

/** The ad_format enum of the gateway's initialization response, a protobuf-lite enum. */
public enum InitializationResponseOuterClass$AdFormat implements Internal.EnumLite {
    AD_FORMAT_UNSPECIFIED(0),
    AD_FORMAT_INTERSTITIAL(1),
    AD_FORMAT_REWARDED(2),
    AD_FORMAT_BANNER(3),
    UNRECOGNIZED(-1);

    private final int value;

    InitializationResponseOuterClass$AdFormat(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static InitializationResponseOuterClass$AdFormat forNumber(int value) {
        switch (value) {
            case 0: return AD_FORMAT_UNSPECIFIED;
            case 1: return AD_FORMAT_INTERSTITIAL;
            case 2: return AD_FORMAT_REWARDED;
            case 3: return AD_FORMAT_BANNER;
            // Any other number, -1 included, gives null rather than UNRECOGNIZED.
            default: return null;
        }
    }
}
