/*
 * Stores a plain message as a protobuf-lite record: title (field 1), body (2), startTimeMillis_
 * and endTimeMillis_ (3, 4) and an image URL (5). Each field counts as present only when non-empty
 * or non-zero, a test shared by writeTo, getSerializedSize and the merge in VISIT, so a zero time
 * cannot be told apart from no time on the wire. MessagePayload holds it as the first branch of
 * its payload oneof, and VanillaPayloadBuilder starts from the DEFAULT_INSTANCE that
 * getDefaultInstance returns.
 */
package com.google.firebase.inappmessaging.payload;

public final class VanillaPayload
    extends com.google.protobuf.GeneratedMessageLite<VanillaPayload, VanillaPayloadBuilder>
    implements MessageOrBuilder {
  static final VanillaPayload DEFAULT_INSTANCE;
  static {
    VanillaPayload vanillaPayload = new VanillaPayload();
    DEFAULT_INSTANCE = vanillaPayload;
    vanillaPayload.makeImmutable();
  }

  private String title_;
  private String body_;
  /**
   * 0 stands for unset in writeTo, getSerializedSize and VISIT.
   */
  private long startTimeMillis_;
  private long endTimeMillis_;
  private String imageUrl_;

  /**
   * Strings start empty rather than null, which the isEmpty presence tests depend on; the longs
   * start at 0.
   */
  private VanillaPayload() {
    title_ = "";
    body_ = "";
    imageUrl_ = "";
  }

  /**
   * The shared frozen instance, also what MessagePayload returns when its oneof holds no vanilla
   * branch.
   */
  public static VanillaPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final String getTitle() {
    return title_;
  }

  public final long getStartTimeMillis() {
    return startTimeMillis_;
  }

  public final long getEndTimeMillis() {
    return endTimeMillis_;
  }

  public final String getImageUrl() {
    return imageUrl_;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (!title_.isEmpty()) {
      output.writeString(1, getTitle());
    }
    if (!body_.isEmpty()) {
      output.writeString(2, body_);
    }
    // A negative time is still written; as an int64 varint it takes 10 bytes plus the tag byte.
    if (startTimeMillis_ != 0L) {
      output.writeInt64(3, startTimeMillis_);
    }
    if (endTimeMillis_ != 0L) {
      output.writeInt64(4, endTimeMillis_);
    }
    if (!imageUrl_.isEmpty()) {
      output.writeString(5, getImageUrl());
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!title_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getTitle());
    }
    if (!body_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(2, body_);
    }
    if (startTimeMillis_ != 0L) {
      // startTimeMillis_ = 1000 adds 3 bytes: one tag byte and a two-byte varint, since 1000 needs
      // 10 bits and each varint byte carries 7.
      size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, startTimeMillis_);
    }
    if (endTimeMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, endTimeMillis_);
    }
    if (!imageUrl_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getImageUrl());
    }
    // Cached so later calls, including the one computeMessageSize makes when MessagePayload sizes
    // its oneof, return without recomputing.
    memoizedSerializedSize = size;
    return size;
  }

  public static com.google.protobuf.Parser<VanillaPayload> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        {
          return new VanillaPayload();
        }
      case NEW_BUILDER:
        {
          return new VanillaPayloadBuilder((byte) 0);
        }
      case VISIT:
        {
          Visitor visitor = (Visitor) arg0;
          VanillaPayload other = (VanillaPayload) arg1;
          // A merge takes each non-empty or non-zero field from other and keeps the current value
          // otherwise; merging title "B" with an empty body into title "A", body "x" gives "B" and
          // "x".
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          body_ = visitor.visitString(!body_.isEmpty(), body_,
              !other.body_.isEmpty(), other.body_);
          startTimeMillis_ = visitor.visitLong(startTimeMillis_ != 0L, startTimeMillis_,
              other.startTimeMillis_ != 0L, other.startTimeMillis_);
          endTimeMillis_ = visitor.visitLong(endTimeMillis_ != 0L, endTimeMillis_,
              other.endTimeMillis_ != 0L, other.endTimeMillis_);
          imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
              !other.imageUrl_.isEmpty(), other.imageUrl_);
          MergeFromVisitor unknownFields = MergeFromVisitor.INSTANCE;
          return this;
      }
      case MERGE_FROM_STREAM:
        {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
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
                  // Tags 10, 18 and 42 are the three strings (fields 1, 2 and 5,
                  // length-delimited); each must decode as UTF-8, and a later occurrence replaces
                  // the earlier one.
                  case 10:
                    {
                      java.lang.String s = input.readStringRequireUtf8();

                      title_ = s;
                      break;
                    }
                  case 18:
                    {
                      java.lang.String s = input.readStringRequireUtf8();

                      body_ = s;
                      break;
                    }
                  // 24 = (3 << 3) | 0 and, below, 32 = (4 << 3) | 0: the two times as varints.
                  case 24:
                    {

                      startTimeMillis_ = input.readInt64();
                      break;
                    }
                  case 32:
                    {

                      endTimeMillis_ = input.readInt64();
                      break;
                    }
                  case 42:
                    {
                      java.lang.String s = input.readStringRequireUtf8();

                      imageUrl_ = s;
                      break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Rethrown unchecked; the attached message is this instance as far as it was filled.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
        }
      // Reached by fall-through after parsing, returning the shared default, not this.
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          // Created lazily once; the volatile field and the re-check under the class lock keep
          // threads from building two parsers or seeing one half-built.
          if (PARSER == null) {
            synchronized (VanillaPayload.class) {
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

  private static volatile com.google.protobuf.Parser<VanillaPayload> PARSER;
}
