package com.ellefen.util6_00_000341;

/**
 * Internal consistency check: a false condition is a driver fault.
 */
public class DebugAssert {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
