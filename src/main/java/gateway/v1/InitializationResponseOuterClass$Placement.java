package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InitializationResponseOuterClass$Placement extends GeneratedMessageLite<InitializationResponseOuterClass$Placement, InitializationResponseOuterClass$Placement.Builder> implements InitializationResponseOuterClass$PlacementOrBuilder {
    public static final int AD_FORMAT_FIELD_NUMBER = 1;
    private static final InitializationResponseOuterClass$Placement DEFAULT_INSTANCE = new InitializationResponseOuterClass$Placement();
    private static volatile Parser<InitializationResponseOuterClass$Placement> PARSER;
    private int adFormat_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<InitializationResponseOuterClass$Placement, Builder> implements InitializationResponseOuterClass$PlacementOrBuilder {
        private Builder() {
            super(InitializationResponseOuterClass$Placement.DEFAULT_INSTANCE);
        }

        @Override
        public InitializationResponseOuterClass$AdFormat getAdFormat() {
            return ((InitializationResponseOuterClass$Placement) this.instance).getAdFormat();
        }

        public Builder setAdFormat(InitializationResponseOuterClass$AdFormat value) {
            copyOnWrite();
            ((InitializationResponseOuterClass$Placement) this.instance).setAdFormat(value);
            return this;
        }

        public Builder clearAdFormat() {
            copyOnWrite();
            ((InitializationResponseOuterClass$Placement) this.instance).clearAdFormat();
            return this;
        }

        @Override
        public int getAdFormatValue() {
            return ((InitializationResponseOuterClass$Placement) this.instance).getAdFormatValue();
        }

        public Builder setAdFormatValue(int value) {
            copyOnWrite();
            ((InitializationResponseOuterClass$Placement) this.instance).setAdFormatValue(value);
            return this;
        }
    }

    private InitializationResponseOuterClass$Placement() {
    }

    @Override
    public InitializationResponseOuterClass$AdFormat getAdFormat() {
        InitializationResponseOuterClass$AdFormat result = InitializationResponseOuterClass$AdFormat.forNumber(this.adFormat_);
        return result == null ? InitializationResponseOuterClass$AdFormat.UNRECOGNIZED : result;
    }

    private void setAdFormat(InitializationResponseOuterClass$AdFormat value) {
        this.adFormat_ = value.getNumber();
    }

    private void clearAdFormat() {
        this.adFormat_ = 0;
    }

    @Override
    public int getAdFormatValue() {
        return this.adFormat_;
    }

    private void setAdFormatValue(int value) {
        this.adFormat_ = value;
    }

    public static InitializationResponseOuterClass$Placement parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(InputStream input) throws IOException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InitializationResponseOuterClass$Placement parseDelimitedFrom(InputStream input) throws IOException {
        return (InitializationResponseOuterClass$Placement) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InitializationResponseOuterClass$Placement parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InitializationResponseOuterClass$Placement) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(CodedInputStream input) throws IOException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InitializationResponseOuterClass$Placement parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InitializationResponseOuterClass$Placement) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InitializationResponseOuterClass$Placement prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InitializationResponseOuterClass$Placement();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"adFormat_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InitializationResponseOuterClass$Placement> parser = PARSER;
                if (parser == null) {
                    synchronized (InitializationResponseOuterClass$Placement.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(InitializationResponseOuterClass$Placement.class, DEFAULT_INSTANCE);
    }

    public static InitializationResponseOuterClass$Placement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InitializationResponseOuterClass$Placement> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
