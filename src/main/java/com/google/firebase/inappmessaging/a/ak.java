/*
 * Protobuf-lite builder for aj, constructed from aj.e; the byte constructor ignores its argument.
 */
package com.google.firebase.inappmessaging.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link aj}
 */
public final class ak extends GeneratedMessageLite.Builder<aj, ak>
        implements e {
    private ak() {
        super(aj.e);
    }

    ak(byte unused) {
        this();
    }
}
