/*
 * Converts one scalar value into a GUID string, or returns null when the input cannot form one.
 * toGuid accepts text, optionally wrapped as guid'...'. It also accepts binary data of 16 or more
 * bytes, and GUID values of 32 or 36 characters. Other listed source types are logged as illegal.
 * The singleton's convert delegates to toGuid, and the result is traced when finest logging is on.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.UuidConverter;

import java.util.UUID;

public class GuidConverter extends BaseConverter {

  private static final GuidConverter INSTANCE = new GuidConverter();

  private GuidConverter() {
    // Enforce use of singleton
  }

  public static GuidConverter getInstance() {
    return INSTANCE;
  }

  public String toGuid(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {
    SqlType from = value.getType();
    ScalarValue value2 = (ScalarValue) value;
    String to = null;

    switch (from) {
    case Char:
    case Clob:
    case LongVarChar:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
      String text = applyPattern(columnMapping, value2);
      if (text != null) {
        int len = text.length();
        // The wrapper is removed only when the text is longer than five characters, starts with
        // guid' and ends with a quote, so guid'...' keeps just the characters between the quotes.
        if (len > 5 && text.startsWith("guid'") && text.charAt(len - 1) == '\'') {
          text = text.substring(5, text.length() - 1);
        }

        try {
          // UUID.fromString rejects malformed text, and the round trip through toString gives the
          // lowercase hyphenated form. Parse failures are logged as an illegal conversion, not as
          // a conversion error.
          to = (UUID.fromString(text)).toString();
        } catch (Exception e) {
          logIllegalConversion(columnMapping, from, SqlType.GUID, value2.getData());
        }
      }
      break;
    case Binary:
    case VarBinary:
    case LongVarBinary:
    case Blob:
      BinaryValue bt = (BinaryValue) value2.getData();
      long len = bt.length();

      // Exactly 16 bytes convert directly, while shorter data cannot fill a GUID and is out of
      // range.
      if (len == 16) {
        to = UuidConverter.toUuidString(bt.getBytes());
      } else if (len < 16) {
        logOutOfRange(columnMapping, from, SqlType.GUID, value2.getData());
      } else {
        // Longer data is still converted and the result is kept, but the excess is logged as
        // truncation.
        to = UuidConverter.toUuidString(bt.getBytes());

        logTruncation(columnMapping, from, SqlType.GUID, value2.getData(), false);
      }
      break;
    case GUID:
      to = (String) value2.getData();

      // Only the 32-character form and the 36-character hyphenated form pass; the characters
      // themselves are not checked, and the stored string is returned unchanged.
      if (to.length() != 32 && to.length() != 36) {
        logOutOfRange(columnMapping, from, SqlType.GUID, value2.getData());
        to = null;
      }

      break;
    case BigInt:
    case Bit:
    case Boolean:
    case Date:
    case Decimal:
    case Double:
    case Float:
    case Integer:
    case Numeric:
    case Position:
    case Real:
    case Row:
    case Time:
    case TimeWithTimeZone:
    case Timestamp:
    case TimestampWithTimeZone:
    case SmallInt:
    case TinyInt:
    case Map:
    case Set:
    case List:
    case Tuple:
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
      logIllegalConversion(columnMapping, from, SqlType.GUID, value2.getData());
      break;
    default:
      break;
    }

    CloudLogger l = session.logger;
    if (l.isFinestLoggable()) {
      logConversion(l, from, value2, value, to, "PxGUID");
    }

    return to;
  }

  @Override
  public Object convert(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {
    return toGuid(session, columnMapping, value, precision, scale);
  }

}
