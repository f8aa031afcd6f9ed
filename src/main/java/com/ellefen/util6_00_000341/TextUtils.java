package com.ellefen.util6_00_000341;

/**
 * Text tests shared by the driver: boolean words and empty text.
 */
public class TextUtils {

    /** 10^0 to 10^9. */
    public static final int[] POWERS_OF_TEN = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000 };

    /**
     * "true", "yes", "on" and "1" (any case, surrounding blanks ignored) are true.
     */
    public static boolean isTrue(CharSequence text) {
        if (text == null) {
            return false;
        }
        String s = text.toString().trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("on") || s.equals("1");
    }

    /**
     * "false", "no", "off" and "0" (any case, surrounding blanks ignored) are false.
     */
    public static boolean isFalse(CharSequence text) {
        if (text == null) {
            return false;
        }
        String s = text.toString().trim();
        return s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equalsIgnoreCase("off") || s.equals("0");
    }

    public static boolean isTrueText(String text) {
        return isTrue(text);
    }

    public static boolean isFalseText(String text) {
        return isFalse(text);
    }

    /**
     * A missing value is false; otherwise the value is true only when it reads as true.
     */
    public static boolean toBoolean(String text) {
        return isTrue(text);
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}
