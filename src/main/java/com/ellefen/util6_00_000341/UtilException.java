package com.ellefen.util6_00_000341;

/**
 * Checked exception raised by the utility classes of this package.
 */
public class UtilException extends Exception {
    private static final long serialVersionUID = 1L;

    public UtilException(String message) {
        super(message);
    }
}
