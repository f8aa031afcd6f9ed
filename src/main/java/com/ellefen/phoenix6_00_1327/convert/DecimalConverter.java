/*
 * Converts one scalar value of a SQL type into a BigDecimal fitted to a column's precision and
 * scale, or returns null if it cannot be converted. toDecimal first maps the source type to a
 * BigDecimal. It then rejects values whose digit count exceeds precision. Finally it pads or
 * reduces the scale according to the session property DecimalRoundingMethod, which can log, round
 * down or raise an error. The singleton's convert delegates to toDecimal, and the result is traced
 * when finest logging is on.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class DecimalConverter extends BaseConverter {

  private static final DecimalConverter INSTANCE = new DecimalConverter();

  private DecimalConverter() {
    // Enforce use of singleton
  }

  public static DecimalConverter getInstance() {
    return INSTANCE;
  }

  /**
   * A precision of zero or less skips the digit-count check, and a negative scale leaves the scale
   * as converted.
   */
  public BigDecimal toDecimal(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {

    SqlType from = value.getType();
    ScalarValue value2 = (ScalarValue) value;
    BigDecimal to = null;

    // Set from isDecimalDoubleRoundingEnforced for floating inputs only; when that returns false,
    // a double's long exact expansion is not rejected by the precision check.
    boolean checkTruncation = true;

    switch (from) {
    case Char:
    case Clob:
    case LongVarChar:
    case NVarChar:
    case VarChar:
    case VarCharIgnoreCase:
      String text = applyPattern(columnMapping, value2);
      // An empty string is still parsed, so it fails with NumberFormatException and is logged as a
      // conversion error.
      if (text != null) {
        // the decimal can possibly end in 'M'
        int pos = text.length();
        // A trailing M or m is removed, so "12.50M" parses as 12.50.
        if (pos > 0 && (text.charAt(pos - 1) == 'm' || text.charAt(pos - 1) == 'M')) {
          text = text.substring(0, pos - 1);
        }

        try {
          to = new BigDecimal(text);

        } catch (NumberFormatException e) {
          logConversionError(columnMapping, from, SqlType.Decimal, value2.getData(), e.getMessage());
        }
      }
      break;
    case BigInt:
      to = new BigDecimal(((Long) value2.getData()).longValue());
      break;
    case Double:
    case Float:
    case Real:
      // With precision 34 the double is rounded to 34 significant digits by DECIMAL128. Otherwise
      // the exact binary value is kept, so 0.1 becomes
      // 0.1000000000000000055511151231257827021181583404541015625.
      if (precision == 34) {
        to = new BigDecimal(((Double) value2.getData()).doubleValue(), MathContext.DECIMAL128);
      } else {
        to = new BigDecimal(((Double) value2.getData()).doubleValue());
      }
      checkTruncation = isDecimalDoubleRoundingEnforced(session);
      break;
    case Numeric:
    case Decimal:
      // Numeric data is already a BigDecimal; BigDecimal is immutable, so the later setScale calls
      // return new objects and leave the stored value untouched.
      to = (BigDecimal) value2.getData();
      break;
    case Integer:
    case SmallInt:
    case TinyInt:
      // SmallInt and TinyInt data are expected to be boxed as Integer here, like Integer.
      to = new BigDecimal(((Integer) value2.getData()).intValue());
      break;
    case Bit:
    case Boolean:
      to = (((Boolean) value2.getData()).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO);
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
      logIllegalConversion(columnMapping, from, SqlType.Decimal, value2.getData());
      break;
    default:
      break;
    }


    // Example: with precision 5, the value 123456 has precision 6, so it is logged as truncated
    // and nulled, and the scale step below then has nothing to do.
    if (to != null && precision > 0 && to.precision() > precision && checkTruncation) {
      logTruncation(columnMapping, from, SqlType.Decimal, value2.getData(), true);
      to = null;
    }

    if (to != null && scale >= 0) {
      if (to.scale() < scale) {
        // Raising the scale only appends zeros and needs no rounding mode: 1.5 at scale 3 becomes
        // 1.500.
        to = to.setScale(scale);
      } else if (to.scale() > scale) {
        // A property value other than 1, 2 or 3 leaves the longer scale unchanged.
        switch (session.getProperties().getInteger("DecimalRoundingMethod")) {
        case 1:
          // Method 1 rounds half to even and logs whenever digits were lost: 2.345 at scale 2
          // becomes 2.34 and is logged.
          BigDecimal rounded = to.setScale(scale, RoundingMode.HALF_EVEN);

          if (rounded.compareTo(to) != 0) {
            logTruncation(columnMapping, from, SqlType.Decimal, value2.getData(), false);
          }

          to = rounded;
          break;
        case 2:
          // Method 2 rounds toward negative infinity, so -1.231 at scale 2 becomes -1.24, and this
          // is also logged.
          rounded = to.setScale(scale, RoundingMode.FLOOR);

          if (rounded.compareTo(to) != 0) {
            logTruncation(columnMapping, from, SqlType.Decimal, value2.getData(), false);
          }

          to = rounded;
          break;
        case 3:
          // Method 3 accepts only values that lose nothing: 1.200 at scale 1 becomes 1.2, while
          // 1.25 raises error 9959 carrying the precision and scale.
          rounded = to.setScale(scale, RoundingMode.HALF_EVEN);

          if (rounded.compareTo(to) != 0) {
            throw ErrorFactory.createErrorWithArgs(9959, new Object[] {Long.valueOf(precision), Integer.valueOf(scale)});
          }

          to = rounded;
          break;
        }
      }
    }

    CloudLogger l = session.logger;
    if (l.isFinestLoggable()) {
      // toPlainString keeps the trace free of exponent notation.
      logConversion(l, from, value2, value, (to == null ? null : to.toPlainString()), "PxDecimal");
    }

    return to;
  }

  @Override
  public Object convert(RestSession session, ColumnMapping columnMapping, DataValue value, long precision, int scale) {
    return toDecimal(session, columnMapping, value, precision, scale);
  }

}
