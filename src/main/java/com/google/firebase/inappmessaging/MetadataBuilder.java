/*
 * Builder for Metadata: each setter calls copyOnWrite before the first change so the message it
 * wraps is not altered in place, then hands the assignment to a static helper on Metadata and
 * returns this for chaining.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class MetadataBuilder extends GeneratedMessageLite.Builder<Metadata, MetadataBuilder>
        implements MessageOrBuilder {
    private MetadataBuilder() {
        super(Metadata.DEFAULT_INSTANCE);
    }

    MetadataBuilder(byte unused) {
        this();
    }

    public final MetadataBuilder setTitle(String value) {
        copyOnWrite();
        Metadata.access$2900((Metadata) instance, value);
        return this;
    }

    public final MetadataBuilder setBody(String value) {
        copyOnWrite();
        Metadata.access$3000((Metadata) instance, value);
        return this;
    }
}
