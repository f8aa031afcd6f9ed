package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Number formatting for message keys.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Writes value in decimal, left-padded with zeros to width digits, then keeps at most maxSize
     * leading characters. zeroPad(24, 4, 4) is "0024".
     */
    public static String zeroPad(int value, int width, int maxSize) {
        String digits = Integer.toString(Math.abs(value));
        StringBuilder b = new StringBuilder(Math.max(width, digits.length()));
        for (int i = digits.length(); i < width; i++) {
            b.append('0');
        }
        b.append(digits);
        if (b.length() > maxSize) {
            b.setLength(maxSize);
        }
        return b.toString();
    }
}
