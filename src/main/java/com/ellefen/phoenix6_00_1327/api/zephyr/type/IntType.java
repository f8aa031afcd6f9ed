/*
 * Converts 32-bit integer column values between string literals, Integer objects and strings for
 * native writes, query text and display. Parsing goes through parseValue, which strips a zero
 * decimal tail, parses a long and keeps it within the int range. Native output uses formatChecked
 * with the toInt inherited from ValueConverter. Query output uses formatQuery, and display uses
 * LiteralFormatter. The shared INT instance holds no changing state.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class IntType
  extends ValueConverter
{
  public static final IntType INT = new IntType();
  
  private static final long MIN_VALUE = -2147483648L;
  private static final long MAX_VALUE = 2147483647L;
  
  public Integer parseValue(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // A non-String value fails this cast; a null value fails at indexOf.
    String literal = (String)value;
    // Drop trailing zeros of a decimal literal, and the point itself if nothing is left after it
    if (literal.indexOf('.') > -1)
    {
      // The scan cannot pass the point, which bounds n at zero or above. "7.000" trims to "7", but
      // "7.10" stays whole and reaches the catch block.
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
      // The long parse accepts "3000000000", which the check below then rejects as too large.
      longValue = Long.valueOf(literal).longValue();
    }
    catch (NumberFormatException e)
    {
      // Unparseable text gives null only for auto-increment or structured fields; all other fields
      // get a syntax error.
      if (fieldMeta.isAutoIncrement()) {
        return null;
      }
      if (fieldMeta.getDataType().isStructured()) {
        return null;
      }
      throw ErrorFactory.fieldSyntaxError(session, fieldMeta, e, null);
    }
    // The error reports the trimmed literal, so "3000000000.0" is reported as "3000000000" with
    // bound 2147483647.
    if (longValue < -2147483648L) {
      throw session.getErrorFactory().beyondRange(literal, Long.valueOf(-2147483648L));
    }
    if (longValue > 2147483647L) {
      throw session.getErrorFactory().beyondRange(literal, Long.valueOf(2147483647L));
    }
    return ValueFactory.longToInteger(longValue);
  }
  
  public Object formatChecked(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    if (value.intValue() < -2147483648L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-2147483648L));
    }
    if (value.intValue() > 2147483647L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(2147483647L));
    }
    // Relies on toInt from ValueConverter to read the value.
    return Integer.toString(toInt(value, fieldMeta, session));
  }
  
  public Object formatQuery(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    if (value == null)
    {
      // For a null value, OData 2, OData 4 and unlisted formats get the text null, and Eloqua gets
      // an empty string.
      if ((fieldMeta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT) || (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)) {
        return "null";
      }
      if (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ELOQUA_FORMAT) {
        return "";
      }
      return "null";
    }
    // Unboxing here requires the non-null value that the branch above guarantees.
    int i = value.intValue();
    if (i < -2147483648L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-2147483648L));
    }
    if (i > 2147483647L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(2147483647L));
    }
    return Integer.toString(value.intValue());
  }
  
  public String formatText(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return LiteralFormatter.formatInteger(value);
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
   * Each cast throws ClassCastException unless fieldMeta is a NativeMetaField and session is a
   * RestSession.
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
