/*
 * Builder that fills in an ej message: each setter first calls copyOnWrite, so messages already
 * built from it are not changed, then stores its argument and returns this.
 */
package com.google.firebase.inappmessaging.a;

/** Builder for {@link ej} */
public final class el extends com.google.protobuf.GeneratedMessageLite.Builder<ej, el> implements e {
    private el() {
        super(ej.f);
    }

    el(byte ignored) {
        this();
    }

    public final el a(long value) {
        copyOnWrite();
        ((ej) instance).e = value;
        return this;
    }

    public final el a(String value) {
        copyOnWrite();
        ej.access$3000((ej) instance, value);
        return this;
    }
}
