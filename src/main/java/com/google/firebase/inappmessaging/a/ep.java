/*
 * Protobuf-lite message with three string fields d, e and f, numbered 1, 2 and 3 on the wire. The
 * builder er sets each one through a null-checking access helper. Serialization writes only
 * non-empty strings, and stream parsing reads each field back as UTF-8-checked text, so an empty
 * string and an unset field cannot be told apart. The frozen default instance g backs the builder,
 * the parser and c().
 */
package com.google.firebase.inappmessaging.a;

import java.io.IOException;

/** Message with three string fields */
public final class ep extends com.google.protobuf.GeneratedMessageLite<ep, er> implements e {
    private static volatile com.google.protobuf.Parser<ep> h;
    static final ep g = new ep();
    String d = "";
    String e = "";
    String f = "";

    static {
        g.makeImmutable();
    }

    private ep() {
    }

    /**
     * Null throws instead of being stored, which keeps all three fields non-null for the isEmpty
     * checks in sizing and writing; the two helpers below keep the same rule.
     */
    static void access$2900(ep message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.d = value;
    }

    static void access$3000(ep message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.e = value;
    }

    static void access$3100(ep message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.f = value;
    }

    /**
     * Returns a builder that starts from the empty default instance.
     */
    public static er b() {
        return g.toBuilder();
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Worked example: d = "ab" costs 1 tag byte + 1 length byte + 2 bytes = 4, while an empty
        // field costs nothing.
        if (!this.d.isEmpty()) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.d);
        }
        if (!this.e.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.e);
        }
        if (!this.f.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.f);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fields go out in field-number order. The empty checks here must match those in
        // getSerializedSize, or the cached size would disagree with the bytes actually written.
        if (!this.d.isEmpty()) {
            output.writeString(1, this.d);
        }
        if (!this.e.isEmpty()) {
            output.writeString(2, this.e);
        }
        if (!this.f.isEmpty()) {
            output.writeString(3, this.f);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return g;
            case VISIT: {
                Visitor visitor = (Visitor) primary;
                ep other = (ep) secondary;
                // visitString is told whether each side is non-empty; when merging, a non-empty
                // value from other replaces this one, and an empty one leaves it alone.
                this.d = visitor.visitString(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
                this.e = visitor.visitString(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                this.f = visitor.visitString(!this.f.isEmpty(), this.f, !other.f.isEmpty(), other.f);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // no presence bits to merge
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) primary;
                while (!done) {
                    try {
                        // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2 (field << 3 | 2).
                        // A later record for the same field overwrites the earlier one, and
                        // invalid UTF-8 raises InvalidProtocolBufferException.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.d = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.e = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.f = input.readStringRequireUtf8();
                        } else if (input.skipField(tag)) {
                        } else {
                            // skipField returns false at an end-group tag, so parsing stops.
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException exception) {
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return g;
            }
            case NEW_MUTABLE_INSTANCE:
                return new ep();
            case NEW_BUILDER:
                return new er((byte) 0);
            case IS_INITIALIZED:
                return g;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, since the three fields are immutable strings.
                return null;
            case GET_PARSER:
                // The parser is created once, under the class lock, and then reused.
                if (h == null) {
                    synchronized (ep.class) {
                        if (h == null) {
                            h = new DefaultInstanceBasedParser<>(g);
                        }
                    }
                }
                return h;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ep c() {
        return g;
    }

    public static com.google.protobuf.Parser<ep> d() {
        return g.getParserForType();
    }
}
