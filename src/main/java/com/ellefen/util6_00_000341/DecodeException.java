package com.ellefen.util6_00_000341;

/**
 * Raised when a resource or a byte sequence cannot be read or decoded. The reason is a message
 * number of the driver (for example 1028, a resource that cannot be read); the argument names what
 * failed.
 */
public class DecodeException extends UtilException {
    private static final long serialVersionUID = 1L;

    private final int reason;

    public DecodeException(int reason, String arg) {
        super(arg == null ? "Decode error " + reason : "Decode error " + reason + ": " + arg);
        this.reason = reason;
    }

    public DecodeException(int reason, String arg, Throwable cause) {
        this(reason, arg);
        initCause(cause);
    }

    public int getReason() {
        return reason;
    }
}
