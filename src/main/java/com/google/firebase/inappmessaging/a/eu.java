/*
 * Builder for es with one overloaded a per field: an aj or ep sets the matching nested message, a
 * String sets field 1, and an Iterable appends all its ej entries to the list. Each call copies on
 * write and returns this.
 */
package com.google.firebase.inappmessaging.a;

/** Builder for {@link es} */
public final class eu extends com.google.protobuf.GeneratedMessageLite.Builder<es, eu> implements e {
    private eu() {
        super(es.i);
    }

    eu(byte ignored) {
        this();
    }

    public final eu a(aj value) {
        copyOnWrite();
        es.access$2900((es) instance, value);
        return this;
    }

    public final eu a(ep value) {
        copyOnWrite();
        es.access$3000((es) instance, value);
        return this;
    }

    public final eu a(Iterable<? extends ej> values) {
        copyOnWrite();
        es.access$3100((es) instance, values);
        return this;
    }

    public final eu a(String value) {
        copyOnWrite();
        es.access$3200((es) instance, value);
        return this;
    }
}
