/*
 * Fluent builder that edits a CampaignAnalyticsEvent one field at a time. Each setter first calls
 * copyOnWrite and then passes the builder's current instance and the new value to a static
 * accessor on CampaignAnalyticsEvent, which stores the field. Every setter returns the builder so
 * calls chain, and the library's build() then yields the edited message.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for CampaignAnalyticsEvent. Each setter copies the instance on first write, so messages
 * already built are never changed.
 */
public final class CampaignAnalyticsEventBuilder
        extends GeneratedMessageLite.Builder<CampaignAnalyticsEvent, CampaignAnalyticsEventBuilder>
        implements MessageOrBuilder {
    private CampaignAnalyticsEventBuilder() {
        // Gives the library builder the shared default instance as the prototype for the message
        // this builder edits.
        super(CampaignAnalyticsEvent.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument only separates this constructor from the private one.
     */
    CampaignAnalyticsEventBuilder(byte unused) {
        this();
    }

    public final CampaignAnalyticsEventBuilder setClientTimestampMillis(long value) {
        // This call has to come before every write. It separates the instance being edited from
        // any message the builder has already handed out.
        copyOnWrite();
        CampaignAnalyticsEvent.access$2900(instance, value);
        return this;
    }

    public final CampaignAnalyticsEventBuilder setDismissType(CampaignAnalyticsEvent.DismissType value) {
        copyOnWrite();
        CampaignAnalyticsEvent.access$3000(instance, value);
        return this;
    }

    public final CampaignAnalyticsEventBuilder setEventType(CampaignAnalyticsEvent.EventType value) {
        copyOnWrite();
        CampaignAnalyticsEvent.access$3100(instance, value);
        return this;
    }

    public final CampaignAnalyticsEventBuilder setRenderErrorReason(CampaignAnalyticsEvent.RenderErrorReason value) {
        copyOnWrite();
        CampaignAnalyticsEvent.access$3200(instance, value);
        return this;
    }

    public final CampaignAnalyticsEventBuilder setMetadata(Metadata value) {
        copyOnWrite();
        CampaignAnalyticsEvent.access$3300(instance, value);
        return this;
    }

    public final CampaignAnalyticsEventBuilder setCampaignId(String value) {
        copyOnWrite();
        CampaignAnalyticsEvent.access$3400(instance, value);
        return this;
    }

    public final CampaignAnalyticsEventBuilder setName(String value) {
        copyOnWrite();
        CampaignAnalyticsEvent.access$3500(instance, value);
        return this;
    }
}
