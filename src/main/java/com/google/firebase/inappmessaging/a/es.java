package com.google.firebase.inappmessaging.a;

import java.io.IOException;

public final class es extends com.google.c.ac<es, eu> implements e {
    private static volatile com.google.c.bi<es> j;
    static final es i = new es();
    /**
     * Presence bits; only ORed during merge and never read or written otherwise.
     */
    private int d;
    ep f;
    aj h;
    String e = "";
    com.google.c.as<ej> g = x();

    static {
        i.u();
    }

    private es() {
    }

    static void access$2900(es message, aj value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.h = value;
    }

    static void access$3000(es message, ep value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.f = value;
    }

    /**
     * Appends every element of values to the list and does not replace it; the list is made
     * mutable first.
     */
    static void access$3100(es message, Iterable values) {
        if (!message.g.a()) {
            message.g = com.google.c.ac.a(message.g);
        }
        com.google.c.a_2.a(values, message.g);
    }

    static void access$3200(es message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.e = value;
    }

    public static eu b() {
        return i.w();
    }

    public static es c() {
        return i;
    }

    private ep e() {
        // A null sub-message reads as the shared default instance, so callers never see null.
        return this.f == null ? ep.c() : this.f;
    }

    private aj f() {
        return this.h == null ? aj.c() : this.h;
    }

    @Override
    public final int a() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.e.isEmpty()) {
            size = 0 + com.google.c.r.b(1, this.e);
        }
        // Sub-messages are written only when set (non-null), unlike strings, which are written
        // only when non-empty.
        if (this.f != null) {
            size += com.google.c.r.b(2, e());
        }
        for (int index = 0; index < this.g.size(); index++) {
            size += com.google.c.r.b(3, this.g.get(index));
        }
        if (this.h != null) {
            size += com.google.c.r.b(4, f());
        }
        this.c = size;
        return size;
    }

    @Override
    public final void a(com.google.c.r output) throws IOException {
        if (!this.e.isEmpty()) {
            output.a(1, this.e);
        }
        if (this.f != null) {
            output.a(2, e());
        }
        for (int index = 0; index < this.g.size(); index++) {
            output.a(3, this.g.get(index));
        }
        if (this.h != null) {
            output.a(4, f());
        }
    }

    @Override
    protected final Object a(com.google.c.an method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return i;
            case VISIT: {
                com.google.c.ao visitor = (com.google.c.ao) primary;
                es other = (es) secondary;
                this.e = visitor.a(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                this.f = visitor.a(this.f, other.f);
                this.g = visitor.a(this.g, other.g);
                this.h = visitor.a(this.h, other.h);
                if (visitor == com.google.c.am.a) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.c.p input = (com.google.c.p) primary;
                com.google.c.y registry = (com.google.c.y) secondary;
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.e = input.l();
                            } else if (tag == 18) {
                                // When field 2 appears again, the new value is merged into the
                                // existing one rather than replacing it, following protobuf rules
                                // for repeated singular message fields.
                                er contentBuilder = null;
                                if (this.f != null) {
                                    contentBuilder = this.f.w();
                                }
                                // Parsed first, then merged on top of a builder copied from the
                                // old value, so fields in the later bytes win.
                                this.f = input.a(ep.d(), registry);
                                if (contentBuilder != null) {
                                    contentBuilder.b(this.f);
                                    this.f = (ep) contentBuilder.e();
                                }
                            } else if (tag == 26) {
                                if (!this.g.a()) {
                                    this.g = com.google.c.ac.a(this.g);
                                }
                                this.g.add(input.a(ej.d(), registry));
                            } else if (tag == 34) {
                                // Same merge rule for field 4 (tag 34 = 4 << 3 | 2).
                                ak nestedBuilder = null;
                                if (this.h != null) {
                                    nestedBuilder = this.h.w();
                                }
                                this.h = input.a(aj.d(), registry);
                                if (nestedBuilder != null) {
                                    nestedBuilder.b(this.h);
                                    this.h = (aj) nestedBuilder.e();
                                }
                            } else if (input.b(tag)) {
                            } else {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.c.at exception) {
                        throw new RuntimeException(exception.a(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new com.google.c.at(ioException.getMessage()).a(this));
                    }
                }
                return i;
            }
            case NEW_MUTABLE_INSTANCE:
                return new es();
            case NEW_BUILDER:
                return new eu((byte) 0);
            case IS_INITIALIZED:
                return i;
            case MAKE_IMMUTABLE:
                // Only the repeated field needs freezing; sub-messages are frozen when they are
                // built.
                this.g.b();
                return null;
            case GET_PARSER:
                if (j == null) {
                    synchronized (es.class) {
                        if (j == null) {
                            j = new com.google.c.af<>(i);
                        }
                    }
                }
                return j;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
