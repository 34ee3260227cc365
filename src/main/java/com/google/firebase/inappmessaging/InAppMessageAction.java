/*
 * Holds a single string field, the action URL, as field 1 of a protobuf-lite message, and
 * implements the hooks the library calls on it. dynamicMethod is the one dispatcher the library
 * uses to create instances and builders, merge from another message or from a stream, and fetch
 * the default instance and a lazily created parser. getSerializedSize and writeTo must agree on
 * which fields are written. An empty URL counts as unset and is never written.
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
 * Proto3-style message holding the URL opened when a message is clicked.
 */
public final class InAppMessageAction extends GeneratedMessageLite<InAppMessageAction, InAppMessageActionBuilder>
        implements MessageOrBuilder {
    /**
     * Shared immutable prototype, created and frozen in the static block; builders and the parser
     * start from it.
     */
    static final InAppMessageAction DEFAULT_INSTANCE;
    private static volatile Parser<InAppMessageAction> PARSER;
    /**
     * Never set to null within this class; an empty string means the field is absent on the wire.
     */
    String actionUrl = "";

    private InAppMessageAction() {
    }

    public static InAppMessageAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InAppMessageAction> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet; after the first call the cached value is
        // returned, so the field must not change once the size is taken.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!actionUrl.isEmpty()) {
            // For example, "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 bytes in
            // all.
            n += CodedOutputStream.computeStringSize(1, actionUrl);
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
                return new InAppMessageAction();
            case NEW_BUILDER:
                return new InAppMessageActionBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                InAppMessageAction o = (InAppMessageAction) arg2;
                // Presence on each side is judged by non-emptiness. While merging, a non-empty URL
                // on the other message replaces this one, and an empty one leaves this one
                // unchanged.
                actionUrl = s.visitString(!actionUrl.isEmpty(), actionUrl, !o.actionUrl.isEmpty(), o.actionUrl);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2, computed as (1 << 3) | 2, which
                            // is the length-delimited encoding strings use.
                            if (tag == 10) {
                                actionUrl = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                // Unknown fields are skipped and reading goes on.
                                continue;
                            }
                        }
                        // Reached on tag 0, which readTag returns at the end of input, or when
                        // skipField returns false for an end-group tag.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with this partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                // The merge loop falls through to here, so MERGE_FROM_STREAM returns the default
                // instance while the parsed value stays on this instance.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile field lets later callers skip the lock, and
                // the second check inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (InAppMessageAction.class) {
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
        if (!actionUrl.isEmpty()) {
            output.writeString(1, actionUrl);
        }
    }

    static {
        DEFAULT_INSTANCE = new InAppMessageAction();
        // Freezes the prototype before any other code can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
