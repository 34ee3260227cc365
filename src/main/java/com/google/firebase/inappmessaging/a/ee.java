/*
 * Uses the same one-string layout as the other single-field messages here: d is field 1, sized and
 * written only when non-empty, parsed from tag 10 and merged by a visitor. The frozen default e is
 * made in the static block. h() returns the parser f, which GET_PARSER builds lazily from e, and
 * NEW_BUILDER returns an eg.
 */
package com.google.firebase.inappmessaging.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message with one string field
 */
public final class ee extends GeneratedMessageLite<ee, eg>
        implements e {
    static final ee e;
    private static volatile Parser<ee> f;
    String d = "";

    private ee() {
    }

    public static Parser<ee> h() {
        return e.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        // Cached once computed. Example: a d of 200 ASCII characters costs 1 tag byte, 2 bytes of
        // length varint and 200 bytes, which is 203.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!d.isEmpty()) {
            n += CodedOutputStream.computeStringSize(1, d);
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
                return new ee();
            case NEW_BUILDER:
                return new eg((byte) 0);
            case IS_INITIALIZED:
                return e;
            // There is nothing to freeze, because the only field is a String, which is immutable.
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                Visitor s = (Visitor) arg1;
                ee o = (ee) arg2;
                d = s.visitString(!d.isEmpty(), d, !o.d.isEmpty(), o.d);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 ends the input; unknown tags go to skipField, and its false result
                        // on an end-group tag also stops the loop.
                        if (tag != 0) {
                            if (tag == 10) {
                                d = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                // Also reached by fall-through after parsing. The parsed values remain in this
                // instance, and the default instance is only the return value.
                return e;
            case GET_PARSER:
                if (f == null) {
                    synchronized (ee.class) {
                        if (f == null) {
                            f = new DefaultInstanceBasedParser<>(e);
                        }
                    }
                }
                return f;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!d.isEmpty()) {
            output.writeString(1, d);
        }
    }

    static {
        // Must run before any parser or builder is requested, since both start from e;
        // makeImmutable freezes it so it can be shared.
        e = new ee();
        e.makeImmutable();
    }
}
