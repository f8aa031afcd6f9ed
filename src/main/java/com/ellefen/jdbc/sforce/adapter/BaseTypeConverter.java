package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.ConversionException;
import com.ellefen.phoenix6_00_1327.api.type.ValueConverter;

import java.util.Arrays;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Common base class for Salesforce type converters.
 */
abstract class BaseTypeConverter<T> implements ValueConverter<Object, Object, Object>
{

  static String footprint = "$Revision$";

  /**
   * A null value is shown as the literal text <NULL>. The column and the context are not used.
   */
  public String nullableToString(Object col, SforceColumn cd, ConversionContext ctx)
  {
    if(col == null)
      return "<NULL>";
    
    return col.toString();
  }

  /**
   * Returns the value as text, wrapped in an element when a context is given.
   */
  public Object toNativeValue(Object col, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    return wrapText(col.toString(), cd, ctx);
  }

  /**
   * Returns the original value (unmodified).
   */
  public Object fromText(CharSequence cs, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    // The characters are returned without any conversion. A subclass whose T is not a
    // CharSequence must override this.
    return cs;
  }

  /**
   * Query parameter is same as SQL native value.
   */
  public Object toQueryValue(Object col, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    return toNativeValue(col, cd, ctx);
  }

  /**
   * Returns the query value as a string.
   */
  String toQueryString(Object col, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    return toQueryValue(col, cd, ctx).toString();
  }

  /**
   * Convert parameter to text using toString().
   */
  public String toTextParam(Object col, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    return col.toString();
  }

  /**
   * Same as {@link #toQueryValue(Object, SforceColumn, ConversionContext)}.
   */
  public Object toBulkValue(Object col, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    return toQueryValue(col, cd, ctx);
  }

  /**
   * Not supported.
   * @throws UnsupportedOperationException Always.
   */
  public Object fromBulkValue(Object col, SforceColumn cd, ConversionContext ctx) throws PhoenixException
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Return the original text as is or its w3c version.
   * 
   * @param str
   *          original string value.
   * @param col
   *          column whose name is used for the element.
   * @param ctx
   *          conversion context.
   * @return the text as is or its w3c node version.
   * @throws PhoenixException
   */
  Object wrapText(String str, SforceColumn col, ConversionContext ctx) throws PhoenixException
  {
    Object content = null;

    // With no context the plain string is returned. With a context, the text goes inside an
    // element named after the column, and the element is created by the context's document so that
    // it belongs to that document.
    if (ctx == null)
    {
      content = str;
    }
    else
    {
      Element elem = ctx.document.createElement(col.getName());
      Text text = ctx.document.createTextNode(str);
      elem.appendChild(text);
      content = elem;
    }
    return content;
  }

  /**
   * Read an XML reader cursor's character data up to the end of the current
   * element into a given buffer.
   * 
   * @param r
   *          StAX reader cursor.
   * @param buf
   *          the buffer to expand into.
   * @return the buffer, or null when the element is marked nil.
   * @throws PhoenixException
   *           when underlying XML parser fails reading.
   */
  protected static TextBuffer readElementText(XMLStreamReader r, TextBuffer buf) throws PhoenixException
  {
    // A nil attribute marks a null field.
    final String nilValue = r.getAttributeValue(
        XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil"); //$NON-NLS-1$
    // Only the exact value "true" counts as nil. Any other value of the attribute, or no attribute
    // at all, is read as data.
    boolean empty = nilValue != null && nilValue.equals("true"); //$NON-NLS-1$

    // The same buffer is reused across elements, so it is emptied first. Otherwise text from the
    // previous element would stay in front of the new text.
    buf.reset();
    try
    {
      // Only CHARACTERS events are kept. Text that arrives in several events is joined in the
      // buffer, and the loop leaves the cursor on the end tag.
      int type = r.next();
      while (type != XMLEvent.END_ELEMENT)
      {
        if(type == XMLEvent.CHARACTERS)
        {
          buf.append(r);
        }
        type = r.next();
      }
    }
    catch (XMLStreamException e)
    {
      throw new ConversionException(e);
    }
    // A nil element's content is still read, so the cursor moves past it before null is returned.
    return empty ? null : buf;
  }
 
  /**
   * A reusable, growable character buffer. Only the first length characters are valid, not the
   * whole array.
   */
  static class TextBuffer
  {
    private int length = 0;
    /**
     * It starts at 128 * 1024 = 131072 chars, which is 256 KB of char data before any growth.
     */
    private char [] array = new char[128*1024];

    void append(XMLStreamReader reader) throws XMLStreamException
    {
      int l = reader.getTextLength();
      // The array grows to exactly the size needed. For example, 131000 chars plus an append of
      // 200 gives a new array of 131200. No spare room is added, so each append past capacity
      // copies the array.
      if(array.length < length + l)
        array = Arrays.copyOf(array, length + l);
      System.arraycopy(reader.getTextCharacters(), reader.getTextStart(), array, length, l);
      length += l;
    }
    
    void reset()
    {
      length = 0;
    }
    
    @Override
    public String toString()
    {
      return new String(array,0,length);
    }
    /**
     * Only the length and the first character are compared: "false" has 5 chars and starts with
     * 'f', and "true" has 4 chars and starts with 't'.
     */
    boolean isFalse()
    {
      return length == 5 && array[0] == 'f';
    }
    
    boolean isTrue()
    {
      return length == 4 && array[0] == 't';
    }
    
    /**
     * Only the first length chars are decoded as Base64. Leftover characters from longer earlier
     * content are ignored.
     */
    byte [] toBinary()
    {
      return Base64Codec.decode(array, 0, null, 0, length);
    }
    
    int getLength()
    {
      return length;
    }

    /**
     * This is the backing array itself, not a copy. Only the first getLength() chars are valid,
     * and a later append can replace the array.
     */
    char[] getArray()
    {
      return array;
    }
  }

  /**
   * These bridge methods cast cd and ctx to SforceColumn and ConversionContext, so callers must
   * pass those types or null. The ValueConverter methods are among them.
   */
  public String toTextQueryParameter(Object col, Object cd, Object ctx) throws PhoenixException
  {
    return toTextParam(col, (SforceColumn)cd, (ConversionContext)ctx);
  }

  public Object toJavaFromText(CharSequence cs, Object cd, Object ctx) throws PhoenixException
  {
    return fromText(cs, (SforceColumn)cd, (ConversionContext)ctx);
  }

  public Object toNativeForBulk(Object col, Object cd, Object ctx) throws PhoenixException
  {
    return toBulkValue(col, (SforceColumn)cd, (ConversionContext)ctx);
  }

  public Object toJavaFromBulk(Object col, Object cd, Object ctx) throws PhoenixException
  {
    return fromBulkValue(col, (SforceColumn)cd, (ConversionContext)ctx);
  }

  @Override
  public String toString(Object col, Object cd, Object ctx) throws PhoenixException
  {
    return nullableToString( col, (SforceColumn)cd, (ConversionContext)ctx);
  }

  @Override
  public Object toQuery(Object col, Object cd, Object ctx) throws PhoenixException
  {
    return toQueryValue(col, (SforceColumn)cd, (ConversionContext)ctx);
  }

  @Override
  public Object toNative(Object col, Object cd, Object ctx) throws PhoenixException
  {
    return toNativeValue( col, (SforceColumn)cd, (ConversionContext)ctx);
  }
}
