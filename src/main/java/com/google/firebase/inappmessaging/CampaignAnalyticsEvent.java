/*
 * Holds one campaign analytics event as a protobuf-lite message and converts it to and from the
 * wire format. The static access$ helpers take an event as their first argument, assign a field
 * and record that it is present. getSerializedSize and writeTo use the same presence tests to emit
 * set fields in field-number order. The four enum-valued fields share one slot, oneofValue, with
 * eventCase naming the field number it holds, so setting one replaces another. dynamicMethod is
 * the entry point the protobuf runtime calls to create instances and builders, merge and parse,
 * and the frozen DEFAULT_INSTANCE seeds builders and the parser.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.payload.MessageOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class CampaignAnalyticsEvent
        extends GeneratedMessageLite<CampaignAnalyticsEvent, CampaignAnalyticsEventBuilder>
        implements MessageOrBuilder {
    /**
     * Shared empty, immutable instance; newBuilder, GET_DEFAULT_INSTANCE and the parser all start
     * from or return it.
     */
    static final CampaignAnalyticsEvent DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<CampaignAnalyticsEvent> PARSER;
    /**
     * Presence bits: 0x1 campaignId, 0x2 name, 0x4 metadata, 0x8 timestamp, 0x100 label, 0x200
     * count. The oneof fields record presence through eventCase instead.
     */
    int bitField;
    /**
     * Field number of the oneof member in oneofValue: 5 event type, 6 dismiss type, 7 render error
     * reason, 8 fetch error reason, 0 when none is set.
     */
    int eventCase;
    /**
     * Holds the chosen enum's wire number boxed as an Integer, not the enum constant; size and
     * write code cast it back with ((Integer) oneofValue).
     */
    Object oneofValue;
    long timestamp;
    Metadata metadata;
    private int count;
    String campaignId;
    String name;
    private String label;

    /**
     * Leaves bitField at 0 and eventCase at 0, so a new instance has no known field present and
     * encodes none.
     */
    private CampaignAnalyticsEvent() {
        eventCase = 0;
        campaignId = "";
        name = "";
        label = "";
    }

    /**
     * Any long counts as present once set, including 0, because writeTo tests bit 0x8 rather than
     * the value.
     */
    static void access$2900(CampaignAnalyticsEvent event, long value) {
        event.bitField |= 0x8;
        event.timestamp = value;
    }

    /**
     * Stores the number, not the constant, and moves eventCase to 6, which drops any event type,
     * render or fetch reason held before. A null value throws before anything changes.
     */
    static void access$3000(CampaignAnalyticsEvent event, DismissType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event.eventCase = 6;
        event.oneofValue = value.getNumber();
    }

    /**
     * Same as the dismiss setter but selects field 5; e.g. a dismiss type held earlier is
     * replaced.
     */
    static void access$3100(CampaignAnalyticsEvent event, EventType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event.eventCase = 5;
        event.oneofValue = value.getNumber();
    }

    /**
     * Selects field 7 and replaces whichever oneof member was set.
     */
    static void access$3200(CampaignAnalyticsEvent event, RenderErrorReason value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event.eventCase = 7;
        event.oneofValue = value.getNumber();
    }

    /**
     * Null is rejected rather than clearing the field; bit 0x4 makes writeTo emit field 3.
     */
    static void access$3300(CampaignAnalyticsEvent event, Metadata value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event.metadata = value;
        event.bitField |= 0x4;
    }

    /**
     * Presence comes from bit 0x1, so even an empty string is written as field 1 once set.
     */
    static void access$3400(CampaignAnalyticsEvent event, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event.bitField |= 0x1;
        event.campaignId = value;
    }

    /**
     * Each call returns a fresh builder copied from the empty default instance.
     */
    public static CampaignAnalyticsEventBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Bit 0x2 marks name for field 2; as with campaignId, an empty string still counts as set.
     */
    static void access$3500(CampaignAnalyticsEvent event, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event.bitField |= 0x2;
        event.name = value;
    }

    private boolean hasCampaignId() {
        return (bitField & 0x1) == 0x1;
    }

    private boolean hasName() {
        return (bitField & 0x2) == 0x2;
    }

    /**
     * Falls back to Metadata's default instance so size and write code never receive null.
     */
    private Metadata getMetadata() {
        return metadata == null ? Metadata.getDefaultInstance() : metadata;
    }

    private boolean hasTimestamp() {
        return (bitField & 0x8) == 0x8;
    }

    /**
     * Label presence is bit 0x100 and count presence bit 0x200.
     */
    private boolean hasLabel() {
        return (bitField & 0x100) == 0x100;
    }

    private boolean hasCount() {
        return (bitField & 0x200) == 0x200;
    }

    /**
     * Sums the encoded size of each present field plus the unknown fields kept from parsing, with
     * the same tests and order as writeTo.
     */
    @Override
    public final int getSerializedSize() {
        // -1 marks the size as not yet computed; otherwise the cached value is returned without
        // recounting.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if ((bitField & 0x1) == 0x1) {
            n += CodedOutputStream.computeStringSize(1, campaignId);
        }
        if ((bitField & 0x2) == 0x2) {
            n += CodedOutputStream.computeStringSize(2, name);
        }
        if ((bitField & 0x4) == 0x4) {
            n += CodedOutputStream.computeMessageSize(3, getMetadata());
        }
        if ((bitField & 0x8) == 0x8) {
            n += CodedOutputStream.computeInt64Size(4, timestamp);
        }
        // At most one of these four branches matches, since eventCase holds a single number.
        if (eventCase == 5) {
            n += CodedOutputStream.computeEnumSize(5, ((Integer) oneofValue).intValue());
        }
        if (eventCase == 6) {
            n += CodedOutputStream.computeEnumSize(6, ((Integer) oneofValue).intValue());
        }
        if (eventCase == 7) {
            n += CodedOutputStream.computeEnumSize(7, ((Integer) oneofValue).intValue());
        }
        if (eventCase == 8) {
            n += CodedOutputStream.computeEnumSize(8, ((Integer) oneofValue).intValue());
        }
        if ((bitField & 0x100) == 0x100) {
            n += CodedOutputStream.computeStringSize(9, label);
        }
        if ((bitField & 0x200) == 0x200) {
            n += CodedOutputStream.computeInt32Size(10, count);
        }
        // Unknown fields collected by parseUnknownField and mergeVarintField add to the size so
        // they are re-emitted by writeTo.
        n += unknownFields.getSerializedSize();
        memoizedSerializedSize = n;
        return n;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
            Object arg1) {
        // Requests not listed below throw UnsupportedOperationException.
        switch (method) {
        default:
            throw new UnsupportedOperationException();
        case NEW_MUTABLE_INSTANCE:
            return new CampaignAnalyticsEvent();
        case NEW_BUILDER:
            return new CampaignAnalyticsEventBuilder((byte) 0);
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        // Combines other into this one field at a time through the visitor; scalar and string
        // calls pass both presence flags so the visitor can pick which value wins.
        case VISIT: {
            Visitor visitor = (Visitor) arg0;
            CampaignAnalyticsEvent other = (CampaignAnalyticsEvent) arg1;
            campaignId = visitor
                    .visitString(hasCampaignId(), campaignId, other.hasCampaignId(),
                            other.campaignId);
            name = visitor.visitString(hasName(), name, other.hasName(),
                    other.name);
            // Metadata passes the raw references, null meaning absent, rather than presence bits.
            metadata = visitor.visitMessage(metadata, other.metadata);
            timestamp = visitor
                    .visitLong(hasTimestamp(), timestamp, other.hasTimestamp(),
                            other.timestamp);
            label = visitor.visitString(hasLabel(), label, other.hasLabel(), other.label);
            count = visitor.visitInt(hasCount(), count, other.hasCount(), other.count);
            // Driven by other's case, so only the member other holds is visited; eventCase == n
            // tells the visitor whether this already holds that same member.
            switch (EventCase.forNumber(other.eventCase)) {
            case EVENT_TYPE:
                oneofValue = visitor
                        .visitOneofInt(eventCase == 5, oneofValue,
                                other.oneofValue);
                break;
            case DISMISS_TYPE:
                oneofValue = visitor
                        .visitOneofInt(eventCase == 6, oneofValue,
                                other.oneofValue);
                break;
            case RENDER_ERROR_REASON:
                oneofValue = visitor
                        .visitOneofInt(eventCase == 7, oneofValue,
                                other.oneofValue);
                break;

            case FETCH_ERROR_REASON:
                oneofValue = visitor
                        .visitOneofInt(eventCase == 8, oneofValue,
                                other.oneofValue);
                break;
            case EVENT_NOT_SET:
                visitor.visitOneofNotSet(eventCase != 0);
            }
            // Only a merge adopts other's presence bits and its oneof case. Example: this holds a
            // dismiss type (6) and other an event type (5), so eventCase becomes 5; if other's
            // case is 0, this keeps its own member.
            if ((visitor == MergeFromVisitor.INSTANCE)) {
                int i = other.eventCase;
                if (i != 0) {
                    eventCase = i;
                }
                bitField |= other.bitField;
            }
            return this;
        }
        // Reads tags until the stream ends (tag 0) or parseUnknownField refuses one. A tag is the
        // field number shifted left three bits plus the wire type: 10 is field 1 length-delimited,
        // 32 is field 4 varint, 80 is field 10 varint.
        case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            boolean done = false;
            parseLoop: while (!done) {
                int tag;
                try {
                    tag = input.readTag();
                    switch (tag) {
                    default:
                        // Unrecognised fields are kept in unknownFields so writeTo writes them
                        // back; a false return ends the loop.
                        if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                        continue parseLoop;
                    case 0:
                        done = true;
                        continue parseLoop;
                    // A repeated string field overwrites the earlier value, so the last occurrence
                    // wins.
                    case 10:
                        campaignId = input.readString();
                        bitField |= 0x1;
                        continue parseLoop;
                    case 18:
                        name = input.readString();
                        bitField |= 0x2;
                        continue parseLoop;
                    // If metadata is already present, the newly read message is merged into the
                    // existing one instead of replacing it.
                    case 26: {
                        MetadataBuilder subBuilder = null;
                        if ((bitField & 0x4) == 4) {
                            subBuilder = metadata.toBuilder();
                        }
                        metadata = ((Metadata)input
                                .readMessage(Metadata.parser(), extensionRegistry));
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(metadata);
                            metadata = ((Metadata)subBuilder
                                    .buildPartial());
                        }
                        bitField |= 0x4;
                        continue parseLoop;
                    }
                    case 32:
                        bitField |= 0x8;
                        timestamp = input.readInt64();
                        continue parseLoop;

                    // An enum number no constant matches is kept as an unknown varint under field
                    // 5 and leaves the current oneof member unchanged. For example, 9 is not an
                    // EventType number (0, 1, 2), so it goes to unknownFields. The local tag is
                    // reused here to hold the enum value.
                    case 40:
                        tag = input.readEnum();
                        if (EventType.forNumber(tag)
                                == null) {
                            super.mergeVarintField(5, tag);
                        } else {
                            oneofValue = Integer
                                    .valueOf(tag);
                            eventCase = 5;
                        }
                        continue parseLoop;

                    // Tag 48 is field 6 varint; same handling as field 5, with DismissType numbers
                    // 0 to 3.
                    case 48:
                        tag = input.readEnum();
                        if (DismissType.forNumber(tag)
                                == null) {
                            super.mergeVarintField(6, tag);
                        } else {
                            oneofValue = Integer
                                    .valueOf(tag);
                            eventCase = 6;
                        }
                        continue parseLoop;
                    // Tag 56 is field 7 varint, checked against RenderErrorReason.
                    case 56:
                        tag = input.readEnum();
                        if (RenderErrorReason
                                .forNumber(tag) == null) {
                            super.mergeVarintField(7, tag);
                        } else {
                            oneofValue = Integer
                                    .valueOf(tag);
                            eventCase = 7;
                        }
                        continue parseLoop;
                    // Tag 64 is field 8 varint; this is where eventCase 8 gets set.
                    case 64:
                        tag = input.readEnum();
                        if (FetchErrorReason.forNumber(tag)
                                == null) {
                            super.mergeVarintField(8, tag);
                        } else {
                            oneofValue = Integer
                                    .valueOf(tag);
                            eventCase = 8;
                        }
                        continue parseLoop;
                    // Tag 74 is field 9 length-delimited.
                    case 74:
                        label = input.readString();
                        bitField |= 0x100;
                        continue parseLoop;
                    case 80:
                        bitField |= 0x200;
                        count = input.readInt32();
                        continue parseLoop;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave through a RuntimeException carrying this partly filled
                    // message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are turned into an InvalidProtocolBufferException with
                    // the same message before being wrapped.
                    throw new RuntimeException(new InvalidProtocolBufferException(e
                            .getMessage()).setUnfinishedMessage(this));
                }
            }
        }
        /** fall through */
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            // The unsynchronised check skips the lock once the parser exists; the second check
            // stops two threads that both saw null from each creating one.
            if ((PARSER == null)) {
                synchronized (CampaignAnalyticsEvent.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
            }
            return PARSER;
        }
    }

    /**
     * Writes present fields in ascending field number, matching getSerializedSize so the cached
     * size equals the bytes written; unknown fields come last.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField & 0x1) == 0x1) {
            output.writeString(1, campaignId);
        }
        if ((bitField & 0x2) == 0x2) {
            output.writeString(2, name);
        }
        if ((bitField & 0x4) == 0x4) {
            output.writeMessage(3, getMetadata());
        }
        if ((bitField & 0x8) == 0x8) {
            output.writeInt64(4, timestamp);
        }
        if (eventCase == 5) {
            output.writeEnum(5, ((Integer) oneofValue).intValue());
        }
        if (eventCase == 6) {
            output.writeEnum(6, ((Integer) oneofValue).intValue());
        }
        if (eventCase == 7) {
            output.writeEnum(7, ((Integer) oneofValue).intValue());
        }
        if (eventCase == 8) {
            output.writeEnum(8, ((Integer) oneofValue).intValue());
        }
        if ((bitField & 0x100) == 0x100) {
            output.writeString(9, label);
        }
        if ((bitField & 0x200) == 0x200) {
            output.writeInt32(10, count);
        }
        unknownFields.writeTo(output);
    }

    static {
        // Built once at class load and frozen by makeImmutable before any builder or parser can
        // use it.
        DEFAULT_INSTANCE = new CampaignAnalyticsEvent();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /** What happened to a shown message (field 5). */
    public enum EventType implements com.google.protobuf.Internal.EnumLite {
        UNKNOWN_EVENT_TYPE(0),
        IMPRESSION_EVENT_TYPE(1),
        CLICK_EVENT_TYPE(2);
        private final int value;

        EventType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /** Unknown numbers give null. */
        public static EventType forNumber(int value) {
            // values() returns a new array on each call, so every lookup allocates; the scan stops
            // at the first match.
            for (EventType c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return null;
        }
    }

    /** How a message was dismissed (field 6). */
    public enum DismissType implements com.google.protobuf.Internal.EnumLite {
        UNKNOWN_DISMISS_TYPE(0),
        AUTO(1),
        CLICK(2),
        SWIPE(3);
        private final int value;

        DismissType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /** Unknown numbers give null. */
        public static DismissType forNumber(int value) {
            // Scans the four constants, numbers 0 to 3.
            for (DismissType c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return null;
        }
    }

    /** Why a message could not be shown (field 7). */
    public enum RenderErrorReason implements com.google.protobuf.Internal.EnumLite {
        UNSPECIFIED_RENDER_ERROR(0),
        IMAGE_FETCH_ERROR(1),
        IMAGE_DISPLAY_ERROR(2);
        private final int value;

        RenderErrorReason(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /** Unknown numbers give null. */
        public static RenderErrorReason forNumber(int value) {
            // Scans the three constants, numbers 0 to 2.
            for (RenderErrorReason c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return null;
        }
    }

    /** Why the messages could not be fetched (field 8). */
    public enum FetchErrorReason implements com.google.protobuf.Internal.EnumLite {
        UNSPECIFIED_FETCH_ERROR(0),
        SERVER_ERROR(1),
        NETWORK_ERROR(2);
        private final int value;

        FetchErrorReason(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /** Unknown numbers give null. */
        public static FetchErrorReason forNumber(int value) {
            // Scans the three constants, numbers 0 to 2.
            for (FetchErrorReason c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return null;
        }
    }

    /** Which event field of the oneof is set; 0 means none. */
    public enum EventCase implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each number equals the field number of that oneof member, which is how VISIT turns
         * eventCase into a constant with forNumber; EVENT_NOT_SET is 0 to match an unset
         * eventCase.
         */
        EVENT_TYPE(5),
        DISMISS_TYPE(6),
        RENDER_ERROR_REASON(7),
        FETCH_ERROR_REASON(8),
        EVENT_NOT_SET(0);
        private final int value;

        EventCase(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /** Unknown numbers give null. */
        public static EventCase forNumber(int value) {
            for (EventCase c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return null;
        }
    }
}
