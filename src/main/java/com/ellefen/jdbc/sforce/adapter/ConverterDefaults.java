package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * The default converter for text columns and for columns of unknown type. Values are kept as
 * strings; query text gets a SOQL string literal and bulk text a quoted CSV field.
 */
class ConverterDefaults extends BaseTypeConverter<String>
{
  static String footprint = "$Revision$";

  static final BaseTypeConverter<String> DEFAULT = new ConverterDefaults();

  /**
   * The text of the current element, or null when the element is nil.
   */
  @Override
  public Object toJava(Object value, Object column, Object options) throws PhoenixException
  {
    final TextBuffer inputText = readElementText(((ConversionContext) options).reader, (TextBuffer) value);
    return (inputText == null) ? null : inputText.toString();
  }

  @Override
  public String fromText(CharSequence text, SforceColumn column, ConversionContext options) throws PhoenixException
  {
    return (text == null) ? null : text.toString();
  }

  /**
   * A SOQL string literal: the text in single quotes, with quote, backslash and control
   * characters escaped by a backslash.
   */
  @Override
  public Object toQueryValue(Object value, SforceColumn column, ConversionContext options) throws PhoenixException
  {
    String text = value.toString();
    StringBuilder sb = new StringBuilder(text.length() + 2);
    sb.append('\'');
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '\'':
        case '"':
        case '\\':
          sb.append('\\').append(c);
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '\t':
          sb.append("\\t");
          break;
        case '\b':
          sb.append("\\b");
          break;
        case '\f':
          sb.append("\\f");
          break;
        default:
          sb.append(c);
      }
    }
    sb.append('\'');
    return sb.toString();
  }

  /**
   * A CSV field for a bulk batch: always quoted, with embedded quotes doubled.
   */
  @Override
  public Object toBulkValue(Object value, SforceColumn column, ConversionContext options) throws PhoenixException
  {
    String text = value.toString();
    StringBuilder sb = new StringBuilder(text.length() + 2);
    sb.append('"');
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '"')
        sb.append('"');
      sb.append(c);
    }
    sb.append('"');
    return sb.toString();
  }

  /**
   * Bulk result fields arrive already unquoted by the CSV parser.
   */
  @Override
  public String fromBulkValue(Object value, SforceColumn column, ConversionContext options) throws PhoenixException
  {
    return (value == null) ? null : value.toString();
  }
}
