/*
 * Protobuf-lite message combining a string (field 1), a nested ep (field 2), a repeated list of ej
 * (field 3) and a nested aj (field 4). The builder eu fills these through the access helpers.
 * Serialization skips the string when it is empty and the nested messages when they are null, and
 * the private e() and f() stand in the default ep or aj for a null field. When parsing finds a
 * nested field that is already set, it merges the new value into the old one rather than replacing
 * it. The default instance i is frozen at class load.
 */
package com.google.firebase.inappmessaging.a;

import java.io.IOException;

public final class es extends com.google.protobuf.GeneratedMessageLite<es, eu> implements e {
    private static volatile com.google.protobuf.Parser<es> j;
    static final es i = new es();
    /**
     * Bit field that, in this file, changes only when merging, where it is OR-ed with the bits of
     * other.
     */
    private int d;
    /**
     * Null means absent; field 2 is sized and written only when this is non-null.
     */
    ep f;
    aj h;
    String e = "";
    com.google.protobuf.Internal.ProtobufList<ej> g = emptyProtobufList();

    static {
        i.makeImmutable();
    }

    private es() {
    }

    static void access$2900(es message, aj value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.h = value;
    }

    static void access$3000(es message, ep value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.f = value;
    }

    /**
     * If the list is still frozen it is copied first, then every element of values is appended
     * through the library's addAll.
     */
    static void access$3100(es message, Iterable values) {
        if (!message.g.isModifiable()) {
            message.g = mutableCopy(message.g);
        }
        addAll(values, message.g);
    }

    static void access$3200(es message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.e = value;
    }

    public static eu b() {
        return i.toBuilder();
    }

    public static es c() {
        return i;
    }

    /**
     * Never returns null: an absent ep reads as the empty default.
     */
    private ep e() {
        return this.f == null ? ep.c() : this.f;
    }

    private aj f() {
        return this.h == null ? aj.c() : this.h;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.e.isEmpty()) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.e);
        }
        // Presence depends on the reference, not the content: a set but empty ep still costs a tag
        // byte and a zero length byte, 2 bytes in all.
        if (this.f != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, e());
        }
        // Each list entry adds its own tag, length prefix and body.
        for (int index = 0; index < this.g.size(); index++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.g.get(index));
        }
        if (this.h != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, f());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // The write order and the null and empty checks mirror getSerializedSize, so the cached
        // size matches the bytes written.
        if (!this.e.isEmpty()) {
            output.writeString(1, this.e);
        }
        if (this.f != null) {
            output.writeMessage(2, e());
        }
        for (int index = 0; index < this.g.size(); index++) {
            output.writeMessage(3, this.g.get(index));
        }
        if (this.h != null) {
            output.writeMessage(4, f());
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return i;
            case VISIT: {
                Visitor visitor = (Visitor) primary;
                es other = (es) secondary;
                this.e = visitor.visitString(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                // visitMessage merges the nested message of other into this one when both are set;
                // otherwise it keeps whichever one is non-null.
                this.f = visitor.visitMessage(this.f, other.f);
                this.g = visitor.visitList(this.g, other.g);
                this.h = visitor.visitMessage(this.h, other.h);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Presence bits are combined only by the merge visitor.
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
                        if (tag != 0) {
                            if (tag == 10) {
                                this.e = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // If field 2 was already read, a builder of the old value is kept,
                                // so the newly parsed ep is merged into it rather than replacing
                                // it; tag 18 is field 2 with wire type 2.
                                er contentBuilder = null;
                                if (this.f != null) {
                                    contentBuilder = this.f.toBuilder();
                                }
                                this.f = input.readMessage(ep.d(), registry);
                                if (contentBuilder != null) {
                                    contentBuilder.mergeFrom(this.f);
                                    this.f = (ep) contentBuilder.buildPartial();
                                }
                            } else if (tag == 26) {
                                // Tag 26 is field 3. A frozen list is copied before the entry is
                                // appended.
                                if (!this.g.isModifiable()) {
                                    this.g = mutableCopy(this.g);
                                }
                                this.g.add(input.readMessage(ej.d(), registry));
                            } else if (tag == 34) {
                                // Tag 34 is field 4 (4 << 3 | 2), merged into any earlier aj in
                                // the same way as field 2.
                                ak nestedBuilder = null;
                                if (this.h != null) {
                                    nestedBuilder = this.h.toBuilder();
                                }
                                this.h = input.readMessage(aj.d(), registry);
                                if (nestedBuilder != null) {
                                    nestedBuilder.mergeFrom(this.h);
                                    this.h = (aj) nestedBuilder.buildPartial();
                                }
                            } else if (input.skipField(tag)) {
                            } else {
                                // skipField returns false at an end-group tag, which ends parsing.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException exception) {
                        // Errors are rethrown unchecked with the partly parsed message attached;
                        // plain IO errors are first wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return i;
            }
            case NEW_MUTABLE_INSTANCE:
                return new es();
            case NEW_BUILDER:
                return new eu((byte) 0);
            case IS_INITIALIZED:
                return i;
            case MAKE_IMMUTABLE:
                // Freezes only the list; the string and the nested references stay as they are.
                this.g.makeImmutable();
                return null;
            case GET_PARSER:
                // Double-checked locking on the volatile field j builds the parser once per class.
                if (j == null) {
                    synchronized (es.class) {
                        if (j == null) {
                            j = new DefaultInstanceBasedParser<>(i);
                        }
                    }
                }
                return j;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
