package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

import java.math.BigDecimal;

public class DoubleConverter extends BaseConverter {

  private static final DoubleConverter INSTANCE = new DoubleConverter();

  private DoubleConverter() {
    // Enforce use of singleton
  }

  public static DoubleConverter getInstance() {
    return INSTANCE;
  }

  public Double toDouble(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {

    SqlType from = value.getType();
    ScalarValue value2 = (ScalarValue) value;
    Double result = null;

    switch (from) {
    case Char:
    case Clob:
    case LongVarChar:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
      String text = applyPattern(columnMapping, value2);
      if (text != null) {
        int position = text.length();
        // Only a lowercase d or f is stripped here, so "2.5d" parses; Double.parseDouble itself
        // also accepts an uppercase D or F suffix.
        if (position > 0 && (text.charAt(position - 1) == 'd' || text.charAt(position - 1) == 'f')) {
          text = text.substring(0, position - 1);
        }

        try {
          // parseDouble trims surrounding whitespace; empty or malformed text throws and is logged
          // with the exception's class name.
          result = Double.parseDouble(text);
        } catch (Exception e) {
          result = null;
          logConversionError(columnMapping, from, SqlType.Double, value2.getData(), e.getClass().getSimpleName());
        }
      }
      break;
    case BigInt:
      long bigInt = ((Long) value2.getData()).longValue();
      double asDouble = bigInt;
      // Casting back shows whether rounding happened: longs above 2^53 may not survive, so
      // 9,007,199,254,740,993 becomes 9,007,199,254,740,992.0, which is logged as truncation and
      // returns null.
      if ((long) asDouble != bigInt) {
        logTruncation(columnMapping, from, SqlType.Double, value2.getData(), false);
      } else {
        result = Double.valueOf(asDouble);
      }
      break;
    case Real:
    case Float:
    case Double:
      result = (Double) value2.getData();
      break;
    case Numeric:
    case Decimal:
      BigDecimal l = (BigDecimal) value2.getData();
      double d = l.doubleValue();

      // Decimals whose magnitude exceeds Double.MAX_VALUE turn into an infinity and are reported
      // as out of range.
      if (d == Double.NEGATIVE_INFINITY || d == Double.POSITIVE_INFINITY) {
        logOutOfRange(columnMapping, from, SqlType.Double, value2.getData());
      } else {
        // new BigDecimal(d) is the exact binary value, so a decimal like 0.1 compares unequal. It
        // is rejected only when the session enforces rounding; otherwise the nearest double is
        // returned.
        if (l.compareTo(new BigDecimal(d)) != 0 && isDecimalDoubleRoundingEnforced(session)) {
          logTruncation(columnMapping, from, SqlType.Double, value2.getData(), false);
        } else {
          result = Double.valueOf(d);
        }
      }
      break;
    case Integer:
    case SmallInt:
    case TinyInt:
      // SmallInt and TinyInt data are expected to be boxed as Integer here.
      result = Double.valueOf((double) ((Integer) value2.getData()).intValue());
      break;
    case Bit:
    case Boolean:
      // True maps to a fresh 1.0 and false to the shared ValueFactory.ZERO_DOUBLE.
      result = (((Boolean) value2.getData()).booleanValue() ? new Double(1.0) : ValueFactory.ZERO_DOUBLE);
      break;
    case Date:
    case Position:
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
      // Temporal, GUID, binary, collection and interval sources have no numeric reading and yield
      // null.
      logIllegalConversion(columnMapping, from, SqlType.Double, value2.getData());
      break;
    default:
      break;
    }

    CloudLogger l = session.logger;
    if (l.isFinestLoggable()) {
      logConversion(l, from, value2, value, (result == null ? null : result.toString()), "PxDouble");
    }

    return result;
  }

  @Override
  public Object convert(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {
    return toDouble(session, columnMapping, value, precision, scale);
  }

}
