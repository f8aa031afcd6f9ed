package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * String conversions for SQL text.
 */
public final class StringConverter {
    private StringConverter() {
    }

    /**
     * Encloses s in quoteChar. When doublequote is true, each quoteChar inside s is doubled, as SQL
     * delimited identifiers and literals require. Null gives null.
     */
    public static String toQuotedString(String s, char quoteChar, boolean doublequote) {
        if (s == null) {
            return null;
        }
        StringBuilder b = new StringBuilder(s.length() + 2);
        b.append(quoteChar);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (doublequote && c == quoteChar) {
                b.append(c);
            }
            b.append(c);
        }
        b.append(quoteChar);
        return b.toString();
    }
}
