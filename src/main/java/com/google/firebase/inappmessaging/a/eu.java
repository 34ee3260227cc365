package com.google.firebase.inappmessaging.a;

/** Builder for {@link es} */
public final class eu extends com.google.c.ae<es, eu> implements e {
    private eu() {
        super(es.i);
    }

    eu(byte ignored) {
        this();
    }

    public final eu a(aj value) {
        c();
        es.access$2900((es) a, value);
        return this;
    }

    public final eu a(ep value) {
        c();
        es.access$3000((es) a, value);
        return this;
    }

    /**
     * Adds to the existing entries and does not clear them first.
     */
    public final eu a(Iterable<? extends ej> values) {
        c();
        es.access$3100((es) a, values);
        return this;
    }

    public final eu a(String value) {
        c();
        es.access$3200((es) a, value);
        return this;
    }
}
