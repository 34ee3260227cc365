/*
 * Builder for TextContent that starts from its frozen default instance and adds no setters beyond
 * GeneratedMessageLite.Builder.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class TextContentBuilder extends GeneratedMessageLite.Builder<TextContent, TextContentBuilder>
        implements MessageOrBuilder {
    private TextContentBuilder() {
        super(TextContent.DEFAULT_INSTANCE);
    }

    TextContentBuilder(byte unused) {
        this();
    }
}
