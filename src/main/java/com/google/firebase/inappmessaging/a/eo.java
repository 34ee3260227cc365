/*
 * Builder for em that appends ej entries one at a time; a null entry throws NullPointerException.
 */
package com.google.firebase.inappmessaging.a;

/** Builder for {@link em} */
public final class eo extends com.google.protobuf.GeneratedMessageLite.Builder<em, eo> implements e {
    private eo() {
        super(em.e);
    }

    eo(byte ignored) {
        this();
    }

    public final eo a(ej value) {
        copyOnWrite();
        em.access$2900((em) instance, value);
        return this;
    }
}
