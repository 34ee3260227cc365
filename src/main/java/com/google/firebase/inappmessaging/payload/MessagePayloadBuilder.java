/*
 * Builder for MessagePayload seeded with MessagePayload.DEFAULT_INSTANCE; NEW_BUILDER creates it
 * through the byte constructor.
 */
package com.google.firebase.inappmessaging.payload;

public final class MessagePayloadBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<MessagePayload, MessagePayloadBuilder>
    implements MessageOrBuilder {

  private MessagePayloadBuilder() {
    super(MessagePayload.DEFAULT_INSTANCE);
  }

  MessagePayloadBuilder(byte unused) {
    this();
  }
}
