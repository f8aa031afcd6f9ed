package com.ellefen.phoenix6_00_1327.api.type;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Some methods to help format values for toString() methods.
 */
public class LiteralFormatter {

    /**
     * The formats set no time zone, so they render in the default zone that was in force when this
     * class was initialized.
     */
    private static final SimpleDateFormat dateFormat, timestampFormat;

    static {
        // SimpleDateFormat is not thread safe, so every use is synchronized on the instance.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }

    /**
     * Display the decimal without using the scientific notation.
     * (e.g. '0.00001' will display '0.00001' instead of '1E-5').
     */
    public static String formatDecimal(BigDecimal decimal) {
        return decimal == null ? "null" : decimal.toPlainString();
    }

    /** Displays the Boolean value. */
    public static String formatBoolean(Boolean val) {
        return val == null ? "null" : val.toString();
    }

    /**
     * Displays all bytes of the value in hexadecimal.  Format:
     * <PRE>&lt;SIZE&gt;|0x&lt;HEX:2&gt;&lt;HEX:2&gt;&hellip;&lt;HEX:2&gt;</PRE>
     * Example:
     * <PRE>2|0x0102</PRE>
     *
     * @return
     *      A text representation of this object.
     */
    public static String formatBinary(BinaryValue binary) {
        return formatBinaryLimited(binary, 0);
    }

    /**
     * Displays up to maxBytes bytes in hexadecimal (all bytes if maxBytes is
     * 0 or less).  If bytes were left out, the display ends with "...".
     */
    public static String formatBinaryLimited(BinaryValue binary, int maxBytes) {
        if (binary == null) {
            return "null";
        } else if (binary.isBit()) {
            // A bit value prints only "0" or "1", taken from the first byte, and maxBytes is
            // ignored.
            return binary.getBytes()[0] == 0 ? "0" : "1";
        } else {
            if (maxBytes <= 0) {
                // A limit of 0 or less keeps every byte, so the "..." marker never appears.
                maxBytes = binary.getBytes().length;
            }
            return formatBytesHex(binary, maxBytes);
        }
    }

    /** Renders the date as an ISO string (e.g. '1970-01-01') */
    public static String formatDate(Date date) {
        if (date == null) {
            return "null";
        }
        String text;

        synchronized (dateFormat) {
            text = dateFormat.format(date);
        }

        return text;
    }

    /**
     * Displays the double value as given by {@link Double#toString()}.
     */
    public static String formatDouble( Double val) {
        return val == null ? "null" : val.toString();
    }

    /**
     * Displays the int value.
     */
    public static String formatInteger( Integer val) {
       return val == null ? "null" : val.toString();
    }

    /**
     * Displays the long value.
     */
    public static String formatLong(Long val) {
        return val == null ? "null" : val.toString();
    }

    /**
     * Escaped version of the string that forces escapes for control, non-ASCII
     * and backslash characters.
     */
    public static String toString(String x) {
        return quoteString(x, -1);
    }

    /**
     * Escaped version of the string that forces escapes for control, non-ASCII
     * and backslash characters.
     *
     * @param x
     *      The input string to make ASCII.
     *
     * @param infinity
     *      The maximum number of characters to keep; 0 or less keeps the whole string.
     *
     * @return
     *      A fully escaped ASCII string.
     */
    public static String quoteString(String x, int infinity) {
        if (x == null) return "null";

        // This is done in this manner so we won't make a copy of a string that
        // is already in ASCII format with no escapes.
        if (infinity <= 0) {
            // The limit counts input characters, not output ones: an escaped character counts
            // once, though it may emit up to six characters.
            infinity = x.length();
        }
        if (! needsEscape(x)) {
            // A string with nothing to escape comes back as the same instance when it fits, so no
            // copy is made.
            return x.length() <= infinity ? x : x.substring(0, infinity);
        }
        StringBuilder out = new StringBuilder();
        return appendEscaped(out, x, infinity).toString();
    }

    /**
     * Renders a time of day value with the fractional seconds.  The time zone
     * offset is only present if it is not zero.
     *
     * @return
     *      A string representing the time value (e.g. '12.34:56.789000000-08:00').
     */
    public static String formatTimeOfDay(TimeValue value) {
        if (value == null) { return "null"; }
        final StringBuilder out = new StringBuilder();
        appendInterval(out, value.getSeconds());
        appendNanos(out, value.getNanos());
        // Only the 'fractionalSecondsPrecision' has the offset minutes
        appendZoneOffset(out, value.getPrecision());
        return out.toString();
    }

    public static String formatTimestamp(TimestampValue value) {
        if (value == null) { return "null"; }
        final StringBuilder out = new StringBuilder();
        // Epoch seconds become milliseconds for Date, so the Date holds whole seconds only. Any
        // fraction is appended from getNanos.
        final Date date = new Date(value.getEpochSeconds() * 1000);
        final String start;
        synchronized (timestampFormat) {
            start = timestampFormat.format(date);
        }
        out.append(start);
        appendNanos(out, value.getNanos());
        // Only the 'fractionalSecondsPrecision' has the offset minutes
        appendZoneOffset(out, value.getPrecision());
        return out.toString();
    }

    private static boolean needsEscape(String text) {
        for (int j = 0; j < text.length(); ++j) {
            char c = text.charAt(j);
            // This set must match what appendEscaped rewrites. Otherwise a string that needs
            // escapes would be returned unchanged.
            if (c < 0x20 || 0x7F <= c || c == '\\') {
                return true;
            }
        }
        return false;
    }

    private static StringBuilder appendEscaped(StringBuilder out, String text, int infinity) {
        for (int j = 0; j < infinity && j < text.length(); ++j) {
            char c = text.charAt(j);
            switch (c) {
            case '\\': out.append("\\\\"); break;
            case '\b': out.append("\\b"); break;
            case '\t': out.append("\\t"); break;
            case '\n': out.append("\\n"); break;
            case '\f': out.append("\\f"); break;
            case '\r': out.append("\\r"); break;
            default:
                if (c < ' ' || 0x7F <= c) {
                    out.append("\\u");
                    out.append("0123456789abcdef".charAt(0xF & (c >> 12)));
                    out.append("0123456789abcdef".charAt(0xF & (c >> 8)));
                    out.append("0123456789abcdef".charAt(0xF & (c >> 4)));
                    out.append("0123456789abcdef".charAt(0xF & c));
                } else {
                    out.append(c);
                }
                break;
            }
        }
        return out;
    }

    private static String formatBytesHex(BinaryValue binary, int max) {
        final byte[] bytes = binary.getBytes();

        final String size = Integer.toString(bytes.length);
        final int keep = Math.min(bytes.length, max);
        // The marker is "|0x" (3 chars), or "|0x..." (6 chars) when bytes were cut. E.g. bytes 01
        // 02 03 with max 2 give "3" + "|0x" + "0102" + "...", which is "3|0x0102...", 11 chars.
        final int marker = bytes.length > max ? 6 : 3;
        final char[] text = new char[ keep * 2 + marker + size.length() ];
        int slot = 0;

        for (int index = 0 ; index < size.length(); ++index) {
            text[slot++] = size.charAt(index);
        }
        text[slot++] = '|';
        text[slot++] = '0';
        text[slot++] = 'x';

        for (int pos = 0; pos < keep; ++pos) {
            // Masking before the shift keeps negative bytes from sign-extending.
            text[slot++] = "0123456789abcdef".charAt((bytes[pos] & 0xF0) >> 4);
            text[slot++] = "0123456789abcdef".charAt(bytes[pos] & 0x0F);
        }
        // Fills the trailing "..." when bytes were cut. Otherwise the array is already full.
        while (slot < text.length) {
            text[slot++] = '.';
        }
        return new String(text);
    }

    /**
     * Add seconds as 'HH.MI:SS'.
     */
    private static void appendInterval(StringBuilder out, int seconds) {
        final boolean negative = seconds < 0;
        if (negative) {
            seconds = -seconds;
        }
        // E.g. 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, written "01.02:05"; -3725
        // gives "-01.02:05". Hours of 100 or more print in full.
        int remainder = (seconds) % 60;
        int current = (seconds - remainder) / 60;
        seconds = remainder;

        remainder = (current) % 60;
        current = (current - remainder) / 60;
        final int hours = current;
        final int minutes = remainder;

        if (negative) {
            out.append('-');
        }
        if (hours < 10) {
            out.append('0');
        }
        out.append(hours);
        out.append('.');
        if (minutes < 10) {
            out.append('0');
        }
        out.append(minutes);
        out.append(':');
        if (seconds < 10) {
            out.append('0');
        }
        out.append(seconds);
    }

    private static void appendNanos(StringBuilder out, int nanos) {
        if (nanos > 0) {
            out.append('.');
            final String value = Integer.toString(nanos);
            // Pads to nine digits, so 5000000 becomes ".005000000". Eight zeros suffice because a
            // positive value has at least one digit. Zero or negative nanos add nothing.
            out.append("00000000", 0, 9 - value.length()).append(value);
        }
    }

    private static void appendZoneOffset(StringBuilder out, int offset) {
        if (offset == 0) {
            return;
        }
        if (offset > 0) {
            out.append('+');
        } else {
            out.append('-');
            offset = -offset;
        }
        // Same split as appendInterval: 28800 gives "+08:00" and -19800 gives "-05:30". A non-zero
        // remainder below 60 adds a third part, e.g. 3661 gives "+01:01:01".
        int remainder = (offset) % 60;
        int current = (offset - remainder) / 60;
        offset = remainder;

        remainder = (current) % 60;
        current = (current - remainder) / 60;
        final int hours = current;
        final int minutes = remainder;

        if (hours < 10) {
            out.append('0');
        }
        out.append(hours);
        out.append(':');
        if (minutes < 10) {
            out.append('0');
        }
        out.append(minutes);
        if (offset > 0) {
            out.append(':');
            if (offset < 10) {
                out.append('0');
            }
            out.append(offset);
        }
    }
}
