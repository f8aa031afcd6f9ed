/*
 * Decodes time, date, timestamp and decimal column values from a row buffer, overriding the base
 * RowReader's versions of those four reads. Each value is read as a fixed sequence of fields from
 * the buffer. Dates and timestamps are built through the supplied Calendar, which is cleared and
 * refilled on every read, so one instance is shared across all reads of this reader. Both then
 * apply the JVM default time zone's offset at the computed instant.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.rowio.RowBuffer;
import com.ellefen.phoenix6_00_1327.sql.rowio.RowReader;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarRowReader extends RowReader {

    static String footprint = "$Revision$";

    /**
     * Public and mutable; readDate and readTimestamp clear and reuse whatever instance is here at
     * call time.
     */
    public Calendar calendar;

    public CalendarRowReader(byte[] buffer, int offset, int limit, Calendar cal) {
        super(buffer, offset, limit);
        this.calendar = cal;
    }

    public CalendarRowReader(RowBuffer buffer, Calendar cal) {
        super(buffer);
        this.calendar = cal;
    }

    @Override
    protected SqlTime readTime(ColumnDescriptor col) throws IOException {
        int hours = this.readUnsignedByte();
        int minutes = this.readUnsignedByte();
        int seconds = this.readUnsignedByte();
        int fraction = this.readInt();
        // Hours, minutes and seconds fold into seconds of the day, e.g. 1:02:03 gives 3600 + 120 +
        // 3 = 3723, with the fraction passed through untouched.
        return new SqlTime((hours * 3600) + (minutes * 60) + seconds, fraction, 0);
    }

    @Override
    protected DateTimeValue readDate(ColumnDescriptor col) throws IOException {
        // The year is stored as two bytes, hundreds then remainder, e.g. 20 and 24 give 2024.
        int year = (this.readUnsignedByte() * 100) + this.readUnsignedByte();
        int month = this.readUnsignedByte() - 1;  // Months are zero based.
        int date = this.readUnsignedByte();
        // Without clearing, hour, minute or second fields left by an earlier readTimestamp would
        // leak into this date.
        this.calendar.clear();      // clear this first.
        this.calendar.set(year, month, date);
        long millis = this.calendar.getTimeInMillis();

        //Adding timezone offset
        TimeZone tz = TimeZone.getDefault();
        millis += tz.getOffset(millis);  //Offset amount synch with calendar.set time offset.
        // Milliseconds become whole seconds; integer division truncates toward zero, so negative
        // instants round up.
        return new DateTimeValue(millis != 0L ? millis / 1000L : millis, 0, 0);
    }

    @Override
    protected DateTimeValue readTimestamp(ColumnDescriptor col) throws IOException {
        int year = (this.readUnsignedByte() * 100) + this.readUnsignedByte();
        int month = this.readUnsignedByte() - 1;  // Months are zero based.
        int date = this.readUnsignedByte();
        int hours = this.readUnsignedByte();
        int minutes = this.readUnsignedByte();
        int seconds = this.readUnsignedByte();
        int fraction = this.readInt();

        this.calendar.clear();
        this.calendar.set(year, month, date, hours, minutes, seconds);
        long millis = this.calendar.getTimeInMillis();

        //Putting timezone at last so that tz offset will be filled into return value
        TimeZone tz = TimeZone.getDefault();
        // The zone offset is converted to seconds and returned as a separate field rather than
        // added to the instant as readDate does.
        int rawOffSet = tz.getOffset(millis) / 1000;

        return new DateTimeValue(millis != 0L ? millis / 1000L : millis, fraction, rawOffSet);
    }

    @Override
    protected BigDecimal readDecimal(ColumnDescriptor col) throws IOException {
        BigInteger unscaled;
        // A zero flag byte means the unscaled value follows as a two's-complement byte array; any
        // other flag means it follows as a decimal string.
        if (this.readByte() == 0) {
            byte[] bytes = this.readByteArray();
            unscaled = new BigInteger(bytes);
        } else {
            String str = this.readString();
            unscaled = new BigInteger(str);
        }
        // Scale follows the unscaled value, e.g. unscaled 12345 with scale 2 gives 123.45 before
        // normalizing.
        int scale = this.readInt();
        return ValueFactory.normalizeDecimal(new BigDecimal(unscaled, scale));
    }
}
