/*
 * Protobuf-lite message with a title, body, image URL, footer and action URL. A nested message
 * counts as set when its reference is non-null and a string when it is non-empty, so there is no
 * bitField. dynamicMethod parses and merges, getSerializedSize and writeTo encode with the same
 * presence tests, and the getters return default instances in place of null. Unknown fields are
 * skipped while parsing and not kept.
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

public final class MessageContent extends GeneratedMessageLite<MessageContent, MessageContentBuilder>
        implements MessageOrBuilder {
    static final MessageContent DEFAULT_INSTANCE;
    private static volatile Parser<MessageContent> PARSER;
    /**
     * Field 1; null means absent.
     */
    private Text title;
    private Text body;
    /**
     * Field 3; the empty string stands for unset, so it is neither written nor passed to the
     * visitor as present.
     */
    private String imageUrl = "";
    private TextContent footer;
    private String actionUrl = "";

    /**
     * All defaults come from the field initialisers: null messages and empty strings.
     */
    private MessageContent() {
    }

    public static MessageContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MessageContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Unlike CampaignAnalyticsEvent there is no unknown-field term, since unknown fields are not
     * stored.
     */
    @Override
    public final int getSerializedSize() {
        // -1 marks not yet computed; after the first call the cached sum is returned.
        int n = memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (title != null) {
            n += CodedOutputStream.computeMessageSize(1, getTitle());
        }
        if (body != null) {
            n += CodedOutputStream.computeMessageSize(2, getBody());
        }
        // An empty imageUrl adds 0 bytes; "ab" adds 1 tag byte, 1 length byte and 2 content bytes,
        // 4 in all.
        if (!imageUrl.isEmpty()) {
            n += CodedOutputStream.computeStringSize(3, imageUrl);
        }
        if (footer != null) {
            n += CodedOutputStream.computeMessageSize(4, getFooter());
        }
        if (!actionUrl.isEmpty()) {
            n += CodedOutputStream.computeStringSize(5, actionUrl);
        }
        memoizedSerializedSize = n;
        return n;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            // Requests not listed throw UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
            case NEW_MUTABLE_INSTANCE:
                return new MessageContent();
            case NEW_BUILDER:
                return new MessageContentBuilder((byte) 0);
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            // Nested messages are visited as references, null meaning absent, and strings pass
            // non-empty as their presence flag.
            case VISIT:
                Visitor s = (Visitor) arg1;
                MessageContent o = (MessageContent) arg2;
                title = (Text)s.visitMessage(title, o.title);
                body = (Text)s.visitMessage(body, o.body);
                imageUrl = s.visitString(!imageUrl.isEmpty(), imageUrl, !o.imageUrl.isEmpty(), o.imageUrl);
                footer = (TextContent)s.visitMessage(footer, o.footer);
                actionUrl = s.visitString(!actionUrl.isEmpty(), actionUrl, !o.actionUrl.isEmpty(), o.actionUrl);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            // Tags are (field << 3) | 2 for these length-delimited fields: 10 title, 18 body, 26
            // imageUrl, 34 footer, 42 actionUrl.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // When a title is already present, the new one is merged into it
                                // instead of replacing it; body and footer follow the same
                                // pattern.
                                TextBuilder titleBuilder = null;
                                if (title != null) {
                                    titleBuilder = title.toBuilder();
                                }
                                title = (Text)input.readMessage(Text.parser(), extensionRegistry);
                                if (titleBuilder != null) {
                                    titleBuilder.mergeFrom(title);
                                    title = (Text)titleBuilder.buildPartial();
                                }
                                continue;
                            } else if (tag == 18) {
                                TextBuilder bodyBuilder = null;
                                if (body != null) {
                                    bodyBuilder = body.toBuilder();
                                }
                                body = (Text)input.readMessage(Text.parser(), extensionRegistry);
                                if (bodyBuilder != null) {
                                    bodyBuilder.mergeFrom(body);
                                    body = (Text)bodyBuilder.buildPartial();
                                }
                                continue;
                            } else if (tag == 26) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, whereas CampaignAnalyticsEvent uses readString.
                                imageUrl = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 34) {
                                TextContentBuilder footerBuilder = null;
                                if (footer != null) {
                                    footerBuilder = footer.toBuilder();
                                }
                                footer = (TextContent)input.readMessage(TextContent.parser(), extensionRegistry);
                                if (footerBuilder != null) {
                                    footerBuilder.mergeFrom(footer);
                                    footer = (TextContent)footerBuilder.buildPartial();
                                }
                                continue;
                            } else if (tag == 42) {
                                actionUrl = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached only for tag 0 or a field skipField refuses.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException carrying this partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                /** fall through */
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation, as in CampaignAnalyticsEvent.
                if (PARSER == null) {
                    synchronized (MessageContent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
    }

    /**
     * Emits fields 1 to 5 in order with the same tests as getSerializedSize, so the cached size
     * equals the bytes written.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (title != null) {
            output.writeMessage(1, getTitle());
        }
        if (body != null) {
            output.writeMessage(2, getBody());
        }
        if (!imageUrl.isEmpty()) {
            output.writeString(3, imageUrl);
        }
        if (footer != null) {
            output.writeMessage(4, getFooter());
        }
        if (!actionUrl.isEmpty()) {
            output.writeString(5, actionUrl);
        }
    }

    public final boolean hasTitle() {
        return title != null;
    }

    /**
     * Returns Text's default instance when unset, so callers get a message either way; hasTitle
     * tells the two apart.
     */
    public final Text getTitle() {
        return title == null ? Text.getDefaultInstance() : title;
    }

    public final boolean hasBody() {
        return body != null;
    }

    public final Text getBody() {
        return body == null ? Text.getDefaultInstance() : body;
    }

    /**
     * Returns "" when unset, since absence is stored as the empty string.
     */
    public final String getImageUrl() {
        return imageUrl;
    }

    public final boolean hasFooter() {
        return footer != null;
    }

    public final TextContent getFooter() {
        // Falls back to TextContent's default instance when unset.
        return footer == null ? TextContent.getDefaultInstance() : footer;
    }

    public final String getActionUrl() {
        return actionUrl;
    }

    static {
        // Built once at class load and frozen before builders or the parser use it.
        DEFAULT_INSTANCE = new MessageContent();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
