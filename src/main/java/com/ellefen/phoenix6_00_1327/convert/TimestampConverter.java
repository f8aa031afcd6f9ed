/*
 * Converts a column value to a TimestampValue and then forces its fractional seconds to the
 * requested scale. Integer, BIGINT and numeric types are first scaled by the session's
 * TimestampFactor. BIGINT is then read as milliseconds, and decimals are split exactly into
 * seconds and nanoseconds by parseTimestamp. Character data is unwrapped from datetime'...' or
 * dateTimeOffset'...' literals, sent to parseTimestamp when it is a plain number, and otherwise
 * parsed by TimestampTextHandler. DATE and TIMESTAMP values pass through, other types are logged
 * and give null, and the result is rounded per DecimalRoundingMethod before a finest-level trace.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TimestampTextHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimestampConverter extends BaseConverter
{
  private static final TimestampConverter INSTANCE = new TimestampConverter();

  /**
   * Matches a whole plain or scientific number such as -42, .5 or 1.5e3; matches() requires the
   * entire string to fit.
   */
  private static final Pattern TIMESTAMP_PATTERN_REGEX = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+([eE][+-]?[0-9]+)?");

  /**
   * Scales the fractional part of a seconds value into whole nanoseconds.
   */
  private static final BigDecimal NANOS_PER_SECOND = new BigDecimal(1000000000);

  /**
   * Entry scale - 1 is 10^(9 - scale), the step that keeps exactly scale fractional digits.
   */
  private static final int[] FRACTION_DIVISORS = {100000000, 10000000, 1000000, 100000, 10000, 1000, 100, 10};

  private TimestampConverter()
  {
  }

  public static TimestampConverter getInstance()
  {
    return INSTANCE;
  }

  public TimestampValue toTimestamp(RestSession ses, ColumnMapping mn, DataValue dv, long maxSize, int scale)
  {
    SqlType en = dv.getType();
    // Casts dv to ScalarValue, so a non-scalar value throws ClassCastException.
    ScalarValue dx = (ScalarValue) dv;
    TimestampValue val = null;

    NativeMetaField info = null;
    if (mn.getInfo() instanceof NativeMetaField)
    {
      info = (NativeMetaField) mn.getInfo();
    }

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
      // The factor-adjusted integer is used directly as whole seconds with a zero fraction.
      val = ValueFactory.timestampFromParts(applyTimestampFactor(ses, ((Integer) dx.getData()).intValue()), 0, getScale(ses));
      break;

    case BigInt:
    {
      long xs = applyTimestampFactor(ses, ((Long) dx.getData()).longValue());
      // The factor-adjusted long is read as milliseconds: 1500 gives 1 second and 500000000
      // nanoseconds.
      val = ValueFactory.timestampFromParts(xs / 1000, (int) (xs % 1000) * 1000000, getScale(ses));
      break;
    }

    case Decimal:
    case Numeric:
    case Real:
    case Float:
    case Double:
    {
      // The value is scaled by the TimestampFactor property before it is
      // split into seconds and nanoseconds.
      val = parseTimestamp(mn, en, dx.getData().toString(), scale, ses.getProperties().getLong("TimestampFactor"));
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
      if (!StringUtils.isEmpty(x2))
      {
        // Only text ending in a quote is checked for literal wrappers, whose prefixes are 9 and 15
        // characters long; a quoted string with another prefix goes to the text parser unchanged.
        if (x2.length() > 0 && x2.charAt(x2.length() - 1) == '\'')
        {
          if (x2.startsWith("datetime'"))
          {
            x2 = x2.substring(9, x2.length() - 1);
          }
          else if (x2.startsWith("dateTimeOffset'"))
          {
            x2 = x2.substring(15, x2.length() - 1);
          }
        }
        else
        {
          // A string holding a plain number is converted like a numeric
          // value, scaled by the TimestampFactor property.
          Matcher my_matcher = TIMESTAMP_PATTERN_REGEX.matcher(x2);
          // A numeric match breaks out of the switch, so the text parser is skipped for it.
          if (my_matcher.matches())
          {
            val = parseTimestamp(mn, en, x2, scale, ses.getProperties().getLong("TimestampFactor"));
            break;
          }
        }

        try
        {
          // The cast requires the mapping's info to be a NativeMetaField; otherwise the
          // ClassCastException is caught and logged like a parse failure.
          val = TimestampTextHandler.toTimestampValue(x2, (NativeMetaField) mn.getInfo());
        }
        catch (Exception ex)
        {
          val = null;
          logConversionError(mn, en, SqlType.Timestamp, dx.getData(), ex.getClass().getSimpleName());
        }
      }
      break;
    }

    case Binary: // BINARY, VARBINARY, and LONGVARBINARY
    case VarBinary:
    case LongVarBinary:
    case Blob:
    case Time:
    case TimeWithTimeZone:
    case Position:
      logIllegalConversion(mn, en, SqlType.Timestamp, dx.getData());
      break;

    case Timestamp: // DATE and TIMESTAMP
    case TimestampWithTimeZone:
    case Date:
      val = (TimestampValue) dx.getData();
      break;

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
      // A negative scale disables the check; only fractions with more digits than scale change.
      if (scale >= 0 && scale1 > scale)
      {
        int roundingMethod = ses.getProperties().getInteger("DecimalRoundingMethod");
        long sec2 = val.getEpochSeconds();
        int frac2;
        int prec = val.getPrecision(); // preserve input precision

        switch (roundingMethod)
        {
        case 1:
          // HALF_EVEN can round up to 1000000000 ns, for example 999999999 ns at scale 3, so the
          // overflow becomes one more second.
          frac2 = roundNanos(scale, sec2, frac1, RoundingMode.HALF_EVEN);
          if (frac2 >= 1000000000)
          {
            frac2 -= 1000000000;
            ++sec2;
          }
          // Rebuilt with the original precision so that only the fraction changes.
          val = ValueFactory.timestampFromParts(sec2, frac2, prec);
          logTruncation(mn, en, mn.getTypeKind(), dx.getData(), false);
          break;

        case 2:
          // FLOOR never reaches a full second, so no carry is needed.
          frac2 = roundNanos(scale, sec2, frac1, RoundingMode.FLOOR);
          val = ValueFactory.timestampFromParts(sec2, frac2, prec);
          logTruncation(mn, en, mn.getTypeKind(), dx.getData(), false);
          break;

        case 3:
          // Method 3 rejects excess digits with error 9968 naming the column type; any other
          // setting keeps the value.
          throw ErrorFactory.createErrorWithArgs(9968, new Object[] {mn.getTypeKind().toString(), scale});

        default:
          break;
        }
      }
    }

    CloudLogger lg = ses.logger;
    if (lg.isFinestLoggable())
    {
      logConversion(lg, en, dx, dv, val == null ? null : val.toString(), "PxTimestamp");
    }

    return val;
  }

  /**
   * Factors from -1 to 1 leave x unchanged. A factor above 1 multiplies and one below -1 divides
   * by its magnitude, so 1000 turns 5 into 5000 and -1000 turns 5000 into 5, with integer division
   * dropping any remainder.
   */
  private long applyTimestampFactor(RestSession ses, long x)
  {
    long tsf = ses.getProperties().getLong("TimestampFactor");
    if (tsf < -1)
    {
      x /= (-tsf);
    }
    else if (tsf > 1)
    {
      x *= tsf;
    }
    return x;
  }

  private static TimestampValue parseTimestamp(ColumnMapping mn, SqlType en, String str, int scale, long factor)
  {
    TimestampValue val;

    try
    {
      // Exact decimal arithmetic keeps every nanosecond digit; BigDecimal.divide throws
      // ArithmeticException when the quotient does not terminate, for example when dividing by 3,
      // and that is caught below and logged.
      BigDecimal x = new BigDecimal(str);
      if (factor < -1 || factor > 1)
      {
        if (factor < 0)
        {
          x = x.divide(BigDecimal.valueOf(-factor));
        }
        else
        {
          x = x.multiply(BigDecimal.valueOf(factor));
        }
      }
      long sec = x.longValue();
      // For "1.5", sec is 1 and frac is 0.5 times 10^9, or 500000000.
      int frac = x.subtract(BigDecimal.valueOf(sec)).multiply(NANOS_PER_SECOND).intValue();
      // For "-1.25", the first split gives -1 s and -250000000 ns, which becomes -2 s and
      // 750000000 ns.
      if (frac < 0)
      {
        // longValue truncates toward zero; borrow a second for a negative fraction
        frac += 1000000000;
        --sec;
      }
      switch (scale) // cut the fraction down to the requested scale
      {
      case 0:
        frac = 0;
        break;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        // Integer division drops the lower digits: at scale 3 the divisor is 1000000, so 123456789
        // becomes 123000000. Scales of 9 or more, or negative ones, leave frac untouched.
        frac = (frac / FRACTION_DIVISORS[scale - 1] * FRACTION_DIVISORS[scale - 1]);
        break;
      }
      // Precision 0 is passed here, unlike the Integer and BIGINT branches, which use getScale.
      val = ValueFactory.timestampFromParts(sec, frac, 0);
    }
    catch (Exception ex)
    {
      val = null;
      logConversionError(mn, en, SqlType.Timestamp, str, ex.getClass().getSimpleName());
    }

    return val;
  }

  @Override
  public Object convert(RestSession ses, ColumnMapping mn, DataValue dv, long maxSize, int scale)
  {
    return toTimestamp(ses, mn, dv, maxSize, scale);
  }
}
