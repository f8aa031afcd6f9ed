package com.ellefen.jdbc.base6_00_000632;

public class StringHelper {

    /**
     * The text without the suffix when it ends with it, else the text itself.
     */
    public static String stripSuffix(String text, String suffix) {
        if (text != null && suffix != null && text.endsWith(suffix)) {
            return text.substring(0, text.length() - suffix.length());
        }
        return text;
    }
}
