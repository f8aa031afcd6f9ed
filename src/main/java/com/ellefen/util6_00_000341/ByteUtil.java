package com.ellefen.util6_00_000341;

public class ByteUtil {
    /** Shared empty byte array. */
    public static final byte[] EMPTY_BYTES = new byte[0];
}
