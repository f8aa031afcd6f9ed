/*
 * Parses and formats SQL time and date values, and leaves the calendar arithmetic to CalendarUtil.
 * One UTC GregorianCalendar and one 30-char buffer are shared, so every use of them is
 * synchronized on the calendar. A time holds whole seconds plus nanoseconds. formatTime and
 * roundToMillis round to the nearest millisecond, while toMillisTime and toMillisDate truncate.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;
import com.ellefen.util6_00_000341.TextUtils;

import java.util.GregorianCalendar;

public class DateTimeConverter {
    private static GregorianCalendar calendar = new GregorianCalendar(StringUtils.UTC_TIME_ZONE);
    /**
     * Scratch output buffer, guarded by the same lock as calendar.
     */
    private static char[] charBuffer = new char[30];

    private DateTimeConverter() {
    }

    public static TimestampValue parseDate(String s) throws PhoenixException {
        return CalendarUtil.parseTimestamp(s);
    }

    public static TimeValue parseTime(String s) {
        int nanos;
        int seconds;
        int secondsInc = 0;
        String timePart = s;
        // Input longer than HH:MM:SS has one separator char at index 8, and the fraction starts at
        // index 9. A fraction shorter than nine digits is scaled up, so its digits lead the
        // nanosecond value.
        if (timePart.length() > 8) {
            String fractionPart;
            timePart = s.substring(0, 8);
            int len = (fractionPart = s.substring(9)).length();
            if (len > 9) {
                // Only nine digits are kept, and the increment applies only when it leaves the
                // millisecond rounding unchanged. E.g. nine 9s then 7: both values round to 1000
                // ms, nanos reaches 1000000000, resets to 0, and one second carries.
                nanos = Integer.parseInt(fractionPart.substring(0, 9));
                // round on the tenth fractional digit, carrying into the seconds on overflow
                if (fractionPart.charAt(9) >= '5' && DateTimeConverter.roundToMillis(nanos) == DateTimeConverter.roundToMillis(nanos + 1) && ++nanos >= 1000000000) {
                    nanos = 0;
                    secondsInc = 1;
                }
            } else {
                nanos = Integer.parseInt(fractionPart);
                if (len < 9) {
                    nanos *= TextUtils.POWERS_OF_TEN[9 - len];
                }
            }
        } else {
            nanos = 0;
        }
        // parseSeconds works on the shared calendar, so it must hold the lock.
        synchronized (calendar) {
            seconds = CalendarUtil.parseSeconds(timePart, calendar);
        }
        return new SqlTime(seconds + secondsInc, nanos);
    }

    public static String formatTime(TimeValue time) {
        // Rounded millis may reach 1000, which carries into the next second through the sum.
        long millis = time.getSeconds() * 1000L + (long)DateTimeConverter.roundToMillis(time.getNanos());
        synchronized (calendar) {
            return CalendarUtil.formatClock(millis, calendar, charBuffer);
        }
    }

    public static String formatDate(TimestampValue timestamp) {
        // The fractional seconds are dropped, so only whole seconds are formatted.
        long millis = timestamp.getEpochSeconds() * 1000L;
        synchronized (calendar) {
            return CalendarUtil.formatDateMillis(millis, calendar, charBuffer);
        }
    }

    public static final long toMillisTime(TimeValue time) {
        long nanosRem = time.getNanos();
        // Truncates to whole milliseconds, e.g. 1999999 nanos gives 1 ms.
        return time.getSeconds() * 1000L + (nanosRem - nanosRem % 1000000) / 1000000L;
    }

    public static final long toMillisDate(TimestampValue timestamp) {
        long nanosRem = timestamp.getNanos();
        return timestamp.getEpochSeconds() * 1000L + (nanosRem - nanosRem % 1000000) / 1000000L;
    }

    public static int roundToMillis(int nanos) {
        // Rounds half up, e.g. 1500000 gives 2 and 1499999 gives 1.
        return (nanos + 500000) / 1000000;
    }
}
