/*
 * Converts a scalar value of any SQL type into a BinaryValue, or null with a FINE log when the
 * type cannot become binary or the text cannot be decoded. convertToBinary branches on the source
 * type: booleans map to fixed bit values, binary-like types pass through, and character types lose
 * an optional X'...' or binary'...' wrapper and are decoded as hex or Base64. The result is then
 * checked against maxOctets under the session's truncation setting and, at FINEST level, logged in
 * hex.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;
import com.ellefen.phoenix6_00_1327.api.type.HexCodec;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;

public class BinaryConverter
extends BaseConverter
{
    /**
     * Shared singleton handed out by getInstance; the class declares no fields, so one object can
     * serve every call.
     */
    private static final BinaryConverter instance = new BinaryConverter();

    private BinaryConverter()
    {
    }

    public static BinaryConverter getInstance()
    {
        return instance;
    }

    public BinaryValue convertToBinary(
        RestSession session,
        ColumnMapping column,
        DataValue value,
        long maxOctets,
        int maxPrecision)
    {
        SqlType from = value.getType();
        @SuppressWarnings("unchecked")
        ScalarValue<? extends Object> castValue = (ScalarValue<? extends Object>) value;
        // Stays null for illegal source types, for text the pattern or decoder rejects, and for
        // any type not named in a case, since the switch has no default.
        BinaryValue out = null;

        switch (from)
        {
            case BigInt:
            case Decimal:
            case Double:
            case Float:
            case Integer:
            case Numeric:
            case Position:
            case Real:
            case SmallInt:
            case TinyInt:
            case IntervalYear:
            case IntervalYearToMonth:

            case Row:
            case UDT:
            case Tuple:
            case Set:
            case List:
            case Map:

            case Date:
            case Time:
            case TimeWithTimeZone:
            case Timestamp:
            case TimestampWithTimeZone:
            case IntervalDayToHour:
            case IntervalDayToMinute:
            case IntervalDayToSecond:
            case IntervalDay:

            case IntervalHour:
            case IntervalHourToMinute:
            case IntervalHourToSecond:
            case IntervalMonth:
            case IntervalSecond:
            case IntervalMinuteToSecond:
            case IntervalMinute:
                logIllegalConversion(column, from, SqlType.VarBinary, castValue.getData());
                break;

            case Boolean:
                out = (((Boolean) castValue.getData()).booleanValue()) ? BitStringImpl.TRUE_BITS : BitStringImpl.FALSE_BITS;
                break;

            case Binary:
            case Blob:
            case LongVarBinary:
            case VarBinary:
            case Bit:
            case GUID:
                // These types already carry a BinaryValue, which is returned unchanged apart from
                // the length check below.
                out = ((BinaryValue) castValue.getData());
                break;

            case Char:
            case Clob:
            case LongVarChar:
            case VarCharIgnoreCase:
            case VarChar:
            case NVarChar:
            {
                boolean encode64 = true;
                // Null when the column's native pattern does not match, which leaves out null
                // without any log.
                CharSequence text = applyPattern(column, castValue);

                if (text != null)
                {
                    // For "X'0AFF'" the check sees X, a quote at index 1 and a closing quote, so
                    // the digits "0AFF" between index 2 and the last character are kept and Base64
                    // is turned off.
                    if (matchesLiteralPrefix(text, "X"))
                    {
                        text = text.subSequence(2, text.length() - 1);
                        encode64 = false;
                    }
                    else if (matchesLiteralPrefix(text, "binary"))
                    {
                        // The binary'...' wrapper is removed but its body is still Base64-decoded,
                        // as is text with no recognized wrapper.
                        text = text.subSequence(7, text.length() - 1);
                    }
                    
                    try
                    {
                        out = ValueFactory.bitsFromBytes((encode64) ? Base64Codec.decodeBase64(text) : HexCodec.decodeHex(text));
                    }
                    catch (Exception ex)
                    {
                        // Malformed hex or Base64 is reported as an illegal conversion and out
                        // stays null instead of an exception escaping.
                        logIllegalConversion(column, from, SqlType.VarBinary, castValue.getData());
                    }
                }
                break;
            }
        }

        // Enforce maximum length
        if (out != null && maxOctets != 0)
        {
            // A maxOctets of zero skips this check; otherwise a longer result is handled by the
            // session's BinaryTruncationMethod setting.
            if (out.length() > maxOctets)
            {
                // Only settings 1 and 2 act; any other value returns the oversized result
                // unchanged.
                switch (session.getProperties().getInteger("BinaryTruncationMethod"))
                {
                    case 1: // #return null
                        logTruncation(column, from, SqlType.VarBinary, castValue.getData(), true);
                        out = null;
                        break;
                    case 2: // #raise error
                        logTruncation(column, from, SqlType.VarBinary, castValue.getData(), false);
                        // The error carries the actual length and the limit, for example 12 and 8
                        // for a 12-octet value against maxOctets 8.
                        throw ErrorFactory.createErrorWithArgs(9958, new Object[] {Long.valueOf(out.length()), Long.valueOf(maxOctets)}); 
                }
            }
        }

        CloudLogger logger = session.logger;

        // The hex text of the output is only built when FINEST logging is enabled.
        if (logger.isFinestLoggable())
            logConversion(logger, from, castValue, value, (out == null) ? null : HexCodec.encodeBinary(out), "PxBinary");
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
        return convertToBinary(session, column, value, maxOctets, maxPrecision);
    }

}
