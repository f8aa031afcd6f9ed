/*
 * Wraps single values in BaseObjectData holders through of, and in typed holders, then reads them
 * back as other Java types, with BaseExceptions supplying the errors. The checks cover trimming
 * and truncation of numbers, length limits on text, boolean parsing, overflow, null tracking in
 * typed holders, a binary round trip through BaseByteWriter and BaseByteReader, and timestamps
 * with fractional seconds.
 */
package com.ellefen.jdbc.base6_00_000632;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * Value holders convert between the Java types JDBC asks for, and refuse what does not fit.
 */
class ValueConversionTest {

    private final BaseExceptions e = new BaseExceptions(new BaseMessages());

    /**
     * The holder is typed OBJECT, so each getter has to convert from whatever class the wrapped
     * value has.
     */
    private static BaseObjectData of(Object v) {
        return new BaseObjectData(null, BaseTypes.OBJECT, v);
    }

    @Test
    void numbersAndText() throws SQLException {
        // Surrounding spaces are trimmed before the number is parsed.
        assertEquals(42, of(" 42 ").getInt(e));
        assertEquals(3, of(new BigDecimal("3.99")).getInt(e), "decimals are truncated");
        assertEquals(new BigDecimal("1.5"), of(1.5d).getBigDecimal(e));
        // A limit of -1 leaves the text whole, and the scale is kept, so the trailing zero stays.
        assertEquals("12.50", of(new BigDecimal("12.50")).getString(-1, e));
        assertEquals("abc", of("abcdef").getString(3, e), "text is cut to the limit");
        assertTrue(of("1").getBoolean(e));
        assertFalse(of(0).getBoolean(e));

        // 1L << 40 is 1099511627776, beyond int range, so getInt fails with error code 6024
        // instead of wrapping around.
        SQLException overflow = assertThrows(SQLException.class, () -> of(1L << 40).getInt(e));
        assertEquals(6024, overflow.getErrorCode());
        // Text with a non-digit fails, and so does a word that is not a known boolean.
        assertThrows(SQLException.class, () -> of("x1").getLong(e));
        assertThrows(SQLException.class, () -> of("maybe").getBoolean(e));
    }

    @Test
    void typedHoldersKeepNullApart() throws SQLException {
        BaseIntegerData holder = new BaseIntegerData(null, BaseTypes.INTEGER);
        // setData takes the source type along with the value, and the string is converted to the
        // holder's own type.
        holder.setData(BaseTypes.STRING, "7");
        assertEquals(Integer.valueOf(7), holder.getObject());
        // A null value marks the holder as null, and getString then returns null rather than text.
        holder.setData(BaseTypes.STRING, null);
        assertTrue(holder.isNull());
        assertNull(holder.getString(-1, e));

        BaseByteWriter out = new BaseByteWriter();
        BaseDoubleData d = new BaseDoubleData(null, BaseTypes.DOUBLE);
        d.setData(BaseTypes.DOUBLE, 2.25d);
        // write puts the value into the writer's bytes; read restores it into a fresh holder, null
        // flag included.
        d.write(out);
        BaseDoubleData back = new BaseDoubleData(null, BaseTypes.DOUBLE);
        back.read(new BaseByteReader(out.toByteArray()));
        assertEquals(2.25d, back.doubleValue);
        assertFalse(back.isNull());
    }

    @Test
    void timestampsTextAndFraction() throws SQLException {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(utc);
        // A fraction of .1234 seconds is 123400000 nanoseconds.
        BaseDataTimestamp t = of("2020-02-29 13:05:09.1234").getTimestamp(-1, cal, e);
        assertEquals(123400000, t.getNanos());
        // toString(2) keeps only two fractional digits.
        assertEquals("2020-02-29 13:05:09.12", t.toString(2));
        // toTimeString writes into the given char buffer from offset 0 and returns the time of day
        // alone.
        assertEquals("13:05:09", t.toTimeString(new char[40], 0));
        assertEquals(of("2020-02-29").getDate(-1, cal, e), of("2020-02-29 13:05:09").getDate(-1, cal, e), "a date drops the time of day");

        Timestamp ts = Timestamp.valueOf("2021-06-01 00:00:00.000000007");
        // The Timestamp's nanoseconds pass through the holder unchanged, down to 7.
        assertEquals(7, of(ts).getTimestampValue(e).getNanos());
        // Month 13 is out of range, so the text is refused.
        assertThrows(SQLException.class, () -> of("2021-13").getTimestamp(-1, e));
    }
}
