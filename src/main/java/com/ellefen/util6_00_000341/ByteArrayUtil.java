package com.ellefen.util6_00_000341;

/**
 * Converts between chars and bytes at two bytes a char, high byte first.
 */
public class ByteArrayUtil {

    public static byte[] charsToBytes(char[] chars, int offset, int length) {
        byte[] bytes = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            char c = chars[offset + i];
            bytes[2 * i] = (byte) (c >>> 8);
            bytes[2 * i + 1] = (byte) c;
        }
        return bytes;
    }

    /**
     * Reads byteLength bytes (an even count) from bytes[byteOffset] into chars[charOffset].
     */
    public static void bytesToChars(byte[] bytes, int byteOffset, char[] chars, int charOffset, int byteLength) {
        for (int i = 0; i < byteLength / 2; i++) {
            int hi = bytes[byteOffset + 2 * i] & 0xff;
            int lo = bytes[byteOffset + 2 * i + 1] & 0xff;
            chars[charOffset + i] = (char) ((hi << 8) | lo);
        }
    }
}
