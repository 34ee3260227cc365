/*
 * Holds two strings, textHexColor as field 1 and backgroundHexColor as field 2, both
 * length-delimited UTF-8. The lite runtime reaches sizing, writing, parsing, visitor merging,
 * builder creation and parser lookup through dynamicMethod. getSerializedSize and writeTo apply
 * the same empty-string skips, so the cached size matches the bytes written. A frozen
 * DEFAULT_INSTANCE, set up in the static block, is shared by getDefaultInstance, the builders and
 * the lazily created parser.
 */
package com.google.firebase.inappmessaging.payload;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Proto3-style message with the text and background colours of an experimental payload.
 */
public final class ExperimentalStyle extends GeneratedMessageLite<ExperimentalStyle, ExperimentalStyleBuilder>
        implements MessageOrBuilder {
    static final ExperimentalStyle DEFAULT_INSTANCE;
    /**
     * Null until first requested; volatile plus the lock in GET_PARSER keep it to a single
     * instance.
     */
    private static volatile Parser<ExperimentalStyle> PARSER;
    String textHexColor = "";
    String backgroundHexColor = "";

    private ExperimentalStyle() {
    }

    public static ExperimentalStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ExperimentalStyle> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // Example: textHexColor "#FFFFFF" (7 chars) with an empty background gives 1 + 1 + 7 = 9,
        // and the background adds nothing until it is non-empty.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!textHexColor.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, textHexColor);
        }
        if (!backgroundHexColor.isEmpty()) {
            n += CodedOutputStream.computeStringSize(2, backgroundHexColor);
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
                return new ExperimentalStyle();
            case NEW_BUILDER:
                return new ExperimentalStyleBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                ExperimentalStyle o = (ExperimentalStyle) arg2;
                // The fields are visited one at a time, and the visitor's return for each becomes
                // the new value, so the two fields are decided independently.
                textHexColor = s.visitString(!textHexColor.isEmpty(), textHexColor, !o.textHexColor.isEmpty(), o.textHexColor);
                backgroundHexColor = s.visitString(!backgroundHexColor.isEmpty(), backgroundHexColor, !o.backgroundHexColor.isEmpty(), o.backgroundHexColor);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 10 is field 1 and tag 18 is field 2, both with wire type 2: (1 << 3)
                        // | 2 and (2 << 3) | 2. A repeated tag overwrites the earlier value.
                        if (tag != 0) {
                            if (tag == 10) {
                                textHexColor = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 18) {
                                backgroundHexColor = input.readStringRequireUtf8();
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
                // Double-checked: the unlocked read avoids the lock once the parser is set, and
                // the second read inside the lock stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (ExperimentalStyle.class) {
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
        if (!textHexColor.isEmpty()) {
            output.writeString(1, textHexColor);
        }
        // Written after field 1 to keep field-number order.
        if (!backgroundHexColor.isEmpty()) {
            output.writeString(2, backgroundHexColor);
        }
    }

    static {
        DEFAULT_INSTANCE = new ExperimentalStyle();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
