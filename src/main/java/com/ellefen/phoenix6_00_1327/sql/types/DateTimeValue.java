package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;

/**
 * Value of a DATE or TIMESTAMP: seconds since the epoch (UTC), nanoseconds of the second and the
 * zone offset in seconds. {@link TimestampData} is this class.
 */
public class DateTimeValue implements TimestampValue, Comparable<DateTimeValue> {
    final long seconds;
    final int nanos;
    final int zone;

    public DateTimeValue(long seconds) {
        this(seconds, 0, 0);
    }

    public DateTimeValue(long seconds, int nanos) {
        this(seconds, nanos, 0);
    }

    public DateTimeValue(long seconds, int nanos, int zoneSeconds) {
        this.seconds = seconds;
        this.nanos = nanos;
        this.zone = zoneSeconds;
    }

    @Override
    public long getEpochSeconds() {
        return seconds;
    }

    public long getSeconds() {
        return seconds;
    }

    @Override
    public int getNanos() {
        return nanos;
    }

    public int getOffsetSeconds() {
        return zone;
    }

    /**
     * The zone offset in seconds (the time zone part of the value's precision).
     */
    @Override
    public int getPrecision() {
        return zone;
    }

    /**
     * The fraction of the second as "." and nine digits, or an empty string when it is zero.
     */
    @Override
    public String formatFraction() {
        return Fractions.format(nanos);
    }

    @Override
    public int compareTo(DateTimeValue o) {
        int c = Long.compare(seconds, o.seconds);
        return c != 0 ? c : Integer.compare(nanos, o.nanos);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateTimeValue)) {
            return false;
        }
        DateTimeValue other = (DateTimeValue) o;
        return seconds == other.seconds && nanos == other.nanos && zone == other.zone;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) ^ nanos;
    }

    @Override
    public String toString() {
        return java.time.Instant.ofEpochSecond(seconds, nanos).toString();
    }
}
