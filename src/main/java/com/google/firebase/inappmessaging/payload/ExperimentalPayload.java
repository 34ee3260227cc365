/*
 * Carries a text string as field 1 and an optional nested ExperimentalStyle message as field 2 in
 * protobuf-lite form. Presence is tested differently per kind: text counts as set when non-empty,
 * style when the reference is non-null, and writeTo, getSerializedSize and both dynamicMethod
 * paths use these same tests. When field 2 appears more than once in a stream, the copies are
 * merged rather than replaced.
 */
package com.google.firebase.inappmessaging.payload;

public final class ExperimentalPayload
    extends com.google.protobuf.GeneratedMessageLite<ExperimentalPayload, ExperimentalPayloadBuilder>
    implements MessageOrBuilder {
  static final ExperimentalPayload DEFAULT_INSTANCE;
  static {
    ExperimentalPayload experimentalPayload = new ExperimentalPayload();
    DEFAULT_INSTANCE = experimentalPayload;
    experimentalPayload.makeImmutable();
  }

  private String text_;
  /**
   * Null means unset; getStyle substitutes ExperimentalStyle's default instance so readers get a
   * message, not null.
   */
  private ExperimentalStyle style_;

  private ExperimentalPayload() {
    text_ = "";
  }

  private ExperimentalStyle getStyle() {
    return style_ == null ? ExperimentalStyle.getDefaultInstance() : style_;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (!text_.isEmpty()) {
      output.writeString(1, text_);
    }
    // Tests the field, not getStyle, so a style that was set but holds only defaults is still
    // written as an empty nested message, while an unset one is left out.
    if (style_ != null) {
      output.writeMessage(2, getStyle());
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!text_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, text_);
    }
    if (style_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested style's own serialized
      // size.
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getStyle());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static com.google.protobuf.Parser<ExperimentalPayload> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        {
          return new ExperimentalPayload();
        }
      case NEW_BUILDER:
        {
          return new ExperimentalPayloadBuilder((byte) 0);
        }
      case VISIT:
        {
          Visitor visitor = (Visitor) arg0;
          ExperimentalPayload other = (ExperimentalPayload) arg1;
          text_ = visitor.visitString(!text_.isEmpty(), text_,
              !other.text_.isEmpty(), other.text_);
          // On a merge, a style present on both sides is merged field by field; if only other has
          // one, other's is taken as it is.
          style_ = visitor.visitMessage(style_, other.style_);
          MergeFromVisitor unknownFields = MergeFromVisitor.INSTANCE;
          return this;
      }
      case MERGE_FROM_STREAM:
        {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          // Handed to readMessage so the nested style is parsed with the same extension registry.
          com.google.protobuf.ExtensionRegistryLite extRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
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
                  case 10:
                    {
                      java.lang.String s = input.readStringRequireUtf8();

                      text_ = s;
                      break;
                    }
                  // 18 = (2 << 3) | 2: field 2 as a length-delimited nested message.
                  case 18:
                    {
                      ExperimentalStyleBuilder subBuilder = null;
                      // If a style was already read, a builder over it is kept so the new
                      // occurrence merges in; a first copy setting one field and a second setting
                      // another yield one style holding both.
                      if (style_ != null) {
                        subBuilder = style_.toBuilder();
                      }
                      style_ = input.readMessage(ExperimentalStyle.getParser(), extRegistry);
                      if (subBuilder != null) {
                        subBuilder.mergeFrom(style_);
                        // buildPartial skips the initialization check that build would perform.
                        style_ = subBuilder.buildPartial();
                      }
                      break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Rethrown unchecked with this partly parsed payload attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
        }
      // Parsing falls through to this case after the loop, returning the shared default while the
      // parsed data stays in this.
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          // Lazily built once; the volatile field and the re-check under the class lock keep
          // threads from creating two parsers.
          if (PARSER == null) {
            synchronized (ExperimentalPayload.class) {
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

  private static volatile com.google.protobuf.Parser<ExperimentalPayload> PARSER;
}
