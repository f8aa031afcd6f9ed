/*
 * Walks a byte array with a single cursor that starts at 0 and only moves forward, so values must
 * be read in exactly the order and types that BaseByteWriter wrote them.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.nio.charset.StandardCharsets;

/**
 * Reads the values that {@link BaseByteWriter} wrote, in the order they were written.
 */
public class BaseByteReader {

    private final byte[] data;

    private int pos;

    public BaseByteReader(byte[] data) {
        this.data = data;
    }

    public boolean readBoolean() {
        return data[pos++] != 0;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xff stops sign extension: bytes 00 00 01 FF give 511, whereas an
            // unmasked FF would fill the word with ones.
            v = (v << 8) | (data[pos++] & 0xff);
        }
        return v;
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (data[pos++] & 0xff);
        }
        return v;
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public byte[] readBytes() {
        int n = readInt();
        byte[] b = new byte[n];
        System.arraycopy(data, pos, b, 0, n);
        pos += n;
        return b;
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }
}
