/*
 * Converts one scalar value into an Integer, or returns null and logs through the base class when
 * the value is out of range, not whole, or of an unconvertible type. toInteger switches on the
 * source type. Text is pattern-applied and parsed in base 10. Wider numeric types are range
 * checked and then checked for a fractional part. A TinyInt may be parsed from hexadecimal text
 * when the session's Workarounds property has bit 2 set. The singleton's convert delegates to
 * toInteger.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.types.TypeLimits;

import java.math.BigDecimal;

public class IntegerConverter extends BaseConverter {

  private static final IntegerConverter INSTANCE = new IntegerConverter();

  private IntegerConverter() {
    // Enforce use of singleton
  }

  public static IntegerConverter getInstance() {
    return INSTANCE;
  }

  public Integer toInteger(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {

    SqlType from = value.getType();
    ScalarValue value2 = (ScalarValue) value;
    Integer result = null;

    switch (from) {
    case Char:
    case Clob:
    case LongVarChar:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
      String text = applyPattern(columnMapping, value2);
      if (text != null) {
        try {
          // parseInt does not trim or accept a fraction, so " 42" or "4.0" fails and is logged
          // with the exception's class name.
          result = ValueFactory.cachedInteger(Integer.parseInt(text));
        } catch (Exception e) {
          result = null;
          logConversionError(columnMapping, from, SqlType.Integer, text, e.getClass().getSimpleName());
        }
      }
      break;
    case Position:
    case SmallInt:
      // Position and SmallInt data are expected already boxed as Integer and need no range check.
      result = ValueFactory.canonicalInteger((Integer) value2.getData());
      break;
    case BigInt:
      long integer = ((Long) value2.getData()).longValue();
      // Example: 2,147,483,648 is one above Integer.MAX_VALUE, so it is reported out of range and
      // the result stays null.
      if (integer > Integer.MAX_VALUE || integer < Integer.MIN_VALUE) {
        logOutOfRange(columnMapping, from, SqlType.Integer, value2.getData());
      } else {
        result = ValueFactory.longToInteger(integer);
      }
      break;
    case Real:
    case Float:
    case Double:
      double doub = ((Double) value2.getData()).doubleValue();
      // 2.5 passes the range test, casts to 2, compares unequal and is logged as truncation, while
      // 3.0 is accepted. NaN fails both comparisons, casts to 0 and is also logged as truncation.
      if (doub > Integer.MAX_VALUE || doub < Integer.MIN_VALUE) {
        logOutOfRange(columnMapping, from, SqlType.Integer, value2.getData());
      } else {
        int i = (int) doub;
        if (i == doub) {
          result = ValueFactory.cachedInteger(i);
        } else {
          logTruncation(columnMapping, from, SqlType.Integer, value2.getData(), false);
        }
      }
      break;
    case Numeric:
    case Decimal:
      BigDecimal decimal = (BigDecimal) value2.getData();
      // The range is checked against the TypeLimits bounds before the fraction check, so a huge
      // fractional value is reported as out of range, not as truncated.
      if (decimal.compareTo(TypeLimits.INTEGER_MAX) > 0 || decimal.compareTo(TypeLimits.INTEGER_MIN) < 0) {
        logOutOfRange(columnMapping, from, SqlType.Integer, value2.getData());
      } else {
        // A value within range that is not whole is logged as truncation instead of being rounded.
        if (!isWholeNumber(decimal)) {
          logTruncation(columnMapping, from, SqlType.Integer, value2.getData(), false);
        } else {
          // intValue cannot wrap here because both the range and the wholeness checks have passed.
          result = ValueFactory.cachedInteger(decimal.intValue());
        }
      }
      break;
    case Integer:
      result = ValueFactory.canonicalInteger((Integer) value2.getData());
      break;
    case Bit:
    case Boolean:
      // True yields 1 and false yields the int value of ValueFactory.ZERO_INTEGER, and either is
      // autoboxed back to Integer.
      result = (((Boolean) value2.getData()).booleanValue() ? 1 : ValueFactory.ZERO_INTEGER.intValue());
      break;
    case TinyInt:
      // with workaround flag 2 set, a tiny int may arrive as hex text
      Integer workarounds = session.getProperties().getInteger("Workarounds");
      // Hex parsing applies only when the flag is set and the data really is a String, so "1F"
      // yields 31. Otherwise the data is cast to Integer as for the other small types.
      if (workarounds != null && (workarounds & 2) != 0 && ((ScalarValue)value).getData() instanceof String) {
        String hexv = (String) value2.getData();
        try {
          result = Integer.parseInt(hexv, 16);
        } catch (NumberFormatException e) {
          result = null;
          logConversionError(columnMapping, from, SqlType.Integer, hexv, e.getClass().getSimpleName());
        }
      } else {
        result = ValueFactory.canonicalInteger((Integer) value2.getData());
      }
      break;
    case Date:
    case GUID:
    case Row:
    case Time:
    case TimeWithTimeZone:
    case VarBinary:
    case LongVarBinary:
    case Binary:
    case Blob:
    case Timestamp:
    case TimestampWithTimeZone:
    case Set:
    case Map:
    case Tuple:
    case List:
    case UDT:
    case IntervalYear:
    case IntervalMonth:
    case IntervalDay:
    case IntervalHour:
    case IntervalMinute:
    case IntervalSecond:
    case IntervalYearToMonth:
    case IntervalDayToHour:
    case IntervalDayToMinute:
    case IntervalDayToSecond:
    case IntervalHourToMinute:
    case IntervalHourToSecond:
    case IntervalMinuteToSecond:
      // Temporal, GUID, binary, collection and interval sources are logged as illegal and yield
      // null.
      logIllegalConversion(columnMapping, from, SqlType.Integer, value2.getData());
      break;
    default:
      break;
    }

    CloudLogger l = session.logger;
    if (l.isFinestLoggable()) {
      logConversion(l, from, value2, value, (result == null ? null : result.toString()), "PxInteger");
    }

    return result;
  }

  @Override
  public Object convert(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {
    return toInteger(session, columnMapping, value, precision, scale);
  }

}
