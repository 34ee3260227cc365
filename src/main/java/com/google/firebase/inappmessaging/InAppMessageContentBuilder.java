/*
 * Builds InAppMessageContent values through the protobuf-lite builder, starting from the message's
 * default instance.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for InAppMessageContent.
 */
public final class InAppMessageContentBuilder extends GeneratedMessageLite.Builder<InAppMessageContent, InAppMessageContentBuilder>
        implements MessageOrBuilder {
    private InAppMessageContentBuilder() {
        super(InAppMessageContent.DEFAULT_INSTANCE);
    }

    /**
     * Ignores its byte argument and only delegates to the private constructor, so other classes in
     * the package can create a builder.
     */
    InAppMessageContentBuilder(byte unused) {
        this();
    }
}
