/*
 * Converts signed 16-bit column values between string literals, Integer objects and strings for
 * native writes, query text and display. toJava calls parseValue, which drops a zero decimal tail,
 * parses a long and enforces -32768 to 32767. toNative and toNativeObject call formatChecked,
 * which uses this class's toInt. toQuery and toQueryValue call formatQuery with the same range,
 * and toString calls formatText. The single SHORT instance has no changing state and can be
 * shared.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class ShortType
  extends ValueConverter
{
  public static final ShortType SHORT = new ShortType();
  
  private static final long MIN_VALUE = -32768L;
  private static final long MAX_VALUE = 32767L;
  
  public Integer parseValue(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // Non-String input fails the cast, and null fails at indexOf.
    String literal = (String)value;
    // Drop trailing zeros of a decimal literal, and the point itself if nothing is left after it
    if (literal.indexOf('.') > -1)
    {
      // A point is always present here, so the scan stops there at the latest. "12.00" becomes
      // "12", and "12.5" reaches the catch block unchanged.
      int n = literal.length() - 1;
      while ((n >= 0) && (literal.charAt(n) == '0')) {
        n--;
      }
      if (literal.charAt(n) == '.') {
        literal = literal.substring(0, n);
      }
    }
    long longValue;
    try
    {
      // The wider long parse turns out-of-range text such as "40000" into a range error instead of
      // a syntax error.
      longValue = Long.valueOf(literal).longValue();
    }
    catch (NumberFormatException e)
    {
      // Unparseable text returns null for auto-increment and structured fields, and raises a
      // syntax error for every other field.
      if (fieldMeta.isAutoIncrement()) {
        return null;
      }
      if (fieldMeta.getDataType().isStructured()) {
        return null;
      }
      throw ErrorFactory.fieldSyntaxError(session, fieldMeta, e, null);
    }
    // The error reports the trimmed literal, so "40000.0" appears as "40000" with bound 32767.
    if (longValue < -32768L) {
      throw session.getErrorFactory().beyondRange(literal, Long.valueOf(-32768L));
    }
    if (longValue > 32767L) {
      throw session.getErrorFactory().beyondRange(literal, Long.valueOf(32767L));
    }
    return ValueFactory.longToInteger(longValue);
  }
  
  public Object formatChecked(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // Null input fails at intValue; 40000 is rejected against 32767 before formatting.
    if (value.intValue() < -32768L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-32768L));
    }
    if (value.intValue() > 32767L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(32767L));
    }
    return Integer.toString(toInt(value, fieldMeta, session));
  }
  
  public Object formatQuery(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // For null, OData 2, OData 4 and unlisted formats get the text null, and Eloqua gets an empty
    // string.
    if (value == null)
    {
      if ((fieldMeta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT) || (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)) {
        return "null";
      }
      if (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ELOQUA_FORMAT) {
        return "";
      }
      return "null";
    }
    if (value.intValue() < -32768L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-32768L));
    }
    if (value.intValue() > 32767L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(32767L));
    }
    return Integer.toString(value.intValue());
  }
  
  public String formatText(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return LiteralFormatter.formatInteger(value);
  }
  
  @Override
  public int toInt(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // The strict Integer cast makes a Short or Long argument throw ClassCastException.
    return ((Integer)value).intValue();
  }
  
  @Override
  public Object toQueryValue(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return formatQuery((Integer)value, fieldMeta, session);
  }
  
  @Override
  public Object toNativeObject(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return formatChecked((Integer)value, fieldMeta, session);
  }
  
  /**
   * These Object-typed entry points cast their arguments, so fieldMeta must be a NativeMetaField and
   * session a RestSession.
   */
  @Override
  public String toString(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return formatText((Integer)value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
  
  @Override
  public Object toQuery(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return formatQuery((Integer)value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
  
  @Override
  public Object toNative(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return formatChecked((Integer)value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
  
  @Override
  public Object toJava(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return parseValue(value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
}
