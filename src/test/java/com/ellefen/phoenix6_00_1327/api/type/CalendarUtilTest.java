/*
 * Checks that CalendarUtil parses date and timestamp text as UTC and formats it back through a UTC
 * calendar into a shared char buffer.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class CalendarUtilTest {

    @Test
    void parsesDatesAndTimestampsAsUtcAndFormatsThemBack() {
        TimestampValue t = CalendarUtil.parseTimestamp("2020-02-29 13:05:09.25");
        assertEquals(1582981509L, t.getEpochSeconds());
        assertEquals(250000000, t.getNanos());
        // A date alone gives midnight: 18321 days times 86400 is 1582934400, and the timestamp
        // above is 47109 seconds later (13*3600 + 5*60 + 9), which is what parseSeconds returns
        // below.
        assertEquals(18321L * 86400L, CalendarUtil.parseTimestamp("2020-02-29").getEpochSeconds());
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        char[] buf = new char[30];
        assertEquals("2020-02-29 13:05:09", CalendarUtil.formatDateTime(1582981509000L, utc, buf));
        assertEquals("13:05:09", CalendarUtil.formatClock(1582981509000L, utc, buf));
        assertEquals(47109, CalendarUtil.parseSeconds("13:05:09", utc));
        assertThrows(IllegalArgumentException.class, () -> CalendarUtil.parseTimestamp("2020-02-30"));
    }
}
