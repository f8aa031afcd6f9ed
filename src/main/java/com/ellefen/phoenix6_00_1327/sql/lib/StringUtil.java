package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Static string helpers of the engine.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Reads an argument of a token-split command: the word null (any case) stands for a null
     * value, any other text is returned as is.
     */
    public static String parseNullable(String s) {
        if (s == null || "null".equalsIgnoreCase(s)) {
            return null;
        }
        return s;
    }
}
