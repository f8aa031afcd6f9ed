/*
 * Holds one column or parameter value and converts it on request to the Java types JDBC asks for.
 * Subclasses supply the stored object through getObject. Each typed getter first gives the SQL
 * NULL default (null, false or 0) when isNull is set, then checks the object's class and converts
 * it, throwing the 6024 SQLException built by fail when no conversion applies. The narrow integer
 * getters chain through getLong and getInt, and the date and time getters send most inputs through
 * getTimestamp, so a change there reaches all of them. write and read move a value as a null flag
 * followed by its text form.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A value holder: one value of a column or a parameter. Subclasses keep the value in its own form
 * and return it from {@link #getObject()}; the getters here convert that object to the requested
 * Java type, or fail with message 6024.
 */
public abstract class BaseData {

    /** The JDBC connection the value belongs to (may be null for free-standing values). */
    public BaseConnection connection;

    /** Type code of the value, see {@link BaseTypes}, or a driver's own code. */
    public int type;

    /**
     * Starts true, so a newly built holder reads as SQL NULL until a value is set; every getter
     * checks this flag before it calls getObject.
     */
    public boolean isNull = true;

    /** Set by holders that read their value from a stream; cleared with every new value. */
    public boolean streamRead;

    /** Stream or reader a holder's value was read from; cleared with every new value. */
    public Object streamSource;

    protected BaseData() {
    }

    public void setConnection(BaseConnection connection) {
        this.connection = connection;
    }

    /**
     * Sets the value to SQL NULL.
     */
    public void setToNull() {
        // Also resets the stream fields, so after this call the holder reports no stream or reader
        // for its value.
        isNull = true;
        streamRead = false;
        streamSource = null;
    }

    public int getType() {
        return type;
    }

    public boolean isNull() {
        return isNull;
    }

    /**
     * The SQL type argument is not used; every type becomes the same NULL.
     */
    public void setNull(int sqlType) throws SQLException {
        setToNull();
    }

    /**
     * Takes a new value given as a Java object. Holders that keep no object form reject it.
     */
    public void setData(int dataType, Object value) throws SQLException {
        // The base form always fails with the 6024 conversion error, so read also fails for a
        // non-null value on a holder that does not override this.
        throw fail(exceptions());
    }

    /**
     * Takes the null state of another value; subclasses also take its value.
     */
    public void populate(BaseData other) throws SQLException {
        // Only the null flag is copied; the stream fields are reset rather than shared with the
        // other holder.
        isNull = other.isNull;
        streamRead = false;
        streamSource = null;
    }

    public BaseData createValueCopy() throws SQLException {
        // The copy is a BaseObjectData built from this holder's connection, type and object form;
        // a NULL value passes null as the object.
        return new BaseObjectData(connection, type, isNull ? null : getObject());
    }

    public void write(BaseByteWriter buffer) throws SQLException {
        // Layout is a boolean null flag, then, only for a non-null value, its full text (maxLen -1
        // means no cut); read expects exactly this order.
        buffer.writeBoolean(isNull);
        if (!isNull) {
            buffer.writeString(getString(-1, exceptions()));
        }
    }

    public void read(BaseByteReader buffer) throws SQLException {
        // Mirrors write. The text comes back as a STRING value through setData, so the holder's
        // earlier Java type is not kept across a write and a read.
        if (buffer.readBoolean()) {
            setToNull();
        } else {
            setData(BaseTypes.STRING, buffer.readString());
        }
    }

    /**
     * The value as its Java object. Date, time and timestamp holders that do not override this
     * give their date, time or timestamp.
     */
    public Object getObject() throws SQLException {
        if (isNull) {
            return null;
        }
        // Only the date, time and timestamp type codes have a default object here; every other
        // code ends in the conversion error.
        switch (type) {
            case BaseTypes.DATE:
            case 59:
                return getDateNoConvert();
            case BaseTypes.TIME:
                return getTimeNoConvert();
            case BaseTypes.TIMESTAMP:
                return getTimestampValue(exceptions());
            default:
                throw fail(exceptions());
        }
    }

    protected BaseExceptions exceptions() {
        // With no connection there is no exception factory, and fail then builds a plain
        // SQLException instead.
        return (connection == null) ? null : connection.getExceptions();
    }

    static SQLException fail(BaseExceptions e) {
        // Both paths carry vendor code 6024; the fallback also sets SQLState 22018.
        return (e != null) ? e.createSimpleException(6024) : new SQLException("The value cannot be converted to the requested type.", "22018", 6024);
    }

    private static String cut(String text, int maxLen) {
        // A negative maxLen means no limit: cut("abcdef", 3) gives "abc", while cut("abcdef", -1)
        // keeps all six characters.
        return (maxLen >= 0 && text != null && text.length() > maxLen) ? text.substring(0, maxLen) : text;
    }

    static String toText(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof BigDecimal) {
            // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 prints as 1000.
            return ((BigDecimal) o).toPlainString();
        }
        if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            StringBuilder sb = new StringBuilder(b.length * 2);
            for (byte x : b) {
                // Each byte becomes two hex digits, high nibble first, and the masks drop the
                // sign. For example, bytes 0x0A and -1 give "0aff", which is upper-cased below to
                // "0AFF".
                sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
            }
            return sb.toString().toUpperCase();
        }
        if (o instanceof BaseTimestamp) {
            // Nine fraction digits keep the full nanosecond precision in the text.
            return ((BaseTimestamp) o).toString(9);
        }
        return String.valueOf(o);
    }

    public String getString(int maxLen, BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        // The cut is applied after conversion, so maxLen counts characters of the printed value,
        // not of the stored form.
        return cut(toText(getObject()), maxLen);
    }

    public String getStringNoConvert() throws SQLException {
        return getString(-1, exceptions());
    }

    private Object value(BaseExceptions e) throws SQLException {
        Object o = getObject();
        // A holder that is flagged non-null but yields a null object is treated as a failed
        // conversion rather than as a NULL result.
        if (o == null) {
            throw fail(e);
        }
        return o;
    }

    public boolean getBoolean(BaseExceptions e) throws SQLException {
        if (isNull) {
            return false;
        }
        Object o = value(e);
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        if (o instanceof Number) {
            // Any nonzero number is true, so 2 and 0.5 both give true and 0.0 gives false.
            return ((Number) o).doubleValue() != 0;
        }
        // Text, and any other value by its text (a bit string prints as "1" or "0").
        String t = o.toString().trim();
        // Case is ignored for the words and blanks are trimmed, so " TRUE " is true; other text
        // such as "yes" falls through to the error.
        if (t.equalsIgnoreCase("true") || t.equals("1")) {
            return true;
        }
        if (t.equalsIgnoreCase("false") || t.equals("0")) {
            return false;
        }
        throw fail(e);
    }

    public BigDecimal getBigDecimal(BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        Object o = value(e);
        try {
            if (o instanceof BigDecimal) {
                return (BigDecimal) o;
            }
            // Integral wrappers convert exactly through longValue. Other Numbers, such as Double,
            // use their decimal text, so 0.1d becomes 0.1 rather than its full binary expansion.
            if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
                return BigDecimal.valueOf(((Number) o).longValue());
            }
            if (o instanceof Number) {
                return new BigDecimal(o.toString());
            }
            if (o instanceof Boolean) {
                return ((Boolean) o) ? BigDecimal.ONE : BigDecimal.ZERO;
            }
            if (o instanceof String) {
                // Text is trimmed first. Text that cannot be parsed, and a Double NaN or infinity
                // in the Number branch, throw NumberFormatException and reach the conversion
                // error.
                return new BigDecimal(((String) o).trim());
            }
        } catch (NumberFormatException ex) {
            // falls through to the conversion error
        }
        throw fail(e);
    }

    public long getLong(BaseExceptions e) throws SQLException {
        if (isNull) {
            return 0;
        }
        Object o = value(e);
        // Integral wrappers skip the BigDecimal path entirely.
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        BigDecimal d = getBigDecimal(e);
        try {
            // Fractions are cut toward zero, so 12.9 gives 12 and -12.9 gives -12. A value beyond
            // the long range makes longValueExact throw, which becomes the conversion error.
            return d.setScale(0, BigDecimal.ROUND_DOWN).longValueExact();
        } catch (ArithmeticException ex) {
            throw fail(e);
        }
    }

    public int getInt(BaseExceptions e) throws SQLException {
        long v = getLong(e);
        // An out-of-range value fails instead of wrapping, so 3000000000 raises the error rather
        // than coming back as a negative int.
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) {
            throw fail(e);
        }
        return (int) v;
    }

    public short getShort(BaseExceptions e) throws SQLException {
        int v = getInt(e);
        if (v < Short.MIN_VALUE || v > Short.MAX_VALUE) {
            throw fail(e);
        }
        return (short) v;
    }

    public byte getByte(BaseExceptions e) throws SQLException {
        int v = getInt(e);
        // Same range rule as getShort: 200 fails because a byte stops at 127.
        if (v < Byte.MIN_VALUE || v > Byte.MAX_VALUE) {
            throw fail(e);
        }
        return (byte) v;
    }

    public double getDouble(BaseExceptions e) throws SQLException {
        if (isNull) {
            return 0;
        }
        Object o = value(e);
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Boolean) {
            return ((Boolean) o) ? 1 : 0;
        }
        if (o instanceof String) {
            try {
                // The trimmed text is parsed by Double.parseDouble, which also accepts forms such
                // as "1e3" and "NaN".
                return Double.parseDouble(((String) o).trim());
            } catch (NumberFormatException ex) {
                throw fail(e);
            }
        }
        throw fail(e);
    }

    public float getFloat(BaseExceptions e) throws SQLException {
        // Narrowing to float rounds to the nearest float, and a double beyond the float range
        // becomes infinity rather than an error.
        return (float) getDouble(e);
    }

    public byte[] getBytes(int maxLen, BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        Object o = value(e);
        byte[] b;
        if (o instanceof byte[]) {
            b = (byte[]) o;
        } else if (o instanceof String) {
            // Text becomes its UTF-8 bytes, so a character outside ASCII counts as several bytes
            // toward maxLen.
            b = ((String) o).getBytes(StandardCharsets.UTF_8);
        } else {
            throw fail(e);
        }
        // Truncation keeps the first maxLen bytes; with maxLen 1, the two-byte UTF-8 form of "é"
        // is cut to its first byte.
        if (maxLen >= 0 && b.length > maxLen) {
            byte[] c = new byte[maxLen];
            System.arraycopy(b, 0, c, 0, maxLen);
            b = c;
        }
        return b;
    }

    public Date getDateNoConvert() throws SQLException {
        return getDate(-1, exceptions());
    }

    public Date getDate(int maxLen, BaseExceptions e) throws SQLException {
        return getDate(maxLen, null, e);
    }

    /**
     * A text value is read in the calendar's time zone when one is given.
     */
    public Date getDate(int maxLen, Calendar calendar, BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        Object o = value(e);
        if (o instanceof Date) {
            return (Date) o;
        }
        // Any other date-like or text value is first made a timestamp in the chosen zone, and its
        // time fields are then zeroed in that same zone, so 13:45 on some day becomes midnight of
        // that day there.
        if (o instanceof java.util.Date || o instanceof BaseTimestamp || o instanceof String) {
            BaseDataTimestamp ts = getTimestamp(maxLen, calendar, e);
            Calendar c = Calendar.getInstance(calendar == null ? TimeZone.getDefault() : calendar.getTimeZone());
            c.setTimeInMillis(ts.getMillis());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return new Date(c.getTimeInMillis());
        }
        throw fail(e);
    }

    public Time getTimeNoConvert() throws SQLException {
        return getTime(-1, exceptions());
    }

    public Time getTime(int maxLen, BaseExceptions e) throws SQLException {
        return getTime(maxLen, null, e);
    }

    public Time getTime(int maxLen, Calendar calendar, BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        Object o = value(e);
        if (o instanceof Time) {
            return (Time) o;
        }
        if (o instanceof String) {
            String t = ((String) o).trim();
            // Only short text with no '-' is taken as a bare time of day; anything else, such as a
            // full date and time, goes through getTimestamp below.
            if (t.length() <= 8 + 10 && t.indexOf('-') < 0) {
                try {
                    // Splitting on ':' and '.' needs at least three parts. "10:20:30" works, while
                    // "10:20" throws an index error that becomes the conversion error; any
                    // fraction part is ignored.
                    String[] p = t.split("[:.]");
                    Calendar c = Calendar.getInstance(calendar == null ? TimeZone.getDefault() : calendar.getTimeZone());
                    c.clear();
                    // After clear() has zeroed the milliseconds, the date part is pinned to the
                    // epoch day in the calendar's zone, so only the time of day varies.
                    c.set(1970, Calendar.JANUARY, 1, Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                    return new Time(c.getTimeInMillis());
                } catch (RuntimeException ex) {
                    throw fail(e);
                }
            }
        }
        return new Time(getTimestamp(maxLen, calendar, e).getMillis());
    }

    public BaseDataTimestamp getTimestampNoConvert() throws SQLException {
        return getTimestamp(-1, exceptions());
    }

    public BaseDataTimestamp getTimestamp(int maxLen, BaseExceptions e) throws SQLException {
        return getTimestamp(maxLen, null, e);
    }

    public BaseDataTimestamp getTimestamp(int maxLen, Calendar calendar, BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        Object o = value(e);
        // The zone matters only for the conversions below; an object that is already a
        // BaseDataTimestamp is returned as it is, and the calendar is ignored.
        TimeZone zone = (calendar == null) ? TimeZone.getDefault() : calendar.getTimeZone();
        if (o instanceof BaseDataTimestamp) {
            return (BaseDataTimestamp) o;
        }
        if (o instanceof BaseTimestamp) {
            BaseTimestamp t = (BaseTimestamp) o;
            return new BaseDataTimestamp(t.getMillis(), t.getNanos(), zone);
        }
        // java.sql.Timestamp is tested before java.util.Date, which it extends, so its nanoseconds
        // are kept; a plain Date gets 0 nanos.
        if (o instanceof Timestamp) {
            return new BaseDataTimestamp(((Timestamp) o).getTime(), ((Timestamp) o).getNanos(), zone);
        }
        if (o instanceof java.util.Date) {
            return new BaseDataTimestamp(((java.util.Date) o).getTime(), 0, zone);
        }
        if (o instanceof String) {
            return parseTimestamp(((String) o).trim(), zone, e);
        }
        throw fail(e);
    }

    /**
     * Reads "yyyy-mm-dd[ hh:mm:ss[.f...]]" (a 'T' may stand for the blank) in the given zone.
     */
    static BaseDataTimestamp parseTimestamp(String t, TimeZone zone, BaseExceptions e) throws SQLException {
        try {
            String datePart = t;
            String timePart = null;
            // A blank is preferred as the separator, and 'T' is used only when there is no blank.
            // A separator at position 0 is not taken, so the whole text is then read as a date.
            int sep = t.indexOf(' ');
            if (sep < 0) {
                sep = t.indexOf('T');
            }
            if (sep > 0) {
                datePart = t.substring(0, sep);
                timePart = t.substring(sep + 1).trim();
            }
            String[] d = datePart.split("-");
            Calendar c = Calendar.getInstance(zone);
            c.clear();
            int hour = 0, minute = 0, second = 0, nanos = 0;
            if (timePart != null && timePart.length() > 0) {
                int dot = timePart.indexOf('.');
                String hms = (dot < 0) ? timePart : timePart.substring(0, dot);
                String[] p = hms.split(":");
                hour = Integer.parseInt(p[0]);
                minute = Integer.parseInt(p[1]);
                // Seconds are optional, so "10:20" means 10:20:00.
                second = (p.length > 2) ? Integer.parseInt(p[2]) : 0;
                if (dot >= 0) {
                    // The fraction is padded on the right with zeros and cut to nine digits, so
                    // ".5" gives 500000000 nanos and ".123456789123" keeps 123456789.
                    String frac = (timePart.substring(dot + 1) + "000000000").substring(0, 9);
                    nanos = Integer.parseInt(frac);
                }
            }
            // The month is made zero-based for Calendar. Calendar is lenient by default, so an
            // out-of-range field rolls over into the next unit rather than failing.
            c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]), hour, minute, second);
            return new BaseDataTimestamp(c.getTimeInMillis(), nanos, zone);
        } catch (RuntimeException ex) {
            // Any index or number-format error while splitting and parsing ends here as the
            // conversion error.
            throw fail(e);
        }
    }

    public Timestamp getTimestampValue(BaseExceptions e) throws SQLException {
        if (isNull) {
            return null;
        }
        return getTimestamp(-1, e).toTimestamp();
    }
}
