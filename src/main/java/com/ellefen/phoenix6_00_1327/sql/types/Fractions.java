/*
 * Turns a nanosecond count into fraction text: a dot and nine digits, or empty for zero.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Text of fractional seconds.
 */
final class Fractions {
    private Fractions() {
    }

    static String format(int nanos) {
        if (nanos == 0) {
            return "";
        }
        String digits = Integer.toString(nanos);
        StringBuilder b = new StringBuilder(10).append('.');
        // Zero-pads to nine digits, so 5000 becomes ".000005000".
        for (int i = digits.length(); i < 9; i++) {
            b.append('0');
        }
        return b.append(digits).toString();
    }
}
