/*
 * Protobuf-lite message with a single string, text, as field 1, where the empty string means
 * unset. dynamicMethod reads tag 10 as UTF-8 text and skips every other field. getSerializedSize
 * and writeTo emit the field only when it is non-empty. The frozen DEFAULT_INSTANCE backs
 * builders, getDefaultInstance and the parser created on first request.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class TextContent extends GeneratedMessageLite<TextContent, TextContentBuilder>
        implements MessageOrBuilder {
    static final TextContent DEFAULT_INSTANCE;
    private static volatile Parser<TextContent> PARSER;
    /**
     * Starts empty, so a new instance encodes to zero bytes.
     */
    private String text = "";

    private TextContent() {
    }

    public static TextContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TextContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks not yet computed; afterwards the cached value is returned.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        // Example: text "hi" gives 1 tag byte, 1 length byte and 2 content bytes, so the size is
        // 4; an empty text gives 0.
        if (!text.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, text);
        }
        memoizedSerializedSize = n;
        return n;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            // Requests not listed throw UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
            case NEW_MUTABLE_INSTANCE:
                return new TextContent();
            case NEW_BUILDER:
                return new TextContentBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                TextContent o = (TextContent) arg2;
                // Non-empty strings count as present when the visitor decides which text to keep.
                text = s.visitString(!text.isEmpty(), text, !o.text.isEmpty(), o.text);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
                            if (tag == 10) {
                                // Invalid UTF-8 throws InvalidProtocolBufferException; if the
                                // field repeats, the last value wins.
                                text = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation: the lock is taken only while the parser is still null.
                if (PARSER == null) {
                    synchronized (TextContent.class) {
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
        // Same non-empty test as getSerializedSize, so the cached size matches the bytes written.
        if (!text.isEmpty()) {
            output.writeString(1, text);
        }
    }

    public final String getText() {
        return text;
    }

    static {
        // Built once at class load and frozen before any builder or parser uses it.
        DEFAULT_INSTANCE = new TextContent();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
