package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.api.type.TimeValue;

/**
 * Value of a TIME: seconds since midnight, nanoseconds of the second and the zone offset in
 * seconds. {@link TimeData} is this class.
 */
public class SqlTime implements TimeValue, Comparable<SqlTime> {
    final int seconds;
    final int nanos;
    final int zone;

    public SqlTime(int seconds, int nanos) {
        this(seconds, nanos, 0);
    }

    public SqlTime(int seconds, int nanos, int zoneSeconds) {
        this.seconds = seconds;
        this.nanos = nanos;
        this.zone = zoneSeconds;
    }

    @Override
    public int getSeconds() {
        return seconds;
    }

    @Override
    public int getNanos() {
        return nanos;
    }

    public int getZone() {
        return zone;
    }

    /**
     * The zone offset in seconds (the time zone part of the value's precision).
     */
    @Override
    public int getPrecision() {
        return zone;
    }

    @Override
    public String formatFraction() {
        return Fractions.format(nanos);
    }

    @Override
    public int compareTo(SqlTime o) {
        int c = Integer.compare(seconds, o.seconds);
        return c != 0 ? c : Integer.compare(nanos, o.nanos);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SqlTime)) {
            return false;
        }
        SqlTime other = (SqlTime) o;
        return seconds == other.seconds && nanos == other.nanos && zone == other.zone;
    }

    @Override
    public int hashCode() {
        return seconds ^ nanos;
    }

    @Override
    public String toString() {
        int s = Math.floorMod(seconds, 86400);
        return String.format("%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60) + Fractions.format(nanos);
    }
}
