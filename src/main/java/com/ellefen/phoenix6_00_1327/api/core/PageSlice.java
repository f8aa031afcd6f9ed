package com.ellefen.phoenix6_00_1327.api.core;

import java.util.ArrayList;

import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.api.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.RestSession;

/**
 * A fetch task over one page of count rows at pageIndex. Once filled, it drops skipHead rows from
 * the start and skipTail rows from the end.
 */
public class PageSlice extends FetchTask
{
  private final int pageIndex;

  private int skipHead;
  private int skipTail;

  /**
   * Create a slice of a row page.
   *
   * @param context context
   * @param source paged result source
   * @param data fetch query
   * @param cursor page cursor
   * @param pageIndex index of page
   * @param count number of rows per page
   * @param skipHead number of rows to skip from the first page
   * @param skipTail number of rows to skip from the last page
   * @param async flag passed on to the fetch task
   */
  public PageSlice(RestSession context, AbstractPagedResult source, ColumnMapping data, PageCursor cursor, int pageIndex, int count, int skipHead, int skipTail, boolean async)
  {
    super(context, source, data, cursor, async, count);

    this.pageIndex = pageIndex;
    // Negative skips are stored as 0.
    this.skipHead = Math.max(0, skipHead);
    this.skipTail = Math.max(0, skipTail);
  }

  @Override
  public int offset()
  {
    return this.pageIndex * this.count;
  }

  @Override
  public int getPageSize()
  {
    // This returns the page index, not a row count. PageCursor multiplies it by the size to get
    // start rows.
    return this.pageIndex;
  }

  @Override
  public int resolveState()
  {
    return this.skipHead;
  }

  @Override
  public int resolveMaxRows()
  {
    return this.count - this.skipTail;
  }

  /**
   * Get the number of rows to skip from the last page.
   *
   * @return tail skip value
   */
  public int getSkipTail()
  {
    return this.skipTail;
  }

  @Override
  public void onComplete()
  {
    // After completion both skips read as 0, so resolveState and getSkipTail then report no
    // trimming.
    skipHead = 0;
    skipTail = 0;
  }

  @Override
  protected void fill()
  {
    super.fill();

    if (this.rows == null || (skipHead <= 0 && skipTail <= 0))
    {
      return;
    }

    ArrayList list = this.rows;
    this.rows = new ArrayList(this.count - this.skipHead - this.skipTail);
    // The end is bounded by the rows actually returned, so a short page cannot overrun subList.
    // For example, count 100, skips 10 and 20, and 50 rows returned keep rows 10-49. If end is at
    // or before skipHead, the result is empty.
    int end = Math.min(list.size(), this.count - this.skipTail);
    if (end > skipHead)
    {
      this.rows.addAll(list.subList(skipHead, end));
    }
  }
}
