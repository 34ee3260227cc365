package com.google.firebase.inappmessaging.payload;

public final class ExperimentalPayload
    extends com.google.c.ac<ExperimentalPayload, ExperimentalPayloadBuilder>
    implements MessageOrBuilder {
  static final ExperimentalPayload DEFAULT_INSTANCE;
  static {
    ExperimentalPayload experimentalPayload = new ExperimentalPayload();
    DEFAULT_INSTANCE = experimentalPayload;
    experimentalPayload.u();
  }

  private String text_;
  private ExperimentalStyle style_;

  private ExperimentalPayload() {
    text_ = "";
  }

  private ExperimentalStyle getStyle() {
    return style_ == null ? ExperimentalStyle.getDefaultInstance() : style_;
  }

  @Override
  public final void a(com.google.c.r output) throws java.io.IOException {
    // An empty string is the default and is not written, so a default text costs zero bytes on the
    // wire.
    if (!text_.isEmpty()) {
      output.a(1, text_);
    }
    if (style_ != null) {
      output.a(2, getStyle());
    }
  }

  @Override
  public final int a() {
    // The size is cached in c; -1 means not yet computed, so any later field change must not leave
    // a stale cached value.
    int size = c;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!text_.isEmpty()) {
      size += com.google.c.r.b(1, text_);
    }
    if (style_ != null) {
      size += com.google.c.r.b(2, getStyle());
    }
    c = size;
    return size;
  }

  public static com.google.c.bi<ExperimentalPayload> getParser() {
    return DEFAULT_INSTANCE.r();
  }

  @Override
  protected final Object a(
      com.google.c.an method, Object arg0, Object arg1) {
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
          com.google.c.ao visitor = (com.google.c.ao) arg0;
          ExperimentalPayload other = (ExperimentalPayload) arg1;
          // A side counts as set only when its text is non-empty, so an empty string can never
          // override a non-empty one.
          text_ = visitor.a(!text_.isEmpty(), text_,
              !other.text_.isEmpty(), other.text_);
          style_ = visitor.a(style_, other.style_);
          com.google.c.am unknownFields = com.google.c.am.a;
          return this;
      }
      case MERGE_FROM_STREAM:
        {
          com.google.c.p input = (com.google.c.p) arg0;
          com.google.c.y extRegistry = (com.google.c.y) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag is field number shifted left three bits plus wire type: field 1
              // length-delimited gives 10, field 2 gives 18.
              int tag = input.a();
              switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default:
                    {
                      // Unknown fields are skipped; a false return ends the loop as if end of
                      // input had been reached.
                      if (!input.b(tag)) {
                        done = true;
                      }
                      break;
                    }
                  case 10:
                    {
                      java.lang.String s = input.l();

                      text_ = s;
                      break;
                    }
                  case 18:
                    {
                      // A repeated style field merges into the one already read instead of
                      // replacing it.
                      ExperimentalStyleBuilder subBuilder = null;
                      if (style_ != null) {
                        subBuilder = style_.w();
                      }
                      style_ = input.a(ExperimentalStyle.getParser(), extRegistry);
                      if (subBuilder != null) {
                        subBuilder.b(style_);
                        style_ = subBuilder.e();
                      }
                      break;
                    }
                }
              }
            } catch (com.google.c.at e) {
              // Parse failures escape as unchecked exceptions that carry this partly filled
              // message.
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
          // Double-checked creation of the shared parser; PARSER being volatile keeps other
          // threads from seeing a half-built one.
          if (PARSER == null) {
            synchronized (ExperimentalPayload.class) {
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

  private static volatile com.google.c.bi<ExperimentalPayload> PARSER;
}
