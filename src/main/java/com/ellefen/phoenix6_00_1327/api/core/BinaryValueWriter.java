package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.Preconditions;
import com.ellefen.phoenix6_00_1327.sql.rowio.BinaryRowOutput;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Writes date, time, timestamp and decimal values field by field into the binary row format. The
 * shared Calendar is only used to split instants into fields; each write clears it first.
 */
public class BinaryValueWriter extends BinaryRowOutput {

static String footprint = "$Revision$";

public Calendar calendar;

public BinaryValueWriter(byte data[], Calendar calendar) {
    super(data);
    this.calendar = calendar;
}

public BinaryValueWriter(int size, Calendar calendar) {
    super(size, 8);
    this.calendar = calendar;
}

@Override
protected void writeDate(DateTimeValue value, ColumnDescriptor type) {
    // Epoch seconds are scaled to milliseconds, so any sub-second part of the value is not used
    // here.
    final long millis = (value.getEpochSeconds() * 1000L);
    // Subtracting the default zone's offset makes a default-zone calendar show the UTC fields. For
    // example, with a default zone of UTC+2, midnight UTC is set two hours earlier and reads back
    // as 00:00.
    int zoneOffset = TimeZone.getDefault().getOffset(millis);
    calendar.clear();
    calendar.setTimeInMillis(millis - zoneOffset);

    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // The year is split so each part fits in a byte: 2024 is written as 20 then 24.
    writeByte(year / 100); // century
    writeByte(year % 100); // year within century
    // Calendar.MONTH is zero-based, so the written month is 1 to 12.
    writeByte(month + 1);
    writeByte(day);
}

@Override
protected void writeTime(SqlTime obj, ColumnDescriptor type) {
    // 92 is the SQL TIME type code
    Preconditions.checkUnchecked(type.typeCode == 92, "unexpected type");

    /* The encoding of a time value is byte oriented: */
    /* (byte) hours (byte) minutes (byte) seconds (int) nanos */

    int total = obj.getSeconds();
    // Worked example: 45296 seconds gives 12 hours, 34 minutes and 56 seconds.
    int hours = total / 3600;
    int seconds = total % 3600;
    int minutes = seconds / 60;
    seconds = seconds % 60;
    writeByte(hours);
    writeByte(minutes);
    writeByte(seconds);
    writeInt(obj.getNanos());
}

@Override
protected void writeTimestamp(DateTimeValue obj, ColumnDescriptor type) {
    // 93 is the SQL TIMESTAMP type code
    Preconditions.checkUnchecked(type.typeCode == 93, "unexpected type");

    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;

    // The offset is added before the default-zone shift, so the fields are the wall-clock time at
    // that offset. An offset of +3600 moves every field one hour later.
    long seconds = obj.getEpochSeconds() + obj.getOffsetSeconds();
    final long millis = (seconds * 1000L);

    int zoneOffset = TimeZone.getDefault().getOffset(millis);
    calendar.clear();
    calendar.setTimeInMillis(millis - zoneOffset);

    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);
    second = calendar.get(Calendar.SECOND);

    int nanos = obj.getNanos();
    writeByte(year / 100); // century
    writeByte(year % 100); // year within century
    writeByte(month + 1);
    writeByte(day);

    writeByte(hour);
    writeByte(minute);
    writeByte(second);
    writeInt(nanos);
}

/**
 * Writes the unscaled value as a byte array when it fits in 127 bits,
 * otherwise as its decimal string, followed by the scale.
 */
@Override
protected void writeDecimal(BigDecimal o, ColumnDescriptor type) {
    // 12.34 has unscaled value 1234 and scale 2. The marker byte tells the reader which form
    // follows: 0 for the byte array, 1 for the decimal string.
    BigInteger val = o.unscaledValue();
        /* max bit length for the byte array form */
    int byteArraySize = 127;
    // With at most 127 bits plus a sign bit, the two's-complement array is at most 16 bytes.
    if (val.bitLength() <= byteArraySize) {
        writeByte(0);
        writeByteArray(val.toByteArray());
    } else {
        writeByte(1);
        writeString(val.toString());
    }
    // The scale is always written last, after either form.
    writeInt(o.scale());
}
}
