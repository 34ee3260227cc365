/*
 * Holds the title, body and image URL as string fields 1, 2 and 3 of a protobuf-lite message, and
 * implements the library hooks for them. dynamicMethod dispatches instance and builder creation,
 * merging from another message or from a stream, and lookup of the default instance and a lazily
 * created shared parser. getSerializedSize and writeTo test the same fields in the same order, so
 * the cached size matches the bytes actually written. An empty string counts as unset and is never
 * written.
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
 * Proto3-style message holding the title, body and image URL that a message shows.
 */
public final class InAppMessageContent extends GeneratedMessageLite<InAppMessageContent, InAppMessageContentBuilder>
        implements MessageOrBuilder {
    /**
     * Frozen prototype that builders and the parser start from.
     */
    static final InAppMessageContent DEFAULT_INSTANCE;
    private static volatile Parser<InAppMessageContent> PARSER;
    /**
     * All three fields start empty and within this class are only replaced by strings that were
     * read or merged, never by null.
     */
    String title = "";
    String body = "";
    String imageUrl = "";

    private InAppMessageContent() {
    }

    public static InAppMessageContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InAppMessageContent> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; the first result is cached and returned on every later
        // call.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!title.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, title);
        }
        if (!body.isEmpty()) {
            n += CodedOutputStream.computeStringSize(2, body);
        }
        if (!imageUrl.isEmpty()) {
            // For example, title "Hi" costs 1+1+2 = 4 bytes, an empty body costs 0 and imageUrl
            // "x" costs 1+1+1 = 3, giving 7.
            n += CodedOutputStream.computeStringSize(3, imageUrl);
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
                return new InAppMessageContent();
            case NEW_BUILDER:
                return new InAppMessageContentBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                InAppMessageContent o = (InAppMessageContent) arg2;
                // Each field merges on its own: a non-empty value on the other message replaces
                // this one, and an empty value leaves this one unchanged.
                title = s.visitString(!title.isEmpty(), title, !o.title.isEmpty(), o.title);
                body = s.visitString(!body.isEmpty(), body, !o.body.isEmpty(), o.body);
                imageUrl = s.visitString(!imageUrl.isEmpty(), imageUrl, !o.imageUrl.isEmpty(), o.imageUrl);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 10, 18 and 26 are fields 1, 2 and 3, each with wire type 2,
                            // computed as (n << 3) | 2; a field seen twice keeps its last value.
                            if (tag == 10) {
                                title = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 18) {
                                body = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 26) {
                                imageUrl = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Ends on tag 0 (end of input) or when skipField returns false for an
                        // end-group tag; any other unknown tag is skipped.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked, with the partly read message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                // MERGE_FROM_STREAM falls through to here, so it returns the default instance
                // while the parsed fields stay on this instance.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The lock is only taken while the parser is still null; the inner check stops a
                // second parser from being created by a racing thread.
                if (PARSER == null) {
                    synchronized (InAppMessageContent.class) {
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
        // Writes fields in ascending field number, the same order getSerializedSize counted them
        // in.
        if (!title.isEmpty()) {
            output.writeString(1, title);
        }
        if (!body.isEmpty()) {
            output.writeString(2, body);
        }
        if (!imageUrl.isEmpty()) {
            output.writeString(3, imageUrl);
        }
    }

    static {
        DEFAULT_INSTANCE = new InAppMessageContent();
        // Made immutable before the class is usable, so the shared default cannot be changed.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
