/*
 * Tracks progress through a wanted row range and turns the next stretch of it into a FetchTask.
 * The constructor sets position and remaining from the request's RowRange and the paging mode.
 * nextPage dispatches on the mode to build a PageSlice or SkipTakePlan, then moves both counters
 * past what the task covers. PAGE mode fetches whole pages, or smaller blocks whose size divides
 * the page size, and trims rows through the slice's head and tail skips.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;

import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.api.AbstractRowReader;
import com.ellefen.phoenix6_00_1327.api.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.RowRange;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.zephyr.PagedQuery;
import com.ellefen.phoenix6_00_1327.api.zephyr.PagedReader;

public class PageCursor
{
  private final RestSession context;
  private final AbstractPagedResult pageSource;
  private final ColumnMapping request;
  private final PagingMode pagingMode;

  /**
   * Set by stop(). Only newAlignedPage reads it, and when set it skips the single-block and
   * divisor-block shortcuts.
   */
  private boolean stopped;
  /**
   * Next row to fetch. Position plus remaining is the exclusive end row that every builder works
   * toward.
   */
  private int _position;
  private int remaining;

  /**
   * Create a cursor that tracks position in a paged dataset.
   *
   * @param context context
   * @param source source
   * @param request request
   * @param params paging parameters
   */
  public PageCursor(RestSession context, PagedReader source, NestedQuery request, PagedQuery params)
  {
    this(context, request, params, source, params.getOptions().getServerInfo().getMode());
  }

  /**
   * Create a cursor that tracks position in a paged dataset.
   *
   * @param context context
   * @param source source
   * @param request request
   * @param params paging parameters
   */
  public PageCursor(RestSession context, AbstractRowReader source, NestedQuery request, ColumnMapping params)
  {
    this(context, request, params, source, source.getMetadata().getServerInfo() == null ? PagingMode.NONE : source.getMetadata().getServerInfo().getMode());
  }

  private PageCursor(RestSession context, NestedQuery request, ColumnMapping params, AbstractPagedResult source, PagingMode pagingMode)
  {
    RowRange range = (RowRange)request.getUserData();

    // With no row range, or with a table def that has its own server info, the range is unbounded:
    // it starts at row 0 with Integer.MAX_VALUE rows left.
    if (range == null || ((NativeMetaObject) request.getMetadata().getTableDef()).getServerInfo() != null)
    {
      this._position = 0;
      this.remaining = Integer.MAX_VALUE;
    }
    else if (pagingMode == PagingMode.TOKEN)
    {
      // TOKEN starts at row 0 and folds the offset into remaining: offset 20 and limit 10 give
      // position 0 and remaining 30, where other modes get 20 and 10.
      this._position = 0;
      this.remaining = range.getOffset() + range.getLimit();
    }
    else
    {
      this._position = range.getOffset();
      this.remaining = range.getLimit();
    }

    this.stopped = false;
    this.pagingMode = pagingMode;
    this.request = params;
    this.context = context;
    this.pageSource = source;
  }

  /**
   * Return the current fetch position.
   *
   * @return current row position
   */
  public int position()
  {
    return this._position;
  }

  /**
   * Stop the cursor.
   *
   */
  public void stop()
  {
    this.stopped = true;
  }

  /**
   * Return the next page.
   *
   * @param counted flag passed on to the fetched page
   * @return a page, or null if the page is empty
   */
  public FetchTask nextPage(boolean counted)
  {
    FetchTask task = fetchPage(counted);
    return task == null || task.count() == 0 ? null : task;
  }

  private FetchTask fetchPage(boolean counted)
  {
    int position = this._position;
    // The exclusive end row, position + remaining, not a start offset.
    int offset = this._position + this.remaining;
    int limit = this.pageSource.getPageSize();

    // OFFSET receives remaining in its offset parameter, and TOKEN receives the end row in its
    // position parameter. The default branch serves PAGE.
    switch (pagingMode)
    { // @formatter:off
      case NONE:   return newUnboundedPage(context, pageSource, request, counted, position, offset);
      case OFFSET: return newOffsetPage(   context, pageSource, request, counted, position, remaining, limit);
      case TOKEN:  return newRangePage(    context, pageSource, request, counted, offset, limit);
      default:     return newAlignedPage(  context, pageSource, request, counted, position, offset, limit);
    } // @formatter:on
  }

  protected FetchTask newAlignedPage(RestSession context, AbstractPagedResult pageSource, ColumnMapping request, boolean counted, int position, int offset, int limit)
  {
    // If the end row fits in one page, fetch rows 0 to end as one block and skip the head.
    // Position 5, remaining 10 and page size 50 fetch 15 rows and keep rows 5 to 14.
    if (offset <= limit && !this.stopped)
    {
      PageSlice task = new PageSlice(context, pageSource, request, this, 0, offset, position, 0, counted);
      this._position += remaining;
      this.remaining = 0;
      return task;
    }

    FetchTask task = null;
    int firstPage = position / limit;
    int end = offset;
    int pos = this._position % limit;
    int half = limit >> 1;

    // In the back half of a page with less than a page left, use the smallest divisor of the page
    // size whose block holding position ends exactly at end. Page size 100, position 90 and
    // remaining 10 pick blocks of 10, block 9.
    if (pos >= half && remaining < limit && !this.stopped)
    {
      for (int size = 1; size <= half; size++)
      {
        if (pageSource.getPageSize() % size == 0)
        {
          int page = position / size;
          int pageEnd = (page * size) + size;

          if (pageEnd == offset)
          {
            task = new PageSlice(context, pageSource, request, this, page, size, position - (page * size), pageEnd - end, counted);
            this._position = pageEnd;
            this.remaining = this.remaining - (size - task.resolveState() - ((PageSlice)task).getSkipTail());
            break;
          }
        }
      }
    }

    if (task == null)
    {
      // Fallback block: the whole page holding position. It skips the rows before position and the
      // rows past end; PageSlice clamps a negative tail to zero.
      limit = pageSource.getPageSize();
      int page = position / limit;
      int start = page * limit;
      int stop = page * limit + limit;
      task = new PageSlice(context, pageSource, request, this, page, limit, position - start, stop - end, counted);
      pos = (end - 1) % limit;
      int endingPage = task.getPageSize() * limit;

      // If end lies in this page's front half, use the smallest divisor block that starts at this
      // page's first row and reaches end. endingPage is that first row because getPageSize() on a
      // PageSlice returns its page index. Page size 100, position 120 and remaining 10 pick block
      // 2 of size 50, which keeps rows 120 to 129.
      if (end >= start && end < stop && pos <= half && !this.stopped)
      {
        for (int size = 1; size <= half; size++)
        {
          if (pageSource.getPageSize() % size == 0)
          {
            page = (end - 1) / size;

            if (page * size == endingPage && (page * size + size) >= end)
            {
              task = new PageSlice(context, pageSource, request, this, page, size, position - (page * size), ((page + 1) * size) - end, counted);
              break;
            }
          }
        }
      }

      // Moves position to the block's end row, (page index + 1) × task.count(), which is 150 in
      // that example. Remaining drops by the rows kept after the head skip (resolveState()) and
      // the tail skip.
      this._position = (task.getPageSize() + 1) * task.count();
      this.remaining = this.remaining - (task.count() - task.resolveState() - ((PageSlice)task).getSkipTail());
    }

    // On a first pass with a positive row offset, the source's offset shrinks by the block's first
    // row.
    if (pageSource.isFirstPass() && pageSource.getRowOffset() > 0)
    {
      pageSource.setRowOffset(pageSource.getRowOffset() - (task.getPageSize() * task.count()));
    }

    return task;
  }

  protected FetchTask newRangePage(RestSession context, AbstractPagedResult pageSource, ColumnMapping request, boolean counted, int position, int limit)
  {
    FetchTask task = new PageSlice(context, pageSource, request, this, 0, limit, this._position, position, counted);
    this._position += task.count();
    this.remaining -= task.count();
    return task;
  }

  protected FetchTask newOffsetPage(RestSession context, AbstractPagedResult pageSource, ColumnMapping request, boolean counted, int position, int offset, int limit)
  {
    // Here offset holds remaining, so page size 100 with 30 rows left asks for 30 rows.
    limit = Math.min(limit, offset);
    FetchTask task = new SkipTakePlan(context, pageSource, request, this, position, limit, counted);
    this._position += task.count();
    this.remaining -= task.count();
    return task;
  }

  protected FetchTask newUnboundedPage(RestSession context, AbstractPagedResult pageSource, ColumnMapping request, boolean counted, int position, int offset)
  {
    // An uncounted request in NONE mode produces no task, and nextPage reports that as null.
    if (!counted)
    {
      return null;
    }

    PageSlice task = new PageSlice(context, pageSource, request, this, 0, offset, position, 0, counted);
    // The cursor then sits at Integer.MAX_VALUE with nothing left.
    this._position = Integer.MAX_VALUE;
    this.remaining = 0;
    return task;
  }

  /**
   * Limit the cursor to a specific position.
   *
   * @param stop absolute stop position
   */
  public void limitTo(int stop)
  {
    // Only ever shrinks remaining. Position 40, remaining 100 and stop 70 leave 30; a stop at or
    // before position leaves 0.
    this.remaining = Math.min(remaining, Math.max(0, stop - this._position));
  }

  /**
   * Update the cursor position and number of remaining rows.
   *
   * @param position new position
   * @param remaining new number of remaining rows
   */
  public void move(int position, int remaining)
  {
    this._position = position;
    this.remaining = remaining;
  }

  /**
   * Advance by the specified number of rows.
   *
   * @param rows number of rows to advance by
   */
  public void skip(int rows)
  {
    this._position = this._position + rows;
    this.remaining = this.remaining - rows;
  }
}
