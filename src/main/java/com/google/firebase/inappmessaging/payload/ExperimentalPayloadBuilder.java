/*
 * Builder for ExperimentalPayload that starts from its shared DEFAULT_INSTANCE; NEW_BUILDER
 * reaches it through the byte constructor.
 */
package com.google.firebase.inappmessaging.payload;

public final class ExperimentalPayloadBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<ExperimentalPayload, ExperimentalPayloadBuilder>
    implements MessageOrBuilder {

  private ExperimentalPayloadBuilder() {
    super(ExperimentalPayload.DEFAULT_INSTANCE);
  }

  ExperimentalPayloadBuilder(byte unused) {
    this();
  }
}
