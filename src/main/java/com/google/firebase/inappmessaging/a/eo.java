package com.google.firebase.inappmessaging.a;

/** Builder for {@link em} */
public final class eo extends com.google.c.ae<em, eo> implements e {
    private eo() {
        super(em.e);
    }

    eo(byte ignored) {
        this();
    }

    public final eo a(ej value) {
        c();
        em.access$2900((em) a, value);
        return this;
    }
}
