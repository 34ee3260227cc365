package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Text, used by the protobuf runtime when merging.
 */
public final class TextBuilder extends GeneratedMessageLite.Builder<Text, TextBuilder>
        implements MessageOrBuilder {
    private TextBuilder() {
        super(Text.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument only separates this constructor from the private one.
     */
    TextBuilder(byte unused) {
        this();
    }
}
