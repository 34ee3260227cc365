/*
 * Protobuf-lite builder for ev, constructed from ev.g; the byte constructor ignores its argument.
 */
package com.google.firebase.inappmessaging.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link ev}
 */
public final class ex extends GeneratedMessageLite.Builder<ev, ex>
        implements e {
    private ex() {
        super(ev.g);
    }

    ex(byte unused) {
        this();
    }
}
