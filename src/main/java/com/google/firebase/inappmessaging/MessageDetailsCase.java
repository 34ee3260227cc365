/*
 * Maps the case of the message details oneof to its wire number and back, with 0 meaning
 * MESSAGEDETAILS_NOT_SET.
 */
package com.google.firebase.inappmessaging;

import com.google.protobuf.Internal;

/**
 * Which kind of message details is set; 0 means none.
 */
public enum MessageDetailsCase implements Internal.EnumLite {
    BANNER(1),
    MODAL(2),
    IMAGE_ONLY(3),
    MESSAGEDETAILS_NOT_SET(0);
    private final int value;

    MessageDetailsCase(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Unknown numbers give null.
     */
    public static MessageDetailsCase forNumber(int value) {
        // Linear scan over the four constants; for example, forNumber(2) returns MODAL.
        for (MessageDetailsCase c : values()) {
            if (c.value == value) {
                return c;
            }
        }
        return null;
    }
}
