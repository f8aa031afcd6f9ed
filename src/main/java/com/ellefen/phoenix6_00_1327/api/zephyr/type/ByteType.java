/*
 * Converts signed 8-bit column values between string literals, Integer objects and the strings
 * used for native writes, query text and display. toJava leads to parseValue, which trims a
 * decimal tail, parses the text as a long and rejects anything outside -128 to 127. toNative and
 * toNativeObject lead to formatChecked, toQuery and toQueryValue lead to formatQuery, and toString
 * leads to formatText. No field changes after construction, so the one BYTE instance serves all
 * callers.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class ByteType
  extends ValueConverter
{
  public static final ByteType BYTE = new ByteType();
  
  private static final long MIN_VALUE = -128L;
  private static final long MAX_VALUE = 127L;
  
  public Integer parseValue(Object value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // The value must be a String; any other type fails this cast, and null fails at indexOf below.
    String literal = (String)value;
    // Drop trailing zeros of a decimal literal, and the point itself if nothing is left after it
    if (literal.indexOf('.') > -1)
    {
      // The literal holds a point, so the backward scan stops at or before it and n never reaches
      // -1. For example, "42.00" becomes "42", while "42.5" keeps its point and fails to parse.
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
      // Parsing as a long lets text such as "300" parse and then get a range error rather than a
      // syntax error.
      longValue = Long.valueOf(literal).longValue();
    }
    catch (NumberFormatException e)
    {
      // Text that is not a whole number gives null for auto-increment fields and for structured
      // data types. Any other field gets a syntax error that wraps the parse failure.
      if (fieldMeta.isAutoIncrement()) {
        return null;
      }
      if (fieldMeta.getDataType().isStructured()) {
        return null;
      }
      throw ErrorFactory.fieldSyntaxError(session, fieldMeta, e, null);
    }
    // The error carries the untrimmed input and the bound it crossed; for example, "200.0" fails
    // against 127.
    if (longValue < -128L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-128L));
    }
    if (longValue > 127L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(127L));
    }
    return ValueFactory.longToInteger(longValue);
  }
  
  public Object formatChecked(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // The value must not be null, because intValue is called before any check.
    if (value.intValue() < -128L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-128L));
    }
    if (value.intValue() > 127L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(127L));
    }
    return Integer.toString(toInt(value, fieldMeta, session));
  }
  
  public Object formatQuery(Integer value, NativeMetaField fieldMeta, RestSession session)
    throws PhoenixException
  {
    // Null becomes the text null for OData 2, for OData 4 and for any unlisted format, and an
    // empty string for Eloqua.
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
    if (value.intValue() < -128L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(-128L));
    }
    if (value.intValue() > 127L) {
      throw session.getErrorFactory().beyondRange(value, Long.valueOf(127L));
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
    // Takes any Number, not only Integer, and reads it through intValue.
    return ((Number)value).intValue();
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
   * The casts require fieldMeta to be a NativeMetaField and session to be a RestSession.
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
