package com.ellefen.util6_00_000341;

public class ByteConstants {
    /** Shared empty byte array. */
    public static final byte[] SHARED_BYTES = ByteUtil.EMPTY_BYTES;
}
