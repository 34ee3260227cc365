/*
 * Protobuf-lite message whose only content is a repeated list of ej messages, written as field 1.
 * Its builder eo appends entries through access$2900, and stream parsing adds one ej per field-1
 * record, so both paths grow the same list d. The shared default instance e is frozen at class
 * load. Every path that adds first swaps a frozen list for a mutable copy, so the default is never
 * changed. The parser is created lazily from that default.
 */
package com.google.firebase.inappmessaging.a;

import java.io.IOException;
import java.util.List;

/** Message holding a repeated list of {@link ej} entries */
public final class em extends com.google.protobuf.GeneratedMessageLite<em, eo> implements e {
    private static volatile com.google.protobuf.Parser<em> f;
    static final em e = new em();
    com.google.protobuf.Internal.ProtobufList<ej> d = emptyProtobufList();

    static {
        e.makeImmutable();
    }

    private em() {
    }

    /**
     * Returns a builder seeded with the default and then merged with prototype, so its list starts
     * with the entries of prototype.
     */
    public static eo a(em prototype) {
        return (eo) ((eo) e.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Null throws before any change. A frozen list, such as the shared empty one or one frozen by
     * MAKE_IMMUTABLE, is copied before appending, because adding to it directly would throw.
     */
    static void access$2900(em message, ej value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.d.isModifiable()) {
            message.d = mutableCopy(message.d);
        }
        message.d.add(value);
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, where -1 means not yet computed, so the
        // sum below runs at most once per instance.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int index = 0; index < this.d.size(); index++) {
            // Each entry adds its tag byte, a length prefix and its body; an empty list gives size
            // 0 and writes nothing.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.d.get(index));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        for (int index = 0; index < this.d.size(); index++) {
            output.writeMessage(1, this.d.get(index));
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case IS_INITIALIZED:
                return e;
            case VISIT: {
                Visitor visitor = (Visitor) primary;
                em other = (em) secondary;
                // The visitor picks the resulting list; the merge visitor combines the entries of
                // other with this list.
                this.d = visitor.visitList(this.d, other.d);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // no presence bits to merge
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) primary;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) secondary;
                while (!done) {
                    try {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                        // ej; tag 0 means the input has ended.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if (!this.d.isModifiable()) {
                                this.d = mutableCopy(this.d);
                            }
                            this.d.add(input.readMessage(ej.d(), registry));
                        } else if (input.skipField(tag)) {
                        } else {
                            // skipField returns false at an end-group tag, which ends this
                            // message.
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException exception) {
                        // Parse errors are rethrown unchecked, with this partly filled message
                        // attached; plain IO errors are first wrapped as
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return e;
            }
            case NEW_MUTABLE_INSTANCE:
                return new em();
            case NEW_BUILDER:
                return new eo((byte) 0);
            case MAKE_IMMUTABLE:
                // Freezes the list, so any later add must copy it first.
                this.d.makeImmutable();
                return null;
            case GET_PARSER:
                // Double-checked locking on the volatile field f creates a single parser per
                // class, even when several threads ask at once.
                if (f == null) {
                    synchronized (em.class) {
                        if (f == null) {
                            f = new DefaultInstanceBasedParser<>(e);
                        }
                    }
                }
                return f;
            case GET_DEFAULT_INSTANCE:
                return e;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final List<ej> b() {
        return d;
    }

    public static em c() {
        return e;
    }

    public static com.google.protobuf.Parser<em> d() {
        return e.getParserForType();
    }
}
