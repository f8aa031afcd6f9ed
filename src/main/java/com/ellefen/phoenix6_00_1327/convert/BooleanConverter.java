/*
 * Maps a scalar value to a Boolean, accepting only values that plainly stand for one or zero and
 * returning null otherwise. convertToBoolean branches on the source type: single bytes, integers,
 * decimals and floating numbers must equal exactly 1 or 0, text must be one of a few true/false
 * tokens, and date, time, interval, collection and similar types are rejected with a FINE log.
 * Every path except a recognized text token ends at a FINEST log of the result before returning.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;

import java.math.BigDecimal;

public class BooleanConverter
    extends BaseConverter
{
    /**
     * Shared singleton handed out by getInstance; the private constructor keeps other instances
     * from being made.
     */
    private static final BooleanConverter instance = new BooleanConverter();

    private BooleanConverter()
    {
    }

    public static BooleanConverter getInstance()
    {
        return instance;
    }

    public Boolean convertToBoolean(
        RestSession session,
        ColumnMapping column,
        DataValue value,
        long maxOctets,
        int maxPrecision)
    {
        SqlType from = value.getType();
        @SuppressWarnings("unchecked")
        ScalarValue<? extends Object> castValue = (ScalarValue<? extends Object>) value;
        Boolean out = null;

        switch (from)
        {
            case Binary:
            case Blob:
            case LongVarBinary:
            case VarBinary:
            case Bit:
            {
                // Only a single byte of exactly 1 or 0 converts: {1} gives true, while {2} or an
                // empty array gives null with an out-of-range log.
                byte[] bytes = ((BinaryValue) castValue.getData()).getBytes();

                if (bytes.length > 1)
                {
                    // Longer input is logged as truncation, yet out stays null, so no byte of it
                    // is used.
                    logTruncation(column, from, SqlType.Boolean, castValue.getData(), false);
                }
                else if (bytes.length == 1 && bytes[0] == 1)
                {
                    out = true;
                }
                else if (bytes.length == 1 && bytes[0] == 0)
                {
                    out = false;
                }
                else
                {
                    logOutOfRange(column, from, SqlType.Boolean, castValue.getData());
                }

                break;
            }

            case BigInt:
            {
                // This branch needs Long data; 1 and 0 convert, and any other value such as 2 or
                // -1 is logged out of range.
                long n = (Long) castValue.getData();

                if (n == 1L)
                    out = true;
                else if (n == 0L)
                    out = false;
                else
                    logOutOfRange(column, from, SqlType.Boolean, castValue.getData());

                break;
            }

            case Boolean:
            {
                out = (Boolean) castValue.getData();
                break;
            }

            case Char:
            case LongVarChar:
            case NVarChar:
            case VarCharIgnoreCase:
            case VarChar:
            case Clob:
            {
                // A non-matching column pattern yields null, which falls through to break and
                // returns null.
                String text = applyPattern(column, castValue);

                if (text != null)
                {
                    // Trimming and upper-casing let " true " and "t" match; other text such as
                    // "YES" leaves out null with no log.
                    text = text.trim().toUpperCase();

                    // Recognized tokens return at once, so the FINEST conversion log at the end is
                    // skipped for them.
                    if (text.equals("TRUE"))
                        return Boolean.TRUE;
                    else if (text.equals("FALSE"))
                        return Boolean.FALSE;
                    else if (text.equals("T"))
                        return Boolean.TRUE;
                    else if (text.equals("F"))
                        return Boolean.FALSE;
                    else if (text.equals("1"))
                        return Boolean.TRUE;
                    else if (text.equals("0"))
                        return Boolean.FALSE;
                }

                break;
            }

            case Decimal:
            case Numeric:
            {
                BigDecimal n = (BigDecimal) castValue.getData();

                // compareTo ignores scale, so 1.00 maps like 1 and 0.00 maps like 0.
                if (n.compareTo(BigDecimal.ONE) == 0)
                    out = true;
                else if (n.compareTo(BigDecimal.ZERO) == 0)
                    out = false;
                else
                    logOutOfRange(column, from, SqlType.Boolean, castValue.getData());
                
                break;
            }

            case Double:
            case Float:
            case Real:
            {
                // Float and Real must also arrive as Double here. Negative zero equals 0.0 and
                // gives false, while NaN fails both tests and is logged out of range.
                double n = (Double) castValue.getData();

                if (n == 1.0D)
                    out = true;
                else if (n == 0.0D)
                    out = false;
                else
                    logOutOfRange(column, from, SqlType.Boolean, castValue.getData());
                
                break;
            }

            case Integer:
            case SmallInt:
            case TinyInt:
            {
                // Integer, SmallInt and TinyInt all must arrive boxed as Integer.
                int n = (Integer) castValue.getData();

                if (n == 1)
                    out = true;
                else if (n == 0)
                    out = false;
                else
                    logOutOfRange(column, from, SqlType.Boolean, castValue.getData());
                
                break;
            }

            case Date:
            case GUID:
            case IntervalDay:
            case IntervalDayToHour:
            case IntervalDayToMinute:
            case IntervalDayToSecond:
            case IntervalHour:
            case IntervalHourToMinute:
            case IntervalHourToSecond:
            case IntervalMinute:
            case IntervalMinuteToSecond:
            case IntervalMonth:
            case IntervalSecond:
            case IntervalYear:
            case IntervalYearToMonth:
            case Position:
            case Row:
            case UDT:
            case Tuple:
            case Set:
            case List:
            case Map:
            case Time:
            case TimeWithTimeZone:
            case Timestamp:
            case TimestampWithTimeZone:
                // These types have no boolean meaning, so they are logged as illegal and null is
                // returned.
                logIllegalConversion(column, from, SqlType.Boolean, castValue.getData());
                break;
        }

        CloudLogger logger = session.logger;

        // The message is only built when FINEST is enabled; a null result is logged as [null].
        if (logger.isFinestLoggable())
            logConversion(logger, from, castValue, value, (out == null) ? null : out.toString(), "PxBoolean");
        return out;
    }

    @Override
    public Object convert(
        RestSession session,
        ColumnMapping column,
        DataValue value,
        long maxOctets,
        int maxPrecision)
    {
        return convertToBoolean(session, column, value, maxOctets, maxPrecision);
    }

}
