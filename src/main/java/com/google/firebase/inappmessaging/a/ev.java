/*
 * Protobuf-lite message carrying a repeated list of ee messages (field 1) and a 64-bit integer
 * (field 2). Readers get the list through b() and the number through c(). A zero number is neither
 * counted nor written, so zero and unset cannot be told apart. Parsing appends one ee per field-1
 * record using the parser of ee, and overwrites the number on each field-2 record. The default
 * instance g is frozen at class load and backs the builder ex, e() and the parser from f().
 */
package com.google.firebase.inappmessaging.a;

import java.io.IOException;
import java.util.List;

/** Message holding a repeated list of {@link ee} entries and a 64-bit value */
public final class ev extends com.google.protobuf.GeneratedMessageLite<ev, ex> implements e {
    private static volatile com.google.protobuf.Parser<ev> h;
    static final ev g = new ev();
    /**
     * Bit field that, in this file, changes only on merge, where it is OR-ed with the bits of
     * other.
     */
    private int d;
    long f;
    /**
     * In this file, entries enter only through stream parsing or a visitor merge.
     */
    private com.google.protobuf.Internal.ProtobufList<ee> e = emptyProtobufList();

    static {
        g.makeImmutable();
    }

    private ev() {
    }

    /**
     * Returns a builder that starts from the empty default instance.
     */
    public static ex d() {
        return g.toBuilder();
    }

    public static ev e() {
        return g;
    }

    public static com.google.protobuf.Parser<ev> f() {
        return g.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int index = 0; index < this.e.size(); index++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.e.get(index));
        }
        long value = this.f;
        if (value != 0L) {
            // The value is sized as a plain varint: 300 costs 1 tag byte + 2 = 3 bytes, and any
            // negative value costs 1 + 10 = 11 bytes.
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        for (int index = 0; index < this.e.size(); index++) {
            output.writeMessage(1, this.e.get(index));
        }
        long value = this.f;
        if (value != 0L) {
            output.writeInt64(2, value);
        }
    }

    /**
     * Returns the live list rather than a copy; once it is frozen by MAKE_IMMUTABLE, adding to it
     * throws UnsupportedOperationException.
     */
    public final List<ee> b() {
        return this.e;
    }

    public final long c() {
        return this.f;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case IS_INITIALIZED:
                return g;
            case VISIT: {
                Visitor visitor = (Visitor) primary;
                ev other = (ev) secondary;
                this.e = visitor.visitList(this.e, other.e);
                // Presence is judged by != 0; when merging, a non-zero value from other replaces
                // this one, and zero leaves it unchanged.
                this.f = visitor.visitLong(this.f != 0L, this.f, other.f != 0L, other.f);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) primary;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) secondary;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1 with wire type 2; a frozen list is copied before
                            // the parsed ee is added.
                            if (!this.e.isModifiable()) {
                                this.e = mutableCopy(this.e);
                            }
                            this.e.add(input.readMessage(ee.h(), registry));
                        } else if (tag == 16) {
                            // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint; a
                            // repeated record overwrites the earlier value.
                            this.f = input.readInt64();
                        } else if (input.skipField(tag)) {
                        } else {
                            // skipField returns false at an end-group tag, so parsing stops.
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException exception) {
                        // Errors are rethrown unchecked with the partly filled message attached;
                        // plain IO errors are first wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return g;
            }
            case NEW_MUTABLE_INSTANCE:
                return new ev();
            case NEW_BUILDER:
                return new ex((byte) 0);
            case MAKE_IMMUTABLE:
                // Freezes the list, so later adds must copy it first.
                this.e.makeImmutable();
                return null;
            case GET_PARSER:
                // The volatile field h is set once, under the class lock, and then reused by every
                // caller.
                if (h == null) {
                    synchronized (ev.class) {
                        if (h == null) {
                            h = new DefaultInstanceBasedParser<>(g);
                        }
                    }
                }
                return h;
            case GET_DEFAULT_INSTANCE:
                return g;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
