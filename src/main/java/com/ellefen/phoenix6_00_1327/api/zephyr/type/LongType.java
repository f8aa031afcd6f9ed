/*
 * Converts 64-bit integer column values between string literals, Long objects and the strings used
 * for native writes, query text and display. parseValue strips a zero decimal tail and parses the
 * rest as a long with no further range check. formatChecked reads the value through the toLong
 * inherited from ValueConverter. formatQuery adds the OData 2 suffix. The shared LONG instance
 * carries no mutable state.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class LongType
  extends ValueConverter
{
  public static final LongType LONG = new LongType();
  
  public Long parseValue(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // The cast requires a String, and indexOf requires it to be non-null.
    String literal = (String)value;
    // Drop trailing zeros of a decimal literal, and the point itself if nothing is left after it
    if (literal.indexOf('.') > -1)
    {
      // The backward scan halts at the point at the latest. "15.0" becomes "15", while "15.25"
      // keeps its point and fails to parse.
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
      // Text beyond the long range, such as "9223372036854775808", fails here as well. It takes
      // the null-or-syntax-error path below rather than a range error.
      longValue = Long.valueOf(literal).longValue();
    }
    catch (NumberFormatException e)
    {
      // Auto-increment and structured fields turn unparseable text into null; other fields raise a
      // syntax error.
      if (fieldMeta.isAutoIncrement()) {
        return null;
      }
      if (fieldMeta.getDataType().isStructured()) {
        return null;
      }
      throw ErrorFactory.fieldSyntaxError(session, fieldMeta, e, null);
    }
    // The parsed primitive is boxed through ValueFactory.cachedLong.
    return ValueFactory.cachedLong(longValue);
  }
  
  public Object formatChecked(Long value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return Long.toString(toLong(value, fieldMeta, session));
  }
  
  public String formatQuery(Long value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // OData 2 is checked before null. A value of 42 becomes "42L", and null becomes the text null.
    if (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT) {
      return value == null ? "null" : new StringBuilder().append(Long.toString(value.longValue())).append('L').toString();
    }
    if (value == null)
    {
      // For other formats, null becomes the text null, except Eloqua, which gets an empty string.
      if (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT) {
        return "null";
      }
      if (fieldMeta.getDataType().getTypeName() == ColumnMetadata.ELOQUA_FORMAT) {
        return "";
      }
      return "null";
    }
    return Long.toString(value.longValue());
  }
  
  public String formatText(Long value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return LiteralFormatter.formatLong(value);
  }
  
  @Override
  public Object toQueryValue(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return formatQuery((Long)value, fieldMeta, session);
  }
  
  @Override
  public Object toNativeObject(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    return formatChecked((Long)value, fieldMeta, session);
  }
  
  @Override
  public String toString(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return formatText((Long)value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
  
  @Override
  public Object toQuery(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return formatQuery((Long)value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
  
  @Override
  public Object toNative(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return formatChecked((Long)value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
  
  @Override
  public Object toJava(Object value, Object fieldMeta, Object session)
    throws PhoenixException
  {
    return parseValue(value, (NativeMetaField)fieldMeta, (RestSession)session);
  }
}
