/*
 * Converts a column value to a TimeValue and then forces its fractional seconds to the requested
 * scale. toTime maps Integer values as seconds and BIGINT as milliseconds. Character data,
 * optionally wrapped in a time'...' literal, is parsed through TimeHandler. TIME values pass
 * through unchanged, and other types are logged and give null. A non-null result whose nanoseconds
 * carry more digits than scale is rounded, floored or rejected according to the session's
 * DecimalRoundingMethod, and every call ends with a finest-level trace.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.TimeValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TimeHandler;

import java.math.RoundingMode;

public class TimeConverter extends BaseConverter
{
  private static final TimeConverter INSTANCE = new TimeConverter();

  private TimeConverter()
  {
  }

  public static TimeConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Casts dv to ScalarValue, so a non-scalar value throws ClassCastException.
   */
  public TimeValue toTime(RestSession ses, ColumnMapping mn, DataValue dv, long maxSize, int scale)
  {
    SqlType en = dv.getType();
    ScalarValue dx = (ScalarValue) dv;
    TimeValue val = null;

    switch (en)
    {
    case Bit:
    case Boolean:
      logIllegalConversion(mn, en, SqlType.Timestamp, dx.getData());
      break;

    case TinyInt:
    case SmallInt:
      logIllegalConversion(mn, en, SqlType.Timestamp, dx.getData());
      break;

    case Integer:
      // The integer is taken as whole seconds with no fraction, at the session scale from
      // getScale.
      val = ValueFactory.timeFromHms(((Integer) dx.getData()).intValue(), 0, getScale(ses));
      break;

    case BigInt:
    {
      long xs = ((Long) dx.getData()).longValue();
      // The long is read as milliseconds: 5250 gives 5 seconds and 250000000 nanoseconds.
      val = ValueFactory.timeFromHms((int) (xs / 1000), (int) (xs % 1000) * 1000000, getScale(ses));
      break;
    }

    case Decimal:
    case Numeric:
    case Real:
    case Float:
    case Double:
    {
      try
      {
        // Going through toString lets BigDecimal and Double inputs share one parse; a parse
        // failure is logged as a conversion error with a null result.
        Double x = Double.parseDouble(dx.getData().toString());
        val = ValueFactory.timeFromHms((int) ((long) (x * 1000.0)), (int) (((long) (x * 1000000000000.0)) % 1000000000), getScale(ses));
      }
      catch (Exception ex)
      {
        val = null;
        logConversionError(mn, en, SqlType.Time, dx.getData(), ex.getClass().getSimpleName());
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
      String x2 = applyPattern(mn, dx);
      // Null or empty text leaves the result null without logging.
      if (!StringUtils.isEmpty(x2))
      {
        // Strips the literal wrapper, so time'12:30:00' becomes 12:30:00 before parsing.
        if (x2.startsWith("time'") && x2.charAt(x2.length() - 1) == '\'')
        {
          x2 = x2.substring(5, x2.length() - 1);
        }

        try
        {
          // The cast requires the mapping's info to be a NativeMetaField; any other type throws
          // here, is caught, and is logged as a conversion error.
          val = TimeHandler.parseTime(x2, (com.ellefen.phoenix6_00_1327.api.NativeMetaField) mn.getInfo());
        }
        catch (Exception ex)
        {
          val = null;
          logConversionError(mn, en, SqlType.Time, dx.getData(), ex.getClass().getSimpleName());
        }
      }
      break;
    }

    case Time:
    case TimeWithTimeZone:
      val = (TimeValue) dx.getData();
      break;

    case Binary: // BINARY, VARBINARY, and LONGVARBINARY
    case VarBinary:
    case LongVarBinary:
    case Blob:
    case Timestamp: // DATE and TIMESTAMP
    case Date:
    case TimestampWithTimeZone:
    case Position:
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
    {
      logIllegalConversion(mn, en, SqlType.Timestamp, dx.getData());
      break;
    }

    default:
      break;
    }

    // Enforce scale.
    if (val != null)
    {
      int frac1 = val.getNanos();
      int scale1 = fractionScale(frac1);
      // A negative scale disables the check; otherwise only fractions with more digits than scale
      // are changed.
      if (scale >= 0 && scale1 > scale)
      {
        int roundingMethod = ses.getProperties().getInteger("DecimalRoundingMethod");
        int sec2 = val.getSeconds();
        int frac2;
        int prec = val.getPrecision(); // preserve input precision

        switch (roundingMethod)
        {
        case 1:
          // HALF_EVEN can round up to a full second, for example 999999999 ns at scale 3, so the
          // overflow is carried into the seconds.
          frac2 = roundNanos(scale, sec2, frac1, RoundingMode.HALF_EVEN);
          if (frac2 >= 1000000000)
          {
            frac2 -= 1000000000;
          ++sec2;
          }
          // The value is rebuilt with its original precision, so only the nanoseconds change.
          val = ValueFactory.timeFromHms(sec2, frac2, prec);
          logTruncation(mn, en, mn.getTypeKind(), dx.getData(), false);
          break;

        case 2:
          // FLOOR never reaches a full second, so no carry is needed.
          frac2 = roundNanos(scale, sec2, frac1, RoundingMode.FLOOR);
          val = ValueFactory.timeFromHms(sec2, frac2, prec);
          logTruncation(mn, en, mn.getTypeKind(), dx.getData(), false);
          break;

        case 3:
          // Method 3 rejects any excess digits with error 9968; other settings keep the value
          // unchanged.
          throw ErrorFactory.createErrorWithArgs(9968, new Object[] {"Time", scale});

        default:
          break;
        }
      }
    }

    CloudLogger lg = ses.logger;
    if (lg.isFinestLoggable())
    {
      logConversion(lg, en, dx, dv, val == null ? null : val.toString(), "PxTime");
    }

    return val;
  }

  @Override
  public Object convert(RestSession ses, ColumnMapping mn, DataValue dv, long maxSize, int scale)
  {
    return toTime(ses, mn, dv, maxSize, scale);
  }
}
