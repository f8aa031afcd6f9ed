package com.ellefen.util6_00_000341;

/**
 * Finds a byte sequence inside a range of a byte array.
 */
public class ByteMatcher {

    /**
     * Index of the first occurrence of needle in hay[from..to), or -1. A range outside the array
     * fails with reason 1028.
     */
    public int indexOf(byte[] hay, byte[] needle, int from, int to) throws DecodeException {
        if (hay == null || needle == null || from < 0 || to > hay.length || from > to) {
            throw new DecodeException(1028, "byte range");
        }
        int last = to - needle.length;
        outer:
        for (int i = from; i <= last; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
