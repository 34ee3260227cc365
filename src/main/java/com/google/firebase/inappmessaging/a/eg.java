/*
 * Protobuf-lite builder for ee, constructed from ee.e; the byte constructor ignores its argument.
 */
package com.google.firebase.inappmessaging.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link ee}
 */
public final class eg extends GeneratedMessageLite.Builder<ee, eg>
        implements e {
    private eg() {
        super(ee.e);
    }

    eg(byte unused) {
        this();
    }
}
