/*
 * Encodes a label string as field 1 and a 64-bit timestampMillis_ value as field 2 of a
 * protobuf-lite message. writeTo and getSerializedSize apply the same skip-if-default tests in the
 * same order, so the computed size matches the bytes written. dynamicMethod is the single hook the
 * protobuf-lite runtime calls to create instances and builders, merge, parse a stream and fetch
 * the parser. The frozen DEFAULT_INSTANCE is the starting point for newBuilder and for the parser.
 */
package com.google.firebase.inappmessaging.payload;

public final class EventTrigger
    extends com.google.protobuf.GeneratedMessageLite<EventTrigger, EventBuilder>
    implements MessageOrBuilder {
  static final EventTrigger DEFAULT_INSTANCE;
  static {
    EventTrigger eventTrigger = new EventTrigger();
    DEFAULT_INSTANCE = eventTrigger;
    eventTrigger.makeImmutable();
  }

  String label_;
  long timestampMillis_;

  private EventTrigger() {
    label_ = "";
  }

  /**
   * Rejects null so label_ is never null, which writeTo, getSerializedSize and VISIT rely on when
   * they call isEmpty.
   */
  static void setLabel(EventTrigger eventTrigger, String label) {
    if (label == null) {
      throw new NullPointerException();
    }
    eventTrigger.label_ = label;
  }

  public final String getLabel() {
    return label_;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Proto3 rule: an empty label or a zero timestamp is not written, so an unset field and one
    // holding its default encode the same way.
    if (!label_.isEmpty()) {
      output.writeString(1, getLabel());
    }
    if (timestampMillis_ != 0L) {
      output.writeInt64(2, timestampMillis_);
    }
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks the size as not yet computed; after the first call the cached value is returned
    // without reading the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!label_.isEmpty()) {
      // For label "abc" this adds 5 bytes: one tag byte, one length byte and three UTF-8 bytes.
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getLabel());
    }
    if (timestampMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, timestampMillis_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static EventBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static com.google.protobuf.Parser<EventTrigger> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        {
          return new EventTrigger();
        }
      case NEW_BUILDER:
        {
          return new EventBuilder((byte) 0);
        }
      case VISIT:
        {
          Visitor visitor = (Visitor) arg0;
          EventTrigger other = (EventTrigger) arg1;
          label_ = visitor.visitString(!label_.isEmpty(), label_,
              !other.label_.isEmpty(), other.label_);
          timestampMillis_ = visitor.visitLong(timestampMillis_ != 0L, timestampMillis_,
              other.timestampMillis_ != 0L, other.timestampMillis_);
          MergeFromVisitor unknownFields = MergeFromVisitor.INSTANCE;
          return this;
      }
      case MERGE_FROM_STREAM:
        {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input; any other tag is the field number shifted left
              // 3 bits plus the wire type.
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default:
                    {
                      if (!input.skipField(tag)) {
                        done = true;
                      }
                      break;
                    }
                  // 10 = (1 << 3) | 2, field 1 length-delimited; the bytes must be valid UTF-8,
                  // and a later occurrence replaces the earlier one.
                  case 10:
                    {
                      java.lang.String s = input.readStringRequireUtf8();

                      label_ = s;
                      break;
                    }
                  // 16 = (2 << 3) | 0, field 2 read as a varint.
                  case 16:
                    {

                      timestampMillis_ = input.readInt64();
                      break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Rethrown unchecked with this partly filled message attached to the exception.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
        }
      // The stream case has no return, so after the loop control falls into this case; the parsed
      // data stays in this while DEFAULT_INSTANCE is returned.
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          // Double-checked lazy creation: the volatile PARSER makes the unlocked read see a fully
          // built parser, and the re-check under the class lock stops a second one being built.
          if (PARSER == null) {
            synchronized (EventTrigger.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      case IS_INITIALIZED:
        {
          return DEFAULT_INSTANCE;
        }
      case MAKE_IMMUTABLE:
        {
          return null;
        }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile com.google.protobuf.Parser<EventTrigger> PARSER;
}
