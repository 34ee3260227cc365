/*
 * Builds ExperimentalStyle values through the protobuf-lite builder, starting from the message's
 * default instance.
 */
package com.google.firebase.inappmessaging.payload;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for ExperimentalStyle.
 */
public final class ExperimentalStyleBuilder extends GeneratedMessageLite.Builder<ExperimentalStyle, ExperimentalStyleBuilder>
        implements MessageOrBuilder {
    private ExperimentalStyleBuilder() {
        super(ExperimentalStyle.DEFAULT_INSTANCE);
    }

    /**
     * Ignores its byte argument and only delegates to the private constructor.
     */
    ExperimentalStyleBuilder(byte unused) {
        this();
    }
}
