/*
 * Builder for ep with one setter per string field: a sets d, b sets e and c sets f. Each one
 * copies on write, throws on null and returns this for chaining.
 */
package com.google.firebase.inappmessaging.a;

/** Builder for {@link ep} */
public final class er extends com.google.protobuf.GeneratedMessageLite.Builder<ep, er> implements e {
    private er() {
        super(ep.g);
    }

    er(byte ignored) {
        this();
    }

    public final er a(String value) {
        copyOnWrite();
        ep.access$2900((ep) instance, value);
        return this;
    }

    public final er b(String value) {
        copyOnWrite();
        ep.access$3000((ep) instance, value);
        return this;
    }

    public final er c(String value) {
        copyOnWrite();
        ep.access$3100((ep) instance, value);
        return this;
    }
}
