/*
 * Checks characters one by one without parsing, so long digit strings pass without overflow.
 */
package com.ixtaria.messenger.util;

public class NumericUtils {
    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts non-Latin Unicode digits.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
