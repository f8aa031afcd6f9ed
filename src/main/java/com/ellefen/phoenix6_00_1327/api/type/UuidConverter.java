/*
 * Converts UUIDs between 16-byte arrays, hyphenated or plain hex text, and Base64. Bytes are
 * big-endian throughout: byte 0 is the top byte of the most significant half. Hex output is
 * upper-case, and isUuid accepts either case in the 8-4-4-4-12 layout.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import java.util.UUID;
import java.util.regex.Pattern;

public class UuidConverter {
    private static final Pattern UUID_PATTERN = Pattern.compile("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}");

    private UuidConverter() {
    }

    public static String toUuidString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] chars = new char[36];
        int ch = 0;
        int ib = 0;
        while (ch < chars.length) {
            // Hyphens go before bytes 4, 6, 8 and 10, which fills 36 chars with 32 digits and 4
            // hyphens. The loop therefore reads exactly 16 bytes, and any further bytes are
            // ignored.
            if (ib == 4 || ib == 6 || ib == 8 || ib == 10) {
                chars[ch++] = 45;
            }
            // missing bytes are written as zero
            byte b = ib < bytes.length ? bytes[ib] : 0;
            // Masking before the shift removes the byte's sign extension, e.g. 0xF0 gives 15.
            int hi = (b & 0xF0) >> 4;
            int lo = b & 0xF;
            chars[ch++] = HexCodec.HEX_UPPER[hi];
            chars[ch++] = HexCodec.HEX_UPPER[lo];
            ++ib;
        }
        return new String(chars);
    }

    public static boolean isUuid(CharSequence value) {
        if (value == null) {
            return false;
        }
        // matches() requires the whole value to fit the pattern, so surrounding text fails.
        return UUID_PATTERN.matcher(value).matches();
    }

    /**
     * Needs at least 16 bytes, or the array access throws; bytes past index 15 are ignored.
     */
    public static UUID fromBytes(byte[] b) {
        long msb = (long)b[0] & 0xFFL;
        msb = msb << 8 | (long)b[1] & 0xFFL;
        msb = msb << 8 | (long)b[2] & 0xFFL;
        msb = msb << 8 | (long)b[3] & 0xFFL;
        msb = msb << 8 | (long)b[4] & 0xFFL;
        msb = msb << 8 | (long)b[5] & 0xFFL;
        msb = msb << 8 | (long)b[6] & 0xFFL;
        // lsb briefly holds b[7] for the high half before it is reused for the low half.
        long lsb = (long)b[7] & 0xFFL;
        msb = msb << 8 | lsb & 0xFFL;
        lsb = (long)b[8] & 0xFFL;
        lsb = lsb << 8 | (long)b[9] & 0xFFL;
        lsb = lsb << 8 | (long)b[10] & 0xFFL;
        lsb = lsb << 8 | (long)b[11] & 0xFFL;
        lsb = lsb << 8 | (long)b[12] & 0xFFL;
        lsb = lsb << 8 | (long)b[13] & 0xFFL;
        lsb = lsb << 8 | (long)b[14] & 0xFFL;
        lsb = lsb << 8 | (long)b[15] & 0xFFL;
        return new UUID(msb, lsb);
    }

    public static String toHexString(UUID uuid) {
        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();
        char[] uuidChars = new char[32];
        // Each pass takes the lowest nibble and fills from the right, and 16 passes consume all 64
        // bits, so the sign bits shifted in are never read.
        for (int i = 0; i < 16; ++i) {
            uuidChars[15 - i] = "0123456789ABCDEF".charAt((int)(msb & 0xFL));
            uuidChars[31 - i] = "0123456789ABCDEF".charAt((int)(lsb & 0xFL));
            msb >>= 4;
            lsb >>= 4;
        }
        return new String(uuidChars);
    }

    public static String toBase64(UUID uuid) {
        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();
        byte[] b = new byte[16];
        // Writes the same big-endian byte order that fromBytes reads.
        for (int i = 0; i < 8; ++i) {
            b[7 - i] = (byte)msb;
            b[15 - i] = (byte)lsb;
            msb >>= 8;
            lsb >>= 8;
        }
        return Base64Codec.encode(b);
    }
}
