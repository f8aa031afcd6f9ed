/*
 * Holds a paging configuration: the paging mode, page-size and numbering limits, request parameter
 * names and response element names. The public constructor copies a base instance and applies each
 * non-null field of a PagingOverrides on top. It then derives the mode from which limits and names
 * are present and normalises the next-page parameter. readXml turns namespaced attributes into a
 * PagingOverrides, and writeXml writes the non-zero and non-null fields under the same attribute
 * names, leaving the mode out. copy and clone duplicate every field through the private
 * constructor and re-derive nothing.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class PagingParams
{
  /**
   * Never taken from overrides; the constructor derives it or inherits it from the base.
   */
  private final PagingMode mode;
  /**
   * Zero or negative counts as unset, and getMaxPageSize then reports 2000.
   */
  protected final int maxPageSize;
  protected final int firstPageNumber;
  protected final int firstRowNumber;
  /**
   * The *Param fields name request parameters and the *Element fields name response elements; each
   * one is null when unset.
   */
  protected final String pageSizeParam;
  protected final String rowOffsetParam;
  protected final String pageNumberParam;
  protected final String nextPageParam;
  protected final String pageSizeElement;
  protected final String totalRowsElement;
  protected final String totalPagesElement;
  protected final String nextPageElement;
  protected final String hasMoreElement;
  protected final String fieldListParam;

  /**
   * Create an object to hold paging parameters.
   *
   * @param base base params, or null
   * @param overrides paging parameters that override the base params
   */
  public PagingParams(PagingParams base, PagingOverrides overrides)
  {
    // With a null base and null overrides these defaults stand: NONE, zero limits and null names.
    PagingMode mode = PagingMode.NONE;

    int maxPageSize = 0;
    int firstPageNumber = 0;
    int firstRowNumber = 0;

    String pageSizeParam = null;
    String rowOffsetParam = null;
    String pageNumberParam = null;
    String nextPageParam = null;

    String pageSizeElement = null;
    String totalRowsElement = null;
    String totalPagesElement = null;
    String nextPageElement = null;
    String hasMoreElement = null;

    String fieldListParam = null;

    // Base fields are copied first so that each override below replaces exactly one field.
    if (base != null)
    {
      mode = base.mode;
      maxPageSize = base.maxPageSize;
      firstPageNumber = base.firstPageNumber;
      firstRowNumber = base.firstRowNumber;
      pageSizeParam = base.pageSizeParam;
      rowOffsetParam = base.rowOffsetParam;
      pageNumberParam = base.pageNumberParam;
      nextPageParam = base.nextPageParam;
      pageSizeElement = base.pageSizeElement;
      totalRowsElement = base.totalRowsElement;
      totalPagesElement = base.totalPagesElement;
      nextPageElement = base.nextPageElement;
      hasMoreElement = base.hasMoreElement;
      fieldListParam = base.fieldListParam;
    }

    // Only non-null override fields replace base values, so an override cannot clear a name the
    // base sets. A base rowOffsetParam "skip" plus an override that leaves it null keeps "skip".
    if (overrides != null)
    {
      if (overrides.maxPageSize != null)
      {
        maxPageSize = overrides.maxPageSize;
      }
      if (overrides.firstPageNumber != null)
      {
        firstPageNumber = overrides.firstPageNumber;
      }
      if (overrides.firstRowNumber != null)
      {
        firstRowNumber = overrides.firstRowNumber;
      }
      if (overrides.pageSizeParam != null)
      {
        pageSizeParam = overrides.pageSizeParam;
      }
      if (overrides.rowOffsetParam != null)
      {
        rowOffsetParam = overrides.rowOffsetParam;
      }
      if (overrides.pageNumberParam != null)
      {
        pageNumberParam = overrides.pageNumberParam;
      }
      if (overrides.nextPageParam != null)
      {
        nextPageParam = overrides.nextPageParam;
      }
      if (overrides.pageSizeElement != null)
      {
        pageSizeElement = overrides.pageSizeElement;
      }
      if (overrides.totalRowsElement != null)
      {
        totalRowsElement = overrides.totalRowsElement;
      }
      if (overrides.totalPagesElement != null)
      {
        totalPagesElement = overrides.totalPagesElement;
      }
      if (overrides.nextPageElement != null)
      {
        nextPageElement = overrides.nextPageElement;
      }
      if (overrides.hasMoreElement != null)
      {
        hasMoreElement = overrides.hasMoreElement;
      }
      if (overrides.fieldListParam != null)
      {
        fieldListParam = overrides.fieldListParam;
      }
    }

    // TOKEN is detected from the names before normalisation, so an override that sets only
    // nextPageElement does not switch to TOKEN on its own.
    if (nextPageParam != null && nextPageElement != null)
    {
      mode = PagingMode.TOKEN;
    }

    // A positive maxPageSize with an offset or page-number parameter replaces any earlier mode,
    // TOKEN included, and the offset parameter wins. maxPageSize 100 with both rowOffsetParam and
    // pageNumberParam set gives OFFSET.
    if (maxPageSize > 0)
    {
      if (rowOffsetParam != null)
      {
        mode = PagingMode.OFFSET;
      }
      else if (pageNumberParam != null)
      {
        mode = PagingMode.PAGE;
      }
    }

    // Runs after the mode is fixed. A next-page parameter without a response element is dropped,
    // and a missing parameter name defaults to the element name, so element "next" alone yields
    // nextPageParam "next".
    if (nextPageElement == null)
    {
      nextPageParam = null;
    }
    else if (nextPageParam == null)
    {
      nextPageParam = nextPageElement;
    }

    // From here every field is final; a changed configuration needs a new instance built with this
    // one as its base.
    this.mode = mode;

    this.maxPageSize = maxPageSize;
    this.firstPageNumber = firstPageNumber;
    this.firstRowNumber = firstRowNumber;

    this.pageSizeParam = pageSizeParam;
    this.rowOffsetParam = rowOffsetParam;
    this.pageNumberParam = pageNumberParam;
    this.nextPageParam = nextPageParam;

    this.pageSizeElement = pageSizeElement;
    this.totalRowsElement = totalRowsElement;
    this.totalPagesElement = totalPagesElement;
    this.nextPageElement = nextPageElement;
    this.hasMoreElement = hasMoreElement;

    this.fieldListParam = fieldListParam;
  }

  /**
   * Copies fields as they are and skips the override merge, mode derivation and next-page
   * normalisation; both constructors leave the source's fields in their final form.
   */
  private PagingParams(PagingParams base)
  {
    this.mode = base.mode;

    this.maxPageSize = base.maxPageSize;
    this.firstPageNumber = base.firstPageNumber;
    this.firstRowNumber = base.firstRowNumber;

    this.pageSizeParam = base.pageSizeParam;
    this.rowOffsetParam = base.rowOffsetParam;
    this.pageNumberParam = base.pageNumberParam;
    this.nextPageParam = base.nextPageParam;

    this.pageSizeElement = base.pageSizeElement;
    this.totalRowsElement = base.totalRowsElement;
    this.totalPagesElement = base.totalPagesElement;
    this.nextPageElement = base.nextPageElement;
    this.hasMoreElement = base.hasMoreElement;

    this.fieldListParam = base.fieldListParam;
  }

  /**
   * Get the paging mode.
   *
   * @return paging mode
   */
  public PagingMode getMode()
  {
    return this.mode;
  }

  /**
   * Get the maximum page size.
   *
   * @return max page size
   */
  public int getMaxPageSize()
  {
    // A configured 0 or -5 returns 2000, while 500 returns 500.
    return this.maxPageSize <= 0 ? 2000 : this.maxPageSize;
  }

  /**
   * Get the first page number.
   *
   * @return first page number
   */
  public int getFirstPageNumber()
  {
    return this.firstPageNumber;
  }

  /**
   * Get the first row number.
   *
   * @return first row number
   */
  public int getFirstRowNumber()
  {
    return this.firstRowNumber;
  }

  public String getPageSizeParam()
  {
    return this.pageSizeParam;
  }

  public String getRowOffsetParam()
  {
    return this.rowOffsetParam;
  }

  public String getPageNumberParam()
  {
    return this.pageNumberParam;
  }

  /**
   * Null whenever nextPageElement is null, and never null when nextPageElement is set.
   */
  public String getNextPageParam()
  {
    return this.nextPageParam;
  }

  public String getPageSizeElement()
  {
    return this.pageSizeElement;
  }

  public String getTotalRowsElement()
  {
    return this.totalRowsElement;
  }

  public String getTotalPagesElement()
  {
    return this.totalPagesElement;
  }

  public String getNextPageElement()
  {
    return this.nextPageElement;
  }

  public String getHasMoreElement()
  {
    return this.hasMoreElement;
  }

  public String getFieldListParam()
  {
    return this.fieldListParam;
  }

  /**
   * Write an XML representation of the paging parameters.
   *
   * @param out XML stream
   */
  public void writeXml(XMLStreamWriter out) throws XMLStreamException
  {
    // A NONE configuration writes no attributes at all, even when some names are set.
    if (mode == null || mode == PagingMode.NONE)
    {
      return;
    }

    // Zero limits are left out, while negative ones are written.
    if (maxPageSize != 0)
    {
      writeIntAttribute(out, "maximumPageSize", maxPageSize);
    }
    if (firstPageNumber != 0)
    {
      writeIntAttribute(out, "firstPageNumber", firstPageNumber);
    }
    if (firstRowNumber != 0)
    {
      writeIntAttribute(out, "firstRowNumber", firstRowNumber);
    }
    if (pageSizeParam != null)
    {
      writeStringAttribute(out, "pageSizeParameter", pageSizeParam);
    }
    if (rowOffsetParam != null)
    {
      writeStringAttribute(out, "rowOffsetParameter", rowOffsetParam);
    }
    if (pageNumberParam != null)
    {
      writeStringAttribute(out, "pageNumberParameter", pageNumberParam);
    }
    if (nextPageParam != null)
    {
      writeStringAttribute(out, "nextPageParameter", nextPageParam);
    }
    if (pageSizeElement != null)
    {
      writeStringAttribute(out, "pageSizeElement", pageSizeElement);
    }
    if (totalRowsElement != null)
    {
      writeStringAttribute(out, "totalRowsElement", totalRowsElement);
    }
    if (totalPagesElement != null)
    {
      writeStringAttribute(out, "totalPagesElement", totalPagesElement);
    }
    if (nextPageElement != null)
    {
      writeStringAttribute(out, "nextPageElement", nextPageElement);
    }
    if (hasMoreElement != null)
    {
      writeStringAttribute(out, "hasMoreElement", hasMoreElement);
    }
    if (fieldListParam != null)
    {
      writeStringAttribute(out, "fieldListParameter", fieldListParam);
    }
  }

  /**
   * Read paging parameters from an XML stream.
   *
   * @param in XML stream
   */
  public static PagingOverrides readXml(XMLStreamReader in)
  {
    // Absent or empty attributes stay null, so passing the result to the constructor keeps the
    // base value for that field.
    PagingOverrides overrides = new PagingOverrides();
    // Limits are read with readIntAttribute and names with readStringAttribute, under the
    // attribute names that writeXml uses.
    overrides.maxPageSize = readIntAttribute(in, "maximumPageSize");
    overrides.firstPageNumber = readIntAttribute(in, "firstPageNumber");
    overrides.firstRowNumber = readIntAttribute(in, "firstRowNumber");
    overrides.pageSizeParam = readStringAttribute(in, "pageSizeParameter");
    overrides.rowOffsetParam = readStringAttribute(in, "rowOffsetParameter");
    overrides.pageNumberParam = readStringAttribute(in, "pageNumberParameter");
    overrides.nextPageParam = readStringAttribute(in, "nextPageParameter");
    overrides.pageSizeElement = readStringAttribute(in, "pageSizeElement");
    overrides.totalRowsElement = readStringAttribute(in, "totalRowsElement");
    overrides.totalPagesElement = readStringAttribute(in, "totalPagesElement");
    overrides.nextPageElement = readStringAttribute(in, "nextPageElement");
    overrides.hasMoreElement = readStringAttribute(in, "hasMoreElement");
    overrides.fieldListParam = readStringAttribute(in, "fieldListParameter");
    return overrides;
  }

  private static void writeIntAttribute(XMLStreamWriter out, String attrName, int attrValue) throws XMLStreamException
  {
    if (attrValue == 0)
    {
      return;
    }

    // All attributes go under the prefix z in one fixed namespace, the same one readXml reads
    // from.
    out.writeAttribute("z", "http://datadirect.com/cloud/native/zephyr", attrName, Integer.toString(attrValue));
  }

  private static void writeStringAttribute(XMLStreamWriter out, String attrName, String attrValue) throws XMLStreamException
  {
    // Values that StringUtils.isEmpty flags are not written, which matches readStringAttribute
    // mapping them to null.
    if (StringUtils.isEmpty(attrValue))
    {
      return;
    }

    out.writeAttribute("z", "http://datadirect.com/cloud/native/zephyr", attrName, attrValue);
  }

  private static Integer readIntAttribute(XMLStreamReader in, String name)
  {
    String value = in.getAttributeValue("http://datadirect.com/cloud/native/zephyr", name);
    // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is not caught
    // here.
    return StringUtils.isEmpty(value) ? null : Integer.parseInt(value);
  }

  private static String readStringAttribute(XMLStreamReader in, String name)
  {
    String value = in.getAttributeValue("http://datadirect.com/cloud/native/zephyr", name);
    return StringUtils.isEmpty(value) ? null : value;
  }

  /**
   * Creates a copy of the PagingParams object.
   *
   * @return a copy of the PagingParams object.
   */
  public PagingParams copy()
  {
    // Field-for-field duplicate; the String fields point to the same immutable objects.
    return new PagingParams(this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    // Each set field adds a bracketed pair, for example
    // [mode=OFFSET][maximumPageSize=100][rowOffsetParameter=skip].
    if (mode != null)
    {
      sb.append("[mode=").append(mode.toString()).append(']');
    }
    if (maxPageSize != 0)
    {
      sb.append("[maximumPageSize=").append(maxPageSize).append(']');
    }
    if (firstPageNumber != 0)
    {
      sb.append("[firstPageNumber=").append(firstPageNumber).append(']');
    }
    if (firstRowNumber != 0)
    {
      sb.append("[firstRowNumber=").append(firstRowNumber).append(']');
    }
    if (pageSizeParam != null)
    {
      sb.append("[pageSizeParameter=").append(pageSizeParam).append(']');
    }
    if (rowOffsetParam != null)
    {
      sb.append("[rowOffsetParameter=").append(rowOffsetParam).append(']');
    }
    if (pageNumberParam != null)
    {
      sb.append("[pageNumberParameter=").append(pageNumberParam).append(']');
    }
    if (nextPageParam != null)
    {
      sb.append("[nextPageParameter=").append(nextPageParam).append(']');
    }
    if (pageSizeElement != null)
    {
      sb.append("[pageSizeElement=").append(pageSizeElement).append(']');
    }
    if (totalRowsElement != null)
    {
      sb.append("[totalRowsElement=").append(totalRowsElement).append(']');
    }
    if (totalPagesElement != null)
    {
      sb.append("[totalPagesElement=").append(totalPagesElement).append(']');
    }
    if (nextPageElement != null)
    {
      sb.append("[nextPageElement=").append(nextPageElement).append(']');
    }
    if (hasMoreElement != null)
    {
      sb.append("[hasMoreElement=").append(hasMoreElement).append(']');
    }
    if (fieldListParam != null)
    {
      sb.append("[fieldListParameter=").append(fieldListParam).append(']');
    }

    return sb.length() == 0 ? "[no paging]" : sb.toString();
  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // Delegates to copy instead of Object.clone, so no CloneNotSupportedException is thrown.
    return this.copy();
  }

  /**
   * Paging parameter values that override a base set of paging parameters.
   */
  public static class PagingOverrides
  {
    /**
     * Boxed so that null can mean "not set"; the constructor applies only non-null values.
     */
    public Integer maxPageSize;
    public Integer firstPageNumber;
    public Integer firstRowNumber;

    public String pageSizeParam;
    public String rowOffsetParam;
    public String pageNumberParam;
    public String nextPageParam;

    public String pageSizeElement;
    public String totalRowsElement;
    public String totalPagesElement;
    public String nextPageElement;
    public String hasMoreElement;

    public String fieldListParam;

    /**
     * Checks only the ten String fields, so an instance that carries only numeric limits, such as
     * maxPageSize 100, still reports empty.
     */
    public boolean isEmpty()
    {
      return pageSizeParam == null
          && rowOffsetParam == null
          && pageNumberParam == null
          && nextPageParam == null
          && pageSizeElement == null
          && totalRowsElement == null
          && totalPagesElement == null
          && nextPageElement == null
          && hasMoreElement == null
          && fieldListParam == null;
    }
  }
}
