package com.ellefen.jdbcsnoop6_00_000341;

/**
 * Character forms of bytes for hex dumps of the wire traffic.
 */
public class HexDump {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Something to mark at a byte offset of a dump: a text line, or (type 1) a run of bytes to
     * mask.
     */
    public static class MarkerEvent {
        public int offset;
        public String text;
        public boolean showTotalBytes;
        public int type;
        public int length;
    }

    /**
     * The two upper-case hex digits of a byte.
     */
    public static char[] hexValues(byte b) {
        return new char[] { DIGITS[(b >> 4) & 0xf], DIGITS[b & 0xf] };
    }

    /**
     * The byte as a Latin-1 character when it prints, else '.'.
     */
    public static char printableChar(byte b) {
        int c = b & 0xff;
        return ((c >= 0x20 && c < 0x7f) || c >= 0xa0) ? (char) c : '.';
    }

    /**
     * The byte as an ASCII character when it prints, else '.'.
     */
    public static char asciiChar(byte b) {
        int c = b & 0xff;
        return (c >= 0x20 && c < 0x7f) ? (char) c : '.';
    }
}
