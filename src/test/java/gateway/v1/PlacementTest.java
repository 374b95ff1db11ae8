/*
 * Checks that the generated protobuf Placement message keeps its ad format through serialization
 * to bytes and back, including a number that the AdFormat enum does not define.
 */
package gateway.v1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlacementTest {
    @Test
    public void placementRoundTripsThroughBytes() throws Exception {
        byte[] bytes = InitializationResponseOuterClass$Placement.newBuilder()
                .setAdFormat(InitializationResponseOuterClass$AdFormat.AD_FORMAT_REWARDED)
                .build().toByteArray();
        InitializationResponseOuterClass$Placement back = InitializationResponseOuterClass$Placement.parseFrom(bytes);
        assertEquals(InitializationResponseOuterClass$AdFormat.AD_FORMAT_REWARDED, back.getAdFormat());
    }

    @Test
    public void unknownAdFormatNumberReadsAsUnrecognized() throws Exception {
        // 42 is not a defined AdFormat number, so the getter reads UNRECOGNIZED while the raw
        // value getter still returns 42.
        byte[] bytes = InitializationResponseOuterClass$Placement.newBuilder().setAdFormatValue(42).build().toByteArray();
        InitializationResponseOuterClass$Placement back = InitializationResponseOuterClass$Placement.parseFrom(bytes);
        assertEquals(InitializationResponseOuterClass$AdFormat.UNRECOGNIZED, back.getAdFormat());
        assertEquals(42, back.getAdFormatValue());
    }
}
