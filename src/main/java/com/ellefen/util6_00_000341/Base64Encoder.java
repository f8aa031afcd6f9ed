package com.ellefen.util6_00_000341;

import java.util.Base64;

public class Base64Encoder {
    /**
     * Standard Base64 with padding.
     */
    public static char[] encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes).toCharArray();
    }
}
