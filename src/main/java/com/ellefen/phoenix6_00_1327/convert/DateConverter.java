/*
 * Converts one scalar value of a SQL type into a timestamp value for a Date column, or returns
 * null when the value cannot be converted. The shared singleton's convert delegates to toDate,
 * which switches on the value's SQL type. Text goes through the column's pattern and is parsed
 * against the column's native field info. Stored date and timestamp values pass through unchanged.
 * Numeric values are read as epoch counts and cut back to a whole day. Parse failures and
 * disallowed source types are logged through the base class rather than thrown, and the outcome is
 * traced when finest logging is on.
 */
package com.ellefen.phoenix6_00_1327.convert;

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

public class DateConverter extends BaseConverter {

  private static final DateConverter INSTANCE = new DateConverter();

  private DateConverter() {
    // Enforce use of singleton
  }

  public static DateConverter getInstance() {
    return INSTANCE;
  }

  /**
   * precision and scale are accepted to match the common convert signature but are not read here;
   * the timestamp scale comes from getScale(session) instead.
   */
  public TimestampValue toDate(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {

    SqlType from = value.getType();
    // Every input is treated as a scalar, so a non-scalar DataValue fails this cast with a
    // ClassCastException.
    ScalarValue value2 = (ScalarValue) value;
    TimestampValue to = null;

    switch (from) {
    case Char:
    case Clob:
    case LongVarChar:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
      // If applying the column pattern gives null or empty text, the result stays null and no
      // error is logged.
      String text = applyPattern(columnMapping, value2);
      if (!StringUtils.isEmpty(text)) {
        try {
          // Any exception from parsing, such as a malformed date string, is caught below and
          // becomes a logged conversion error with a null result.
          to = TimestampTextHandler.toTimestampValue(text, (NativeMetaField) columnMapping.getInfo());
        } catch (Exception e) {
          to = null;
          logConversionError(columnMapping, from, SqlType.Date, text, e.getClass().getSimpleName());
        }
      }
      break;
    case Date:
    case Timestamp:
    case TimestampWithTimeZone:
      // these types are all held as timestamp values
      to = (TimestampValue) value2.getData();
      break;
    case BigInt:
      // BigInt is taken as milliseconds since the epoch, while Integer and the floating types
      // below are taken as seconds.
      long millis = ((Long) value2.getData()).longValue();

      // Subtracting the remainder modulo one day (86,400,000 ms) drops the time of day, so
      // 90,000,000 becomes 86,400,000. Java's remainder keeps the sign, so negative values move
      // toward zero: -3,600,000 becomes 0.
      millis = millis - (millis % 86400000L); // make sure we get a date
      to = ValueFactory.timestampFromParts(millis, 0, getScale(session));
      break;
    case Real:
    case Float:
    case Double:
    case Numeric:
    case Decimal:
      try {
        // Parsing the text form works for both Double and BigDecimal data. The value is read as
        // seconds and scaled to milliseconds, so 1.5 becomes 1500 before the day truncation.
        double d = Double.parseDouble(value2.getData().toString());
        millis = (long) (d * 1000);

        millis = millis - (millis % 86400000L); // make sure we get a date
        to = ValueFactory.timestampFromParts(millis, 0, getScale(session));
      } catch (Exception e) {
        to = null;
        String simpleName = e.getClass().getSimpleName();
        logConversionError(columnMapping, from, SqlType.Date, value2.getData(), simpleName);
      }
      break;
    case Integer:
      // Widening to long before multiplying keeps second counts such as 2,000,000,000 from
      // overflowing int.
      millis = ((Integer) value2.getData()).longValue() * 1000; // seconds to millis

      millis = millis - (millis % 86400000L); // make sure we get a date
      to = ValueFactory.timestampFromParts(millis, 0, getScale(session));
      break;
    case Time:
    case TimeWithTimeZone:
    case TinyInt:
    case SmallInt:
    case Bit:
    case Boolean:
    case Binary:
    case VarBinary:
    case LongVarBinary:
    case Blob:
    case Row:
    case Set:
    case Map:
    case Tuple:
    case List:
    case Position:
    case GUID:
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
      // Time, small integer, boolean, binary, collection and interval sources have no date
      // reading, so they are logged as illegal and yield null.
      logIllegalConversion(columnMapping, from, SqlType.Date, value2.getData());
      break;
    // Any SqlType not listed gives a null result with no error logged.
    default:
      break;
    }

    CloudLogger l = session.logger;
    // The trace string is built only when finest logging is enabled, which keeps toString work off
    // the usual path.
    if (l.isFinestLoggable()) {
      logConversion(l, from, value2, value, (to == null ? null : to.toString()), "PxDate");
    }

    return to;
  }

  @Override
  public Object convert(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {
    return toDate(session, columnMapping, value, precision, scale);
  }

}
