/*
 * Names which branch of MessagePayload's payload oneof is set, keyed by the stored case number.
 */
package com.google.firebase.inappmessaging.payload;

public enum PayloadCase
    implements com.google.protobuf.Internal.EnumLite {
  VANILLA_PAYLOAD(1),
  EXPERIMENTAL_PAYLOAD(2),
  /**
   * Declaration order differs from the numbers, so ordinal() is not the case number:
   * PAYLOAD_NOT_SET has ordinal 2 but number 0.
   */
  PAYLOAD_NOT_SET(0);
  private final int value;

  PayloadCase(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static PayloadCase forNumber(int value) {
    switch (value) {
      case 1: return VANILLA_PAYLOAD;
      case 2: return EXPERIMENTAL_PAYLOAD;
      case 0: return PAYLOAD_NOT_SET;
      default: return null;
    }
  }

  public static PayloadCase[] allValues() {
    return (PayloadCase[]) values().clone();
  }

}
