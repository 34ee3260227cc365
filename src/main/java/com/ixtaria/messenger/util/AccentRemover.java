/*
 * Maps Vietnamese accented letters to plain Latin base letters. It works either one character at a
 * time through a lookup table, or on a whole string through Unicode decomposition. toBaseLetter
 * lowers the case, looks the character up in allAccentChars via mapToBaseLetter, then restores the
 * case; removeDiacritics does not use the tables at all.
 */
package com.ixtaria.messenger.util;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class AccentRemover {
    private static char[] vowelAChars = new char[]{
            'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'
    };
    private static char[] vowelEChars = new char[]{
            'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'
    };
    private static char[] vowelIChars = new char[]{
            'ì', 'í', 'ị', 'ỉ', 'ĩ'
    };
    private static char[] vowelOChars = new char[]{
            'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'
    };
    private static char[] vowelUChars = new char[]{
            'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'
    };
    private static char[] vowelYChars = new char[]{
            'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'
    };
    private static char[] dStrokeChars = new char[]{'đ', 'd'};

    /**
     * The concatenation order fixes the index ranges that mapToBaseLetter tests: a 0-16, e 17-27,
     * i 28-32, o 33-49, u 50-60, y 61-65, 'đ' 66 and plain 'd' 67, 68 characters in all.
     */
    private static String allAccentChars = String.valueOf(vowelAChars, 0, vowelAChars.length) +
            String.valueOf(vowelEChars, 0, vowelEChars.length) +
            String.valueOf(vowelIChars, 0, vowelIChars.length) +
            String.valueOf(vowelOChars, 0, vowelOChars.length) +
            String.valueOf(vowelUChars, 0, vowelUChars.length) +
            String.valueOf(vowelYChars, 0, vowelYChars.length) +
            String.valueOf(dStrokeChars, 0, dStrokeChars.length);

    /**
     * The table holds only lowercase forms, so uppercase input is lowered first and raised again
     * after mapping; for example 'Ế' becomes 'ế', which is index 19, then 'e', then 'E'.
     */
    public static String toBaseLetter(char c) {
        boolean isUpperCase = false;
        if (Character.isUpperCase(c)) {
            isUpperCase = true;
            c = Character.toLowerCase(c);
        }
        c = mapToBaseLetter(c);
        return String.valueOf(isUpperCase ? Character.toUpperCase(c) : c);
    }

    public static String removeDiacritics(String stringWithAccent) {
        // NFD splits precomposed letters into a base letter plus combining marks, and the pattern
        // then strips the marks; 'đ' and 'Đ' have no decomposition, so they are replaced
        // explicitly afterwards.
        String string = Normalizer.normalize(stringWithAccent, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

        string = pattern.matcher(string).replaceAll("");
        string = string.replaceAll("Đ", "D");
        string = string.replace("đ", "d");
        return string;
    }

    private static char mapToBaseLetter(char inputChar) {
        if (inputChar == ' ') return inputChar;
        // Characters not in the table keep an index past its end
        int accentCharIndex = allAccentChars.length();
        for (int i = 0; i < allAccentChars.length(); i++) {
            if (allAccentChars.charAt(i) == inputChar) {
                accentCharIndex = i;
                break;
            }
        }
        // Index ranges follow the order of the arrays joined in allAccentChars
        if (accentCharIndex >= 0 && accentCharIndex <= 67) {
            // Index 66 is 'đ'; index 67, plain 'd', matches no branch and is returned unchanged.
            if (accentCharIndex == 66) {
                return 'd';
            } else if (accentCharIndex >= 0 && accentCharIndex <= 16) {
                return 'a';
            } else if (accentCharIndex >= 17 && accentCharIndex <= 27) {
                return 'e';
            } else if (accentCharIndex >= 28 && accentCharIndex <= 32) {
                return 'i';
            } else if (accentCharIndex >= 33 && accentCharIndex <= 49) {
                return 'o';
            } else if (accentCharIndex >= 50 && accentCharIndex <= 60) {
                return 'u';
            } else if (accentCharIndex >= 61 && accentCharIndex <= 65) {
                return 'y';
            }
        }

        return inputChar;
    }
}
