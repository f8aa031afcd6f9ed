package com.ellefen.util6_00_000341;

public class ArrayConstants {
    /** Shared empty argument list. */
    public static final Object[] EMPTY_ARGS = new Object[0];

    /** Shared empty character array. */
    public static final char[] EMPTY_CHARS = new char[0];
}
