/*
 * Parses a signed decimal integer from a slice of a char array. It reads an optional sign, then
 * digits up to the first non-digit or the end of the slice, and ignores anything after. An empty
 * slice or one with no digits yields 0.
 */
package com.ellefen.phoenix6_00_1327.api.type;

public class NumericParser {
    public static int parseInt(char[] chars, int offset, int length) {
        int value = 0;
        int ch;
        boolean negative = false;
        int end = offset + length;
        int i = offset;
        if (i < end) {
            if (chars[i] == '-') {
                negative = true;
                ++i;
            } else if (chars[i] == '+') {
                ++i;
            }
        }
        // Accumulating below zero lets the most negative value parse: "-2147483648" ends at
        // Integer.MIN_VALUE without passing through +2147483648.
        while (i < end) {
            ch = chars[i++];
            if (ch < 48 || ch > 57) break;
            // negative values are accumulated below zero
            value = value * 10 + (negative ? 48 - ch : ch - 48);
        }
        return value;
    }

    /**
     * Same parsing as parseInt with a long accumulator.
     */
    public static long parseLong(char[] chars, int offset, int length) {
        long value = 0L;
        int ch;
        boolean negative = false;
        int end = offset + length;
        int i = offset;
        if (i < end) {
            if (chars[i] == '-') {
                negative = true;
                ++i;
            } else if (chars[i] == '+') {
                ++i;
            }
        }
        while (i < end) {
            ch = chars[i++];
            if (ch < 48 || ch > 57) break;
            // negative values are accumulated below zero
            value = value * 10L + (long)(negative ? 48 - ch : ch - 48);
        }
        return value;
    }
}
