/*
 * Parses dates from decimal epoch-second text and writes them back the same way. In both
 * directions the value is cut to the start of its UTC day.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

/**
 * Dates sent as PHP timestamps: whole seconds since 1970-01-01 UTC, the time of day dropped.
 */
public class PhpDateHandler extends DateHandler
{
  public static final PhpDateHandler INSTANCE = new PhpDateHandler();

  private static final long SECONDS_PER_DAY = 86400L;

  @Override
  public TimestampValue parseDate(Object var_obj, NativeMetaField field, RestSession session) throws PhoenixException
  {
    try {
      long seconds = Long.parseLong(((String) var_obj).trim());
      // floorDiv rounds down, so 90061 becomes 86400 and -1 becomes -86400.
      return ValueFactory.timestampFromSecondsAndNanos(Math.floorDiv(seconds, SECONDS_PER_DAY) * SECONDS_PER_DAY, 0);
    } catch (NumberFormatException ex) {
      // On an auto-increment field, unparseable text yields null. On any other field it raises a
      // syntax error carrying the raw text.
      if (field.isAutoIncrement())
        return null;
      throw ErrorFactory.fieldSyntaxError(session, field, ex, (String) var_obj);
    }
  }

  @Override
  public String formatTime(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
    // Any time of day in the value is dropped here too, so the output is always a day start.
    return Long.toString(Math.floorDiv(timestamp.getEpochSeconds(), SECONDS_PER_DAY) * SECONDS_PER_DAY);
  }

  @Override
  public String toDateLiteral(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
    return timestamp == null ? "null" : formatTime(timestamp, field, session);
  }
}
