package com.google.firebase.inappmessaging.a;

import java.io.IOException;
import java.util.List;

/** Message holding a repeated list of {@link ee} entries and a 64-bit value */
public final class ev extends com.google.c.ac<ev, ex> implements e {
    private static volatile com.google.c.bi<ev> h;
    static final ev g = new ev();
    private int d;
    long f;
    private com.google.c.as<ee> e = x();

    static {
        g.u();
    }

    private ev() {
    }

    public static ex d() {
        return g.w();
    }

    public static ev e() {
        return g;
    }

    public static com.google.c.bi<ev> f() {
        return g.r();
    }

    @Override
    public final int a() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int index = 0; index < this.e.size(); index++) {
            size += com.google.c.r.b(1, this.e.get(index));
        }
        // Written as a varint under field 2 only when non-zero; zero is the default and costs
        // nothing.
        long value = this.f;
        if (value != 0L) {
            size += com.google.c.r.d(2, value);
        }
        this.c = size;
        return size;
    }

    @Override
    public final void a(com.google.c.r output) throws IOException {
        for (int index = 0; index < this.e.size(); index++) {
            output.a(1, this.e.get(index));
        }
        long value = this.f;
        if (value != 0L) {
            output.a(2, value);
        }
    }

    public final List<ee> b() {
        return this.e;
    }

    public final long c() {
        return this.f;
    }

    @Override
    protected final Object a(com.google.c.an method, Object primary, Object secondary) {
        boolean done = false;
        switch (method) {
            case IS_INITIALIZED:
                return g;
            case VISIT: {
                com.google.c.ao visitor = (com.google.c.ao) primary;
                ev other = (ev) secondary;
                this.e = visitor.a(this.e, other.e);
                // Zero counts as unset, so merging in a message whose f is 0 keeps the current
                // value.
                this.f = visitor.a(this.f != 0L, this.f, other.f != 0L, other.f);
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
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if (!this.e.a()) {
                                this.e = com.google.c.ac.a(this.e);
                            }
                            this.e.add(input.a(ee.h(), registry));
                        } else if (tag == 16) {
                            this.f = input.f();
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
                return new ev();
            case NEW_BUILDER:
                return new ex((byte) 0);
            case MAKE_IMMUTABLE:
                this.e.b();
                return null;
            case GET_PARSER:
                if (h == null) {
                    synchronized (ev.class) {
                        if (h == null) {
                            h = new com.google.c.af<>(g);
                        }
                    }
                }
                return h;
            case GET_DEFAULT_INSTANCE:
                return g;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
