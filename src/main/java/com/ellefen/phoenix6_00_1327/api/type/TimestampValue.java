package com.ellefen.phoenix6_00_1327.api.type;

/**
 * A timestamp value with fractional seconds.
 */
public interface TimestampValue extends FractionalTime {

    /**
     * Number of seconds since the epoch (1970-01-01 00:00:00 GMT).
     */
    long getEpochSeconds();

    /**
     * Offset of the value's time zone from UTC, in seconds.
     */
    int getOffsetSeconds();
}
