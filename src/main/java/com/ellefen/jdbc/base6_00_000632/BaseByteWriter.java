/*
 * Appends values to a growable in-memory buffer that toByteArray snapshots; integers go most
 * significant byte first, and byte arrays and strings carry a four-byte length prefix.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes values to a byte buffer, big-endian; {@link BaseByteReader} reads them back in the same order.
 */
public class BaseByteWriter {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeBoolean(boolean v) {
        out.write(v ? 1 : 0);
    }

    public void writeInt(int v) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            // ByteArrayOutputStream.write keeps only the low eight bits, so 258 emits 00 00 01 02
            // without explicit masking.
            out.write(v >>> shift);
        }
    }

    public void writeLong(long v) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (v >>> shift));
        }
    }

    public void writeDouble(double v) {
        writeLong(Double.doubleToLongBits(v));
    }

    public void writeBytes(byte[] v) {
        writeInt(v.length);
        out.write(v, 0, v.length);
    }

    public void writeString(String v) {
        // The prefix counts UTF-8 bytes, not chars, so "é" gets a prefix of 2.
        writeBytes(v.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
