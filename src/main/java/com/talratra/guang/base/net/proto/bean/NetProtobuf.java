/*
 * Builds the protobuf description of the server's answer envelope when the class loads, and wraps
 * parsed or built instances so callers read code, msg and data through typed getters. The static
 * block assembles a one-message proto3 file descriptor. Response hands every Message query to a
 * DynamicMessage of that type, and Builder fills the same fields by number. parseFrom is the usual
 * entry point. Because a failed descriptor build stops class initialisation, a Response never
 * exists without its descriptor.
 */
package com.talratra.guang.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

/**
 * The protobuf envelope of the app's server answers: {@code message Response { int32 code = 1;
 * string msg = 2; bytes data = 3; }} (data holds the answer's own message when code is 0).
 * Its descriptor is built at load time; the message is backed by a DynamicMessage.
 */
public final class NetProtobuf {

    /**
     * Set once by the static block and shared by every parse, getter and builder. Getters look up
     * fields 1, 2 and 3 in it by number.
     */
    private static final Descriptors.Descriptor RESPONSE;

    static {
        DescriptorProtos.DescriptorProto response = DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Response")
                .addField(field("code", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("msg", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("data", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_BYTES))
                .build();
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("net_protobuf.proto")
                .setPackage("com.talratra.guang.base.net.proto.bean")
                .setSyntax("proto3")
                .addMessageType(response)
                .build();
        try {
            // No dependencies are passed, so the file stands alone. Its only message type is the
            // Response just added, hence index 0.
            RESPONSE = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]).getMessageTypes().get(0);
        } catch (Descriptors.DescriptorValidationException e) {
            // Rethrowing as ExceptionInInitializerError makes class loading fail, so later uses of
            // NetProtobuf throw instead of running with no descriptor.
            throw new ExceptionInInitializerError(e);
        }
    }

    private static DescriptorProtos.FieldDescriptorProto field(String name, int number, DescriptorProtos.FieldDescriptorProto.Type type) {
        // Every field is a singular scalar. Under proto3, an unset field reads back as its
        // default: 0, an empty string or empty bytes.
        return DescriptorProtos.FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    private NetProtobuf() {
    }

    public static final class Response extends AbstractMessage {

        private final DynamicMessage message;

        private Response(DynamicMessage message) {
            this.message = message;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return RESPONSE;
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException. Unknown field numbers are kept
            // in the unknown-field set rather than rejected.
            return new Response(DynamicMessage.parseFrom(RESPONSE, data));
        }

        public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(RESPONSE, data));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getCode() {
            // getField yields the default for an unset field, so an answer without a code reads as
            // 0, not null. The cast holds because field 1 is int32.
            return (Integer) message.getField(RESPONSE.findFieldByNumber(1));
        }

        public String getMsg() {
            return (String) message.getField(RESPONSE.findFieldByNumber(2));
        }

        public ByteString getData() {
            return (ByteString) message.getField(RESPONSE.findFieldByNumber(3));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RESPONSE;
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return message.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

        @Override
        public Message getDefaultInstanceForType() {
            // Wraps the empty message: code 0, msg empty, data empty.
            return new Response(DynamicMessage.getDefaultInstance(RESPONSE));
        }

        @Override
        public Message.Builder newBuilderForType() {
            // Builders handed out through the Message API are plain DynamicMessage builders. Their
            // build() gives a DynamicMessage, not a Response, so typed getters need the nested
            // Builder or parseFrom.
            return DynamicMessage.newBuilder(RESPONSE);
        }

        @Override
        public Message.Builder toBuilder() {
            return message.toBuilder();
        }

        @Override
        public Parser<? extends Message> getParserForType() {
            // The parser comes from the wrapped DynamicMessage, so it also produces DynamicMessage
            // instances, not Response.
            return message.getParserForType();
        }

        /** Builds a Response. */
        public static final class Builder {
            /**
             * Each Builder owns one DynamicMessage builder that is typed by the shared descriptor.
             */
            private final DynamicMessage.Builder builder = DynamicMessage.newBuilder(RESPONSE);

            public Builder setCode(int code) {
                builder.setField(RESPONSE.findFieldByNumber(1), code);
                return this;
            }

            public Builder setMsg(String msg) {
                builder.setField(RESPONSE.findFieldByNumber(2), msg);
                return this;
            }

            public Builder setData(ByteString data) {
                builder.setField(RESPONSE.findFieldByNumber(3), data);
                return this;
            }

            /**
             * Fields that were never set keep their proto3 defaults in the built Response.
             */
            public Response build() {
                return new Response(builder.build());
            }
        }
    }
}
