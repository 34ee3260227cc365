/*
 * Holds one string, text, as protobuf field 1 and gives the lite runtime what it needs for it:
 * sizing, writing, stream parsing, visitor merging, a builder and a parser. The runtime reaches
 * all of these through dynamicMethod, which picks a branch by MethodToInvoke. A frozen default
 * instance, set up in the static block, is shared by the builders and the lazily created parser.
 * getSerializedSize and writeTo must agree, and both skip the field while it is empty.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Proto3-style message holding one text string of a message title or body.
 */
public final class Text extends GeneratedMessageLite<Text, TextBuilder>
        implements MessageOrBuilder {
    /**
     * Built and frozen in the static block; parser() and GET_PARSER depend on it being set first.
     */
    static final Text DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<Text> PARSER;
    String text = "";

    private Text() {
    }

    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Text> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; after that the cached value is returned. Example: text
        // "Hi" gives 1 tag byte + 1 length byte + 2 bytes = 4.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        // An empty string is the proto3 default and is not written, so an empty message has size
        // 0.
        if (!text.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, text);
        }
        memoizedSerializedSize = n;
        return n;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            default:
                throw new UnsupportedOperationException();
            case NEW_MUTABLE_INSTANCE:
                return new Text();
            case NEW_BUILDER:
                return new TextBuilder((byte) 0);
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; there are no required
                // fields to check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                Text o = (Text) arg2;
                text = s.visitString(!text.isEmpty(), text, !o.text.isEmpty(), o.text);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks the end of input, and tag 10 is field 1 with the
                        // length-delimited wire type, (1 << 3) | 2. Other tags go to skipField,
                        // and a false result from it also ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                text = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Text.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!text.isEmpty()) {
            output.writeString(1, text);
        }
    }

    static {
        DEFAULT_INSTANCE = new Text();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
