/*
 * Builder for MessageContent that starts from its frozen default instance and adds nothing beyond
 * GeneratedMessageLite.Builder.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class MessageContentBuilder
        extends GeneratedMessageLite.Builder<MessageContent, MessageContentBuilder>
        implements MessageOrBuilder {
    private MessageContentBuilder() {
        super(MessageContent.DEFAULT_INSTANCE);
    }

    /**
     * Used for NEW_BUILDER; the byte is ignored.
     */
    MessageContentBuilder(byte unused) {
        this();
    }
}
