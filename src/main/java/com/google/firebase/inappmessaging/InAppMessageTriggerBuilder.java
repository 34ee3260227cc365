/*
 * Builds InAppMessageTrigger values through the protobuf-lite builder, starting from the message's
 * default instance.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for InAppMessageTrigger.
 */
public final class InAppMessageTriggerBuilder extends GeneratedMessageLite.Builder<InAppMessageTrigger, InAppMessageTriggerBuilder>
        implements MessageOrBuilder {
    private InAppMessageTriggerBuilder() {
        super(InAppMessageTrigger.DEFAULT_INSTANCE);
    }

    /**
     * Ignores its byte argument and only delegates to the private constructor, so other classes in
     * the package can create a builder.
     */
    InAppMessageTriggerBuilder(byte unused) {
        this();
    }
}
