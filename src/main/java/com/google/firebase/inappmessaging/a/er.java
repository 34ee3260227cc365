package com.google.firebase.inappmessaging.a;

/** Builder for {@link ep} */
public final class er extends com.google.c.ae<ep, er> implements e {
    private er() {
        super(ep.g);
    }

    er(byte ignored) {
        this();
    }

    public final er a(String value) {
        c();
        ep.access$2900((ep) a, value);
        return this;
    }

    public final er b(String value) {
        c();
        ep.access$3000((ep) a, value);
        return this;
    }

    public final er c(String value) {
        c();
        ep.access$3100((ep) a, value);
        return this;
    }
}
