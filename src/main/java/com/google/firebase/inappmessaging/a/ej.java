/*
 * Carries a string d as field 1 and a signed 64-bit e as field 2, following proto3 rules: each is
 * left off the wire while it holds its default, empty or zero. dynamicMethod answers the lite
 * runtime's requests for new instances, builders of type el, visitor merges, stream parsing and
 * the parser g. That parser is built lazily from the frozen default f. access$3000 sets d directly
 * on an instance.
 */
package com.google.firebase.inappmessaging.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message with a string and a 64-bit value
 */
public final class ej extends GeneratedMessageLite<ej, el>
        implements e {
    static final ej f;
    private static volatile Parser<ej> g;
    String d = "";
    long e;

    private ej() {
    }

    public static Parser<ej> d() {
        return f.getParserForType();
    }

    /**
     * Rejects null before assigning, since a null d would make the isEmpty checks in sizing and
     * writing throw.
     */
    static void access$3000(ej message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.d = value;
    }

    @Override
    public final int getSerializedSize() {
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!d.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, d);
        }
        // Zero is the default and is omitted. Example: e = 300 adds 1 tag byte plus a 2-byte
        // varint, 3 in all, while a negative e always takes a 10-byte varint.
        if (e != 0L) {
            n += CodedOutputStream.computeInt64Size(2, e);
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
                return new ej();
            case NEW_BUILDER:
                return new el((byte) 0);
            case IS_INITIALIZED:
                return f;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                ej o = (ej) arg2;
                d = s.visitString(!d.isEmpty(), d, !o.d.isEmpty(), o.d);
                // Each field goes through the visitor separately, and its non-default test matches
                // the one used when writing.
                e = s.visitLong(e != 0L, e, o.e != 0L, o.e);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                d = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 16) {
                                e = input.readInt64();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first rewrapped as an
                        // InvalidProtocolBufferException that carries the partial message, then
                        // wrapped unchecked like the case above.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                return f;
            case GET_PARSER:
                if (g == null) {
                    synchronized (ej.class) {
                        if (g == null) {
                            g = new DefaultInstanceBasedParser<>(f);
                        }
                    }
                }
                return g;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!d.isEmpty()) {
            output.writeString(1, d);
        }
        // Written after field 1, in field-number order, matching the sum in getSerializedSize.
        if (e != 0L) {
            output.writeInt64(2, e);
        }
    }

    static {
        f = new ej();
        f.makeImmutable();
    }
}
