/*
 * Converts between bytes and hexadecimal text. Encoding always writes upper-case digits from
 * HEX_UPPER, and decoding accepts both cases through the HEX_VALUES table built in the static
 * block. Decoding first requires an even char count. It then reports any invalid character through
 * ErrorFactory with its position and a description. encodeHex and both decode methods write into a
 * caller's array at an offset, or allocate one sized to fit.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;

import java.util.Arrays;

public class HexCodec {
    public static final char[] HEX_UPPER;
    public static final char[] HEX_LOWER;
    /**
     * Indexed by char code 0 to 122 ('z'); non-hex codes hold -1, so callers must reject chars
     * above 'z' before indexing.
     */
    private static final int[] HEX_VALUES;

    private HexCodec() {
    }

    /**
     * Same mapping as HEX_VALUES but by range checks, valid for any int, e.g. 'b' (98) gives 11.
     */
    public static final int hexDigitValue(int ch) {
        if (ch >= 48 && ch <= 57) {
            return ch - 48;
        }
        if (ch >= 65 && ch <= 70) {
            return ch - 65 + 10;
        }
        if (ch >= 97 && ch <= 102) {
            return ch - 97 + 10;
        }
        return -1;
    }

    /**
     * Uses only the low 8 bits, so 255 and -1 both give "FF".
     */
    public static final String toHexByte(int x) {
        int h = x >> 4 & 0xF;
        int l = x & 0xF;
        return String.valueOf(new char[]{HexCodec.HEX_UPPER[h], HexCodec.HEX_UPPER[l]});
    }

    /**
     * Always four digits from the low 16 bits, e.g. 10 gives "000A".
     */
    public static final String toHexShort(int value) {
        int h = value >> 12 & 0xF;
        int hm = value >> 8 & 0xF;
        int lm = value >> 4 & 0xF;
        int l = value & 0xF;
        return String.valueOf(new char[]{HexCodec.HEX_UPPER[h], HexCodec.HEX_UPPER[hm], HexCodec.HEX_UPPER[lm], HexCodec.HEX_UPPER[l]});
    }

    public static final String encode(byte[] bytes) {
        return new String(HexCodec.encodeHex(bytes, 0, null, 0, bytes.length));
    }

    public static final String encodeBinary(BinaryValue binaryValue) {
        return new String(HexCodec.encodeHex(binaryValue.getBytes(), 0, null, 0, (int)binaryValue.length()));
    }

    public static final char[] encodeHex(byte[] buf, int source, char[] dest, int pos, int count) {
        if (dest == null) {
            // An allocated array leaves the first pos chars unset, so the encoded text starts at
            // pos.
            dest = new char[count * 2 + pos];
        }
        int end = source + count;
        for (int i = source; i < end; ++i) {
            byte b = buf[i];
            // The mask is needed because a byte sign-extends: for 0xFF, b >> 4 is -1, and masking
            // gives 15.
            int hi = b >> 4 & 0xF;
            int lo = b & 0xF;
            dest[pos++] = HEX_UPPER[hi];
            dest[pos++] = HEX_UPPER[lo];
        }
        return dest;
    }

    public static final byte[] decodeHex(CharSequence chars) {
        return HexCodec.decodeHexChars(chars, 0, null, 0, chars.length());
    }

    public static final byte[] decodeHexChars(CharSequence chars, int source, byte[] dest, int destPos, int count) throws PhoenixException {
        // An odd count fails with 9966 before anything is written.
        if (count % 2 == 1) {
            throw ErrorFactory.createErrorWithArgs(9966, new Object[]{count});
        }
        if (dest == null) {
            dest = new byte[count / 2 + destPos];
        }
        int end = source + count;
        int i = source;
        int pos = destPos;
        while (i < end) {
            char hc = chars.charAt(i++);
            // The bound check keeps the table index in range, and any char above 'z' counts as
            // invalid.
            int hi = hc <= 'z' ? HexCodec.HEX_VALUES[hc] : -1;
            if (hi == -1) {
                // i has already advanced, so the reported position is the bad char's index plus
                // one.
                throw ErrorFactory.createErrorWithArgs(9967, new Object[]{i, CharNames.describeChar(hc)});
            }
            char lc = chars.charAt(i++);
            int lo = lc <= 'z' ? HexCodec.HEX_VALUES[lc] : -1;
            if (lo == -1) {
                throw ErrorFactory.createErrorWithArgs(9967, new Object[]{i, CharNames.describeChar(lc)});
            }
            // E.g. "A7" gives hi 10 and lo 7, which is 0xA7, stored as byte -89.
            dest[pos++] = (byte)(hi << 4 | lo);
        }
        return dest;
    }

    /**
     * Same decoding as decodeHexChars, but reads a char array directly.
     */
    public static final byte[] decodeHexArray(char[] chars, int source, byte[] dest, int destPos, int count) throws PhoenixException {
        if (count % 2 == 1) {
            throw ErrorFactory.createErrorWithArgs(9966, new Object[]{count});
        }
        if (dest == null) {
            dest = new byte[count / 2 + destPos];
        }
        int end = source + count;
        int i = source;
        int pos = destPos;
        while (i < end) {
            char hc = chars[i++];
            int hi = hc <= 'z' ? HexCodec.HEX_VALUES[hc] : -1;
            if (hi == -1) {
                throw ErrorFactory.createErrorWithArgs(9967, new Object[]{i, CharNames.describeChar(hc)});
            }
            char lc = chars[i++];
            int lo = lc <= 'z' ? HexCodec.HEX_VALUES[lc] : -1;
            if (lo == -1) {
                throw ErrorFactory.createErrorWithArgs(9967, new Object[]{i, CharNames.describeChar(lc)});
            }
            dest[pos++] = (byte)(hi << 4 | lo);
        }
        return dest;
    }

    static {
        int i;
        HEX_UPPER = new char[16];
        HEX_LOWER = new char[16];
        HEX_VALUES = new int[123];
        // Pre-filling with -1 makes every code not set below an invalid digit.
        Arrays.fill(HEX_VALUES, -1);
        int u = 0;
        int l = 0;
        // Digits go into both alphabets and letters only into their own case, so each array holds
        // 0-9 followed by A-F or a-f.
        for (i = 48; i <= 57; ++i) {
            HexCodec.HEX_UPPER[u++] = (char)i;
            HexCodec.HEX_LOWER[l++] = (char)i;
            HexCodec.HEX_VALUES[i] = i - 48;
        }
        for (i = 65; i <= 70; ++i) {
            HexCodec.HEX_UPPER[u++] = (char)i;
            HexCodec.HEX_VALUES[i] = i - 65 + 10;
        }
        for (i = 97; i <= 102; ++i) {
            HexCodec.HEX_LOWER[l++] = (char)i;
            HexCodec.HEX_VALUES[i] = i - 97 + 10;
        }
    }
}
