/*
 * Reads and writes timestamps as decimal epoch-second text. Each parsed value gets zero nanos, and
 * only whole seconds go back out, both as the native value and in queries.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

/**
 * Timestamps sent as PHP timestamps: whole seconds since 1970-01-01 UTC.
 */
public class PhpDateTimeHandler extends TimestampTextHandler
{
  public static final PhpDateTimeHandler INSTANCE = new PhpDateTimeHandler();

  @Override
  public TimestampValue parseTimestamp(Object input, NativeMetaField field, RestSession session) throws PhoenixException
  {
    try {
      // The text is trimmed first, and the result gets zero nanos and no zone offset.
      return ValueFactory.timestampFromSecondsAndNanos(Long.parseLong(((String) input).trim()), 0);
    } catch (NumberFormatException ex) {
      // Auto-increment and structured fields turn bad text into null. Any other field gets a
      // syntax error carrying the raw text.
      if (field.isAutoIncrement() || field.getDataType().isStructured())
        return null;
      throw ErrorFactory.fieldSyntaxError(session, field, ex, (String) input);
    }
  }

  @Override
  public Object formatNativeTimestamp(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
    // Sub-second nanos are dropped, and formatQueryTimestamp below produces the same text.
    return Long.toString(timestamp.getEpochSeconds());
  }

  @Override
  public Object formatQueryTimestamp(TimestampValue timestamp, NativeMetaField field, RestSession session) throws PhoenixException
  {
    return Long.toString(timestamp.getEpochSeconds());
  }
}
