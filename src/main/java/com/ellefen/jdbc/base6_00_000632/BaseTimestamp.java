package com.ellefen.jdbc.base6_00_000632;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A point in time with nanosecond precision, printed in the time zone it was made in.
 */
public class BaseTimestamp {

    /** Milliseconds since the epoch; the sub-second part agrees with nanos. */
    protected long millis;

    /** Fraction of the second in nanoseconds, 0 to 999999999. */
    protected int nanos;

    protected TimeZone zone;

    /**
     * @param nanos the fraction of the second; 0 keeps the milliseconds of the time as the
     * fraction
     */
    public BaseTimestamp(long millis, int nanos, TimeZone zone) {
        long seconds = Math.floorDiv(millis, 1000L);
        if (nanos == 0) {
            nanos = (int) (Math.floorMod(millis, 1000L) * 1000000L);
        }
        this.nanos = nanos;
        this.millis = seconds * 1000L + nanos / 1000000;
        this.zone = (zone == null) ? TimeZone.getDefault() : zone;
    }

    public BaseTimestamp(Calendar calendar, int nanos) {
        this(calendar.getTimeInMillis(), nanos, calendar.getTimeZone());
    }

    public long getMillis() {
        return millis;
    }

    public int getNanos() {
        return nanos;
    }

    public Timestamp toTimestamp() {
        Timestamp ts = new Timestamp(millis);
        ts.setNanos(nanos);
        return ts;
    }

    private Calendar fields() {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(millis);
        return c;
    }

    /**
     * "yyyy-mm-dd hh:mm:ss" followed by scale digits of the fraction (none for scale 0).
     */
    public String toString(int scale) {
        Calendar c = fields();
        StringBuilder sb = new StringBuilder(32);
        pad(sb, c.get(Calendar.YEAR), 4).append('-');
        pad(sb, c.get(Calendar.MONTH) + 1, 2).append('-');
        pad(sb, c.get(Calendar.DAY_OF_MONTH), 2).append(' ');
        appendTime(sb, c, scale);
        return sb.toString();
    }

    @Override
    public String toString() {
        return toString(9);
    }

    /**
     * The time of day, "hh:mm:ss" followed by scale digits of the fraction, built in buf (which
     * must hold at least 18 chars).
     */
    public String toTimeString(char[] buf, int scale) {
        StringBuilder sb = new StringBuilder(18);
        appendTime(sb, fields(), scale);
        int n = Math.min(sb.length(), buf.length);
        sb.getChars(0, n, buf, 0);
        return new String(buf, 0, n);
    }

    private void appendTime(StringBuilder sb, Calendar c, int scale) {
        pad(sb, c.get(Calendar.HOUR_OF_DAY), 2).append(':');
        pad(sb, c.get(Calendar.MINUTE), 2).append(':');
        pad(sb, c.get(Calendar.SECOND), 2);
        if (scale > 0) {
            String frac = Integer.toString(1000000000 + nanos).substring(1);
            sb.append('.').append(frac, 0, Math.min(scale, 9));
        }
    }

    private static StringBuilder pad(StringBuilder sb, int value, int width) {
        String s = Integer.toString(value);
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s);
    }
}
