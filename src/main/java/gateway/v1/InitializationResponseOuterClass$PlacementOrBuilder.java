/*
 * Read access to a placement's ad format, shared by the message and its builder.
 */
package gateway.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface InitializationResponseOuterClass$PlacementOrBuilder extends MessageLiteOrBuilder {
    InitializationResponseOuterClass$AdFormat getAdFormat();

    /**
     * Raw stored number, kept even when getAdFormat reports UNRECOGNIZED.
     */
    int getAdFormatValue();
}
