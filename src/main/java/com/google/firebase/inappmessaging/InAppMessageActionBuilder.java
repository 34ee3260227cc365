/*
 * Builds InAppMessageAction values through the protobuf-lite builder, starting from the message's
 * default instance.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for InAppMessageAction.
 */
public final class InAppMessageActionBuilder extends GeneratedMessageLite.Builder<InAppMessageAction, InAppMessageActionBuilder>
        implements MessageOrBuilder {
    private InAppMessageActionBuilder() {
        super(InAppMessageAction.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; this package-private constructor lets other classes in the
     * package create a builder.
     */
    InAppMessageActionBuilder(byte unused) {
        this();
    }
}
