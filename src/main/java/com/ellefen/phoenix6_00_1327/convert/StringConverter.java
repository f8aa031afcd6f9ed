/*
 * Renders a column value of any SQL type as a String, then enforces a maximum length.
 * toStringValue picks a rendering by SqlType. Numbers use their own toString and character data
 * goes through the mapping's pattern. GUIDs become UUID text, binary becomes hex, and dates and
 * times are formatted with fixed patterns. The length check then applies the session's
 * StringTruncationMethod, and a finest-level trace closes each call; formatTime and
 * formatTimestamp share static SimpleDateFormat objects and lock each one while formatting.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;
import com.ellefen.phoenix6_00_1327.api.type.HexCodec;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.TimeValue;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.UuidConverter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringConverter extends BaseConverter
{
  private static final StringConverter INSTANCE = new StringConverter();

  public static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String TIME_PATTERN = "HH:mm:ss.SSS";
  public static final String TIME_ZONE_PATTERN = "HH:mm:ss.SSSZ";
  public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS";
  public static final String TIMESTAMP_ZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  /**
   * SimpleDateFormat is not thread-safe, so these shared instances are only used inside
   * synchronized blocks; no time zone is set, so they format in the JVM default zone.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
  private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(TIME_PATTERN);
  private static final SimpleDateFormat TIME_ZONE_FORMAT = new SimpleDateFormat(TIME_ZONE_PATTERN);
  private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat(TIMESTAMP_PATTERN);
  private static final SimpleDateFormat TIMESTAMP_ZONE_FORMAT = new SimpleDateFormat(TIMESTAMP_ZONE_PATTERN);

  private StringConverter()
  {
  }

  public static StringConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * maxSize is a character limit, and 0 means no limit.
   */
  public String toStringValue(RestSession ses, ColumnMapping mn, DataValue dv, long maxSize, int scale)
  {
    SqlType en = dv.getType();
    // dx is null when dv is not a ScalarValue. Only the rejected-type branch falls back to
    // dv.toString().
    ScalarValue dx = (dv instanceof ScalarValue) ? (ScalarValue) dv : null;
    String val = null;

    switch (en)
    {
    case Bit:
    case Boolean:
    case TinyInt:
    case SmallInt:
    case Integer:
    case Position:
    case BigInt:
    case Decimal:
    case Numeric:
    case Real:
    case Float:
    case Double:
      val = dx.getData().toString();
      break;

    case Char:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
    case LongVarChar:
    case Clob:
      val = applyPattern(mn, dx);
      break;

    case GUID:
    {
      byte[] ba = ((BinaryValue) dx.getData()).getBytes();
      // Any length other than 16 is logged, but 16 or more bytes still converts: 20 bytes logs and
      // yields a UUID string, while 10 bytes logs and yields null.
      if (ba.length != 16)
      {
        logIllegalConversion(mn, en, SqlType.VarChar, dx.getData());
      }
      if (ba.length >= 16)
      {
        val = UuidConverter.toUuidString(ba);
      }
      break;
    }

    case Binary: // BINARY, VARBINARY, and LONGVARBINARY
    case VarBinary:
    case LongVarBinary:
    case Blob:
    {
      byte[] ba = ((BinaryValue) dx.getData()).getBytes();
      // Each byte becomes two hex characters via HexCodec, so the text is twice the byte count
      // before the length check.
      val = HexCodec.encode(ba);
      break;
    }

    case Date: // DATE, TIME and TIMESTAMP
      val = formatTimestamp(DATE_FORMAT, (TimestampValue) dx.getData());
      break;

    case Time:
      val = formatTime(TIME_FORMAT, (TimeValue) dx.getData());
      break;

    case TimestampWithTimeZone:
      val = formatTimestamp(TIMESTAMP_ZONE_FORMAT, (TimestampValue) dx.getData());
      break;

    case Timestamp:
      val = formatTimestamp(TIMESTAMP_FORMAT, (TimestampValue) dx.getData());
      break;

    case TimeWithTimeZone:
      val = formatTime(TIME_ZONE_FORMAT, (TimeValue) dx.getData());
      break;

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
      logIllegalConversion(mn, en, SqlType.VarChar, dx != null? dx.getData() : dv.toString());
      break;

    default:
      break;
    }

    // A null result never truncates, so the rejected types, where dx may be null, never reach the
    // dx.getData() calls below.
    final boolean truncate = (val != null && maxSize != 0 && val.length() > maxSize);
    if (truncate)
    {
      // Method 1 discards the value. Method 2 keeps the first maxSize characters, so "abcdef" with
      // maxSize 4 becomes "abcd". Method 3 logs and throws error 9958 with the actual length and
      // the limit. Any other setting returns the over-long value unchanged.
      switch (ses.getProperties().getInteger("StringTruncationMethod"))
      {
      case 1:
        val = null;
        logTruncation(mn, en, SqlType.VarChar, dx.getData(), true);
        break;

      case 2:
        val = val.substring(0, (int) maxSize);
        logTruncation(mn, en, SqlType.VarChar, dx.getData(), false);
        break;

      case 3:
        logTruncation(mn, en, SqlType.VarChar, dx.getData(), false);
        throw ErrorFactory.createErrorWithArgs(9958, new Object[] {val.length(), maxSize});

      default:
        break;
      }
    }

    CloudLogger lg = ses.logger;
    if (lg.isFinestLoggable())
    {
      logConversion(lg, en, dx, dv, val, "PxString");
    }

    return val;
  }

  /**
   * Combines whole seconds and nanoseconds into milliseconds, dropping sub-millisecond digits:
   * 3661 s and 500000999 ns give 3661500 ms.
   */
  private static String formatTime(SimpleDateFormat my_format, TimeValue tv)
  {
    long millis = tv.getSeconds() * 1000L + tv.getNanos() / 1000000;
    synchronized (my_format)
    {
      return my_format.format(new Date(millis));
    }
  }

  private static String formatTimestamp(SimpleDateFormat my_format, TimestampValue tv)
  {
    // Works as formatTime does but from epoch seconds, so the formatted date is the calendar date
    // of that instant in the default zone.
    long millis = tv.getEpochSeconds() * 1000L + tv.getNanos() / 1000000;
    synchronized (my_format)
    {
      return my_format.format(new Date(millis));
    }
  }

  @Override
  public Object convert(RestSession ses, ColumnMapping mn, DataValue dv, long maxSize, int scale)
  {
    return toStringValue(ses, mn, dv, maxSize, scale);
  }
}
