package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.sql.SessionInterface;

import java.util.Arrays;

/**
 * Binary string value (BINARY, VARBINARY, BLOB data) or bit string value (BIT). A bit string
 * keeps its length in bits; the bits fill the bytes from the high-order bit. {@link BinaryData}
 * is this class.
 */
public class BitStringImpl implements BinaryValue, Comparable<BitStringImpl> {
    public static final BitStringImpl TRUE_BITS = new BitStringImpl(new byte[] { (byte) 0x80 }, 1);
    public static final BitStringImpl FALSE_BITS = new BitStringImpl(new byte[] { 0 }, 1);

    final byte[] data;
    final long bitLength;
    final boolean isBit;

    /**
     * A binary string of the given bytes; clone copies the array.
     */
    public BitStringImpl(byte[] data, boolean clone) {
        this.data = clone && data != null ? data.clone() : data;
        this.bitLength = data == null ? 0 : data.length * 8L;
        this.isBit = false;
    }

    /**
     * A bit string of bitLength bits held in data.
     */
    public BitStringImpl(byte[] data, long bitLength) {
        this.data = data;
        this.bitLength = bitLength;
        this.isBit = true;
    }

    @Override
    public boolean isBit() {
        return isBit;
    }

    @Override
    public byte[] getBytes() {
        return data;
    }

    /**
     * Length in bytes of a binary string, in bits of a bit string.
     */
    @Override
    public long length() {
        return isBit ? bitLength : (data == null ? 0 : data.length);
    }

    @Override
    public long length(SessionInterface session) {
        return length();
    }

    /**
     * Compares byte by byte as unsigned values; a shorter value that is a prefix of the other is
     * smaller.
     */
    @Override
    public int compareTo(BitStringImpl o) {
        byte[] a = data == null ? new byte[0] : data;
        byte[] b = o.data == null ? new byte[0] : o.data;
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int c = Integer.compare(a[i] & 0xff, b[i] & 0xff);
            if (c != 0) {
                return c;
            }
        }
        int c = Integer.compare(a.length, b.length);
        return c != 0 ? c : Long.compare(length(), o.length());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitStringImpl)) {
            return false;
        }
        BitStringImpl other = (BitStringImpl) o;
        return length() == other.length() && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        if (isBit) {
            StringBuilder b = new StringBuilder();
            for (long i = 0; i < bitLength; i++) {
                b.append((data[(int) (i / 8)] & (0x80 >> (i % 8))) != 0 ? '1' : '0');
            }
            return b.toString();
        }
        StringBuilder b = new StringBuilder();
        if (data != null) {
            for (byte x : data) {
                b.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
            }
        }
        return b.toString();
    }
}
