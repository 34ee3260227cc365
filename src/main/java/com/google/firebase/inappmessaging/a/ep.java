package com.google.firebase.inappmessaging.a;

import java.io.IOException;

/** Message with three string fields */
public final class ep extends com.google.c.ac<ep, er> implements e {
    private static volatile com.google.c.bi<ep> h;
    static final ep g = new ep();
    String d = "";
    String e = "";
    String f = "";

    static {
        g.u();
    }

    private ep() {
    }

    /**
     * Setters reject null because an absent string is stored as "" and never as null.
     */
    static void access$2900(ep message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.d = value;
    }

    static void access$3000(ep message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.e = value;
    }

    static void access$3100(ep message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.f = value;
    }

    public static er b() {
        return g.w();
    }

    @Override
    public final int a() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Proto3 rule: an empty string is the default and is not written, so it also costs no
        // bytes.
        if (!this.d.isEmpty()) {
            size = 0 + com.google.c.r.b(1, this.d);
        }
        if (!this.e.isEmpty()) {
            size += com.google.c.r.b(2, this.e);
        }
        if (!this.f.isEmpty()) {
            size += com.google.c.r.b(3, this.f);
        }
        this.c = size;
        return size;
    }

    @Override
    public final void a(com.google.c.r output) throws IOException {
        if (!this.d.isEmpty()) {
            output.a(1, this.d);
        }
        if (!this.e.isEmpty()) {
            output.a(2, this.e);
        }
        if (!this.f.isEmpty()) {
            output.a(3, this.f);
        }
    }

    @Override
    protected final Object a(com.google.c.an method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return g;
            case VISIT: {
                com.google.c.ao visitor = (com.google.c.ao) primary;
                ep other = (ep) secondary;
                // The visitor takes a presence flag for each side; non-empty counts as set, so an
                // empty incoming string leaves the current value alone on merge.
                this.d = visitor.a(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
                this.e = visitor.a(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                this.f = visitor.a(!this.f.isEmpty(), this.f, !other.f.isEmpty(), other.f);
                if (visitor == com.google.c.am.a) {
                    // no presence bits to merge
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.c.p input = (com.google.c.p) primary;
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.d = input.l();
                        } else if (tag == 18) {
                            this.e = input.l();
                        } else if (tag == 26) {
                            this.f = input.l();
                        } else if (input.b(tag)) {
                        } else {
                            done = true;
                        }
                    } catch (com.google.c.at exception) {
                        throw new RuntimeException(exception.a(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new com.google.c.at(ioException.getMessage()).a(this));
                    }
                }
                return g;
            }
            case NEW_MUTABLE_INSTANCE:
                return new ep();
            case NEW_BUILDER:
                return new er((byte) 0);
            case IS_INITIALIZED:
                return g;
            // Only strings, which are already immutable, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case GET_PARSER:
                if (h == null) {
                    synchronized (ep.class) {
                        if (h == null) {
                            h = new com.google.c.af<>(g);
                        }
                    }
                }
                return h;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ep c() {
        return g;
    }

    public static com.google.c.bi<ep> d() {
        return g.r();
    }
}
