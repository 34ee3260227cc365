/*
 * Builder for VanillaPayload that starts from getDefaultInstance(); NEW_BUILDER reaches it through
 * the byte constructor.
 */
package com.google.firebase.inappmessaging.payload;

public final class VanillaPayloadBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<VanillaPayload, VanillaPayloadBuilder>
    implements MessageOrBuilder {

  private VanillaPayloadBuilder() {
    super(VanillaPayload.getDefaultInstance());
  }

  VanillaPayloadBuilder(byte unused) {
    this();
  }
}
