/*
 * Builds EventTrigger values through the protobuf-lite builder, starting from the trigger's
 * default instance.
 */
package com.google.firebase.inappmessaging.payload;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for EventTrigger. Each setter copies the instance on first write.
 */
public final class EventBuilder extends GeneratedMessageLite.Builder<EventTrigger, EventBuilder>
        implements MessageOrBuilder {
    private EventBuilder() {
        super(EventTrigger.DEFAULT_INSTANCE);
    }

    EventBuilder(byte unused) {
        this();
    }

    public final EventBuilder setLabel(String value) {
        // copyOnWrite copies the shared instance before its first change, so messages already
        // built from this builder are not altered.
        copyOnWrite();
        EventTrigger.setLabel(instance, value);
        return this;
    }
}
