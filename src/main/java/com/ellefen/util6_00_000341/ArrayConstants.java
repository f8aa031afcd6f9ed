package com.ellefen.util6_00_000341;

public class ArrayConstants {
    /** Shared empty character array. */
    public static final char[] EMPTY_CHARS = new char[0];
}
