/*
 * Converts a single column value of any SQL type to a boxed Long, or to null when it cannot be
 * represented. toLong dispatches on the value's SqlType. Booleans map to 1 or 0 and integer types
 * widen. Decimal and floating values pass only when they are in range and whole. Character values
 * are parsed after any pattern from the column mapping is applied. Each rejected case is logged
 * through the BaseConverter helpers and leaves the result null, every call ends with a
 * finest-level trace of input and result, and convert delegates to toLong.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.types.NumericBounds;

import java.math.BigDecimal;

public class LongConverter extends BaseConverter
{
  /**
   * One shared instance, reached through getInstance; the class holds no per-call state.
   */
  private static final LongConverter INSTANCE = new LongConverter();

  private LongConverter()
  {
  }

  public static LongConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Casts dv to ScalarValue, so a non-scalar value throws ClassCastException before any branch
   * runs.
   */
  public Long toLong(RestSession ses, ColumnMapping mn, DataValue dv, long prec, int scale)
  {
    SqlType en = dv.getType();
    ScalarValue dx = (ScalarValue) dv;
    Long val = null;

    switch (en)
    {
    case Bit:
    case Boolean:
      val = ((Boolean) dx.getData()).booleanValue() ? 1L : ValueFactory.ZERO_LONG;
      break;

    case TinyInt:
    case SmallInt:
    case Integer:
    case Position:
      val = ValueFactory.boxedIntegerToLong((Integer) dx.getData());
      break;

    case BigInt:
      val = (Long) dx.getData();
      break;

    case Decimal:
    case Numeric:
    {
      BigDecimal x = (BigDecimal) dx.getData();
      // Range is checked before wholeness, so 1E19 is reported as out of range rather than as
      // truncation.
      if (x.compareTo(NumericBounds.BIGINT_MAX) > 0 || x.compareTo(NumericBounds.BIGINT_MIN) < 0)
      {
        logOutOfRange(mn, en, SqlType.BigInt, dx.getData());
      }
      else if (!isWholeNumber(x))
      {
        // A fractional value such as 2.5 is logged as truncation and the result stays null; no
        // truncated long is returned.
        logTruncation(mn, en, SqlType.BigInt, dx.getData(), false);
      }
      else
      {
        val = ValueFactory.cachedLong(x.longValue());
      }
      break;
    }

    case Real:
    case Float:
    case Double:
    {
      double x = ((Double) dx.getData()).doubleValue();
      // The bounds are plus and minus 2^63 written as doubles. Anything at or above the upper bound,
      // or below the lower bound, is logged as out of range and the result stays null.
      if (x >= 9.2233720368547758E18 || x < -9.2233720368547758E18)
      {
        logOutOfRange(mn, en, SqlType.BigInt, dx.getData());
      }
      else
      {
        // The cast drops the fraction and the comparison finds it: 2.5 casts to 2, 2 != 2.5, so it
        // goes to the truncation log with a null result.
        long x2 = (long) x;
        if (x2 != x)
        {
          logTruncation(mn, en, SqlType.BigInt, dx.getData(), false);
        }
        else
        {
          val = ValueFactory.cachedLong(x2);
        }
      }
      break;
    }

    case Char:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
    case LongVarChar:
    case Clob:
    {
      // A null from applyPattern skips parsing and leaves the result null with nothing logged.
      String x2 = applyPattern(mn, dx);
      if (x2 != null)
      {
        int u2 = x2.length();
        // A single trailing L suffix is accepted, so "42L" parses as 42; an empty string still
        // reaches parseLong and is logged as a conversion error.
        if (u2 > 0 && x2.charAt(u2 - 1) == 'L')
        {
          x2 = x2.substring(0, u2 - 1);
        }

        try
        {
          val = ValueFactory.cachedLong(Long.parseLong(x2));
        }
        catch (Exception ex)
        {
          val = null;
          logConversionError(mn, en, SqlType.BigInt, dx.getData(), ex.getClass().getSimpleName());
        }
      }
      break;
    }

    case Binary: // BINARY, VARBINARY and LONGVARBINARY
    case VarBinary:
    case LongVarBinary:
    case Blob:
    case Date: // DATE, TIME and TIMESTAMP
    case Time:
    case TimeWithTimeZone:
    case Timestamp:
    case TimestampWithTimeZone:

    case GUID:

    case Row: // STRUCT, SET, LIST, MAP is not permitted
    case UDT:
    case Tuple:
    case Set:
    case List:
    case Map:
    // no support for intervals yet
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
      // These types have no numeric meaning here; the attempt is logged and null is returned.
      logIllegalConversion(mn, en, SqlType.BigInt, dx.getData());
      break;

    // Any type not listed falls through silently with a null result.
    default:
      break;
    }

    CloudLogger lg = ses.logger;
    // The trace is built only when finest logging is on, which avoids the toString cost otherwise.
    if (lg.isFinestLoggable())
    {
      logConversion(lg, en, dx, dv, val == null ? null : val.toString(), "PxLong");
    }

    return val;
  }

  @Override
  public Object convert(RestSession ses, ColumnMapping mn, DataValue dv, long prec, int scale)
  {
    return toLong(ses, mn, dv, prec, scale);
  }
}
