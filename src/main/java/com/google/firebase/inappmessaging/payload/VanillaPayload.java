package com.google.firebase.inappmessaging.payload;

public final class VanillaPayload
    extends com.google.c.ac<VanillaPayload, VanillaPayloadBuilder>
    implements MessageOrBuilder {
  static final VanillaPayload DEFAULT_INSTANCE;
  static {
    VanillaPayload vanillaPayload = new VanillaPayload();
    DEFAULT_INSTANCE = vanillaPayload;
    vanillaPayload.u();
  }

  private String title_;
  private String body_;
  private long startTimeMillis_;
  private long endTimeMillis_;
  private String imageUrl_;

  private VanillaPayload() {
    title_ = "";
    body_ = "";
    imageUrl_ = "";
  }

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
  public final void a(com.google.c.r output) throws java.io.IOException {
    if (!title_.isEmpty()) {
      output.a(1, getTitle());
    }
    if (!body_.isEmpty()) {
      output.a(2, body_);
    }
    // A zero time is the default and is not written, so 0 cannot be told apart from unset.
    if (startTimeMillis_ != 0L) {
      output.a(3, startTimeMillis_);
    }
    if (endTimeMillis_ != 0L) {
      output.a(4, endTimeMillis_);
    }
    if (!imageUrl_.isEmpty()) {
      output.a(5, getImageUrl());
    }
  }

  @Override
  public final int a() {
    int size = c;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!title_.isEmpty()) {
      size += com.google.c.r.b(1, getTitle());
    }
    if (!body_.isEmpty()) {
      size += com.google.c.r.b(2, body_);
    }
    if (startTimeMillis_ != 0L) {
      // Size of a varint-encoded 64-bit value under field 3, matching the plain long write.
      size += com.google.c.r
          .d(3, startTimeMillis_);
    }
    if (endTimeMillis_ != 0L) {
      size += com.google.c.r
          .d(4, endTimeMillis_);
    }
    if (!imageUrl_.isEmpty()) {
      size += com.google.c.r.b(5, getImageUrl());
    }
    c = size;
    return size;
  }

  public static com.google.c.bi<VanillaPayload> getParser() {
    return DEFAULT_INSTANCE.r();
  }

  @Override
  protected final Object a(
      com.google.c.an method, Object arg0, Object arg1) {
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
          com.google.c.ao visitor = (com.google.c.ao) arg0;
          VanillaPayload other = (VanillaPayload) arg1;
          title_ = visitor.a(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          body_ = visitor.a(!body_.isEmpty(), body_,
              !other.body_.isEmpty(), other.body_);
          // A zero time counts as unset, so it never overrides a non-zero one in a merge.
          startTimeMillis_ = visitor.a(startTimeMillis_ != 0L, startTimeMillis_,
              other.startTimeMillis_ != 0L, other.startTimeMillis_);
          endTimeMillis_ = visitor.a(endTimeMillis_ != 0L, endTimeMillis_,
              other.endTimeMillis_ != 0L, other.endTimeMillis_);
          imageUrl_ = visitor.a(!imageUrl_.isEmpty(), imageUrl_,
              !other.imageUrl_.isEmpty(), other.imageUrl_);
          com.google.c.am unknownFields = com.google.c.am.a;
          return this;
      }
      case MERGE_FROM_STREAM:
        {
          com.google.c.p input = (com.google.c.p) arg0;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.a();
              switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default:
                    {
                      if (!input.b(tag)) {
                        done = true;
                      }
                      break;
                    }
                  case 10:
                    {
                      java.lang.String s = input.l();

                      title_ = s;
                      break;
                    }
                  case 18:
                    {
                      java.lang.String s = input.l();

                      body_ = s;
                      break;
                    }
                  // Field 3, varint: 3 << 3 = 24; field 4 gives 32.
                  case 24:
                    {

                      startTimeMillis_ = input.f();
                      break;
                    }
                  case 32:
                    {

                      endTimeMillis_ = input.f();
                      break;
                    }
                  case 42:
                    {
                      java.lang.String s = input.l();

                      imageUrl_ = s;
                      break;
                    }
                }
              }
            } catch (com.google.c.at e) {
              throw new RuntimeException(e.a(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.c.at(e.getMessage()).a(this));
            }
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          if (PARSER == null) {
            synchronized (VanillaPayload.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.c.af<>(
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

  private static volatile com.google.c.bi<VanillaPayload> PARSER;
}
