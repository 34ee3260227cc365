/*
 * Holds a title and a body as string fields 1 and 2 of a protobuf-lite message, together with the
 * hooks the library calls on it. Static accessors let other classes in the package write the
 * fields after a null check. dynamicMethod dispatches creation, merging from another message or a
 * stream, and lookup of the default instance and a lazily created parser. getSerializedSize and
 * writeTo skip empty strings in the same field order, so the cached size matches the bytes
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
 * Proto3-style message with a title and a body string; presence means a non-empty string.
 */
public final class Metadata extends GeneratedMessageLite<Metadata, MetadataBuilder>
        implements MessageOrBuilder {
    /**
     * Shared immutable default, frozen in the static block; builders and the parser start from it.
     */
    static final Metadata DEFAULT_INSTANCE;
    private static volatile Parser<Metadata> PARSER;
    /**
     * Both fields start empty, and the accessors refuse null, so isEmpty can always be called on
     * them.
     */
    String title = "";
    String body = "";

    private Metadata() {
    }

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Metadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Throws NullPointerException on null before touching the field, so a failed call leaves the
     * message unchanged; an empty string is accepted and clears the field on the wire.
     */
    static void access$2900(Metadata message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.title = value;
    }

    /**
     * Same null rule as the title accessor, applied to the body.
     */
    static void access$3000(Metadata message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.body = value;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; once set, the cached value is returned without
        // recounting.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!title.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, title);
        }
        if (!body.isEmpty()) {
            // For example, title "Hi" (1+1+2 = 4 bytes) with body "ok" (1+1+2 = 4 bytes) gives 8;
            // with both fields empty the size is 0.
            n += CodedOutputStream.computeStringSize(2, body);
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
                return new Metadata();
            case NEW_BUILDER:
                return new MetadataBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                Metadata o = (Metadata) arg2;
                // Each field merges on its own: a non-empty value on the other message replaces
                // this one, and an empty value keeps this one.
                title = s.visitString(!title.isEmpty(), title, !o.title.isEmpty(), o.title);
                body = s.visitString(!body.isEmpty(), body, !o.body.isEmpty(), o.body);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 10 and 18 are fields 1 and 2 with wire type 2, computed as (n
                            // << 3) | 2; the last occurrence of a field wins.
                            if (tag == 10) {
                                title = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 18) {
                                body = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                // Unknown fields are skipped and reading continues.
                                continue;
                            }
                        }
                        // Reached on tag 0, the end of input, or when skipField returns false for
                        // an end-group tag.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked, with this partly read message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                // The stream merge falls through here and returns the default instance; the parsed
                // fields stay on this instance.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field: the lock is taken only while no
                // parser exists yet, and the inner check prevents a second one from being created.
                if (PARSER == null) {
                    synchronized (Metadata.class) {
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
        if (!title.isEmpty()) {
            output.writeString(1, title);
        }
        if (!body.isEmpty()) {
            output.writeString(2, body);
        }
    }

    static {
        DEFAULT_INSTANCE = new Metadata();
        // Freezes the default before any caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
