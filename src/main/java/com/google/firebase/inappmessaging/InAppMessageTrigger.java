/*
 * Holds the name of the triggering event as string field 1 of a protobuf-lite message, and
 * implements the library hooks for it. The library calls dynamicMethod to create instances and
 * builders, merge from another message or from a stream, and get the default instance or a lazily
 * created parser. getSerializedSize caches the byte count that writeTo produces. An empty event
 * name counts as unset and is left off the wire.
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
 * Proto3-style message naming the analytics event that shows a message.
 */
public final class InAppMessageTrigger extends GeneratedMessageLite<InAppMessageTrigger, InAppMessageTriggerBuilder>
        implements MessageOrBuilder {
    /**
     * Immutable prototype, frozen in the static block, shared by builders and the parser.
     */
    static final InAppMessageTrigger DEFAULT_INSTANCE;
    private static volatile Parser<InAppMessageTrigger> PARSER;
    /**
     * Never null within this class; empty means unset.
     */
    String event = "";

    private InAppMessageTrigger() {
    }

    public static InAppMessageTrigger getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InAppMessageTrigger> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // The cached size is trusted once computed, so the event must not change after
        // serialization has begun.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!event.isEmpty()) {
            // For example, "open" costs 1 tag byte, 1 length byte and 4 UTF-8 bytes, 6 bytes in
            // all.
            n += CodedOutputStream.computeStringSize(1, event);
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
                return new InAppMessageTrigger();
            case NEW_BUILDER:
                return new InAppMessageTriggerBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                InAppMessageTrigger o = (InAppMessageTrigger) arg2;
                // While merging, a non-empty event on the other message wins, and an empty one
                // keeps this event.
                event = s.visitString(!event.isEmpty(), event, !o.event.isEmpty(), o.event);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2, computed as (1 << 3) | 2; a
                            // repeated field 1 keeps the last string read.
                            if (tag == 10) {
                                event = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                // Fields this message does not know are skipped, not stored.
                                continue;
                            }
                        }
                        // Stops on tag 0 at the end of input, or when skipField reports an
                        // end-group tag.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors become unchecked exceptions carrying this partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                // MERGE_FROM_STREAM falls through here, returning the default instance; the parsed
                // event stays on this instance.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation of the shared parser on the volatile field.
                if (PARSER == null) {
                    synchronized (InAppMessageTrigger.class) {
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
        if (!event.isEmpty()) {
            output.writeString(1, event);
        }
    }

    static {
        DEFAULT_INSTANCE = new InAppMessageTrigger();
        // Frozen so the shared default cannot be changed.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
