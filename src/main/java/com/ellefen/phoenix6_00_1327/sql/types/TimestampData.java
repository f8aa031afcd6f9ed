/*
 * Second class name for DateTimeValue; each constructor passes its arguments unchanged to the
 * matching superclass constructor, leaving omitted nanos and zone at zero.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Another name of {@link DateTimeValue}.
 */
public class TimestampData extends DateTimeValue {
    public TimestampData(long seconds) {
        super(seconds);
    }

    public TimestampData(long seconds, int nanos) {
        super(seconds, nanos);
    }

    public TimestampData(long seconds, int nanos, int zoneSeconds) {
        super(seconds, nanos, zoneSeconds);
    }
}
