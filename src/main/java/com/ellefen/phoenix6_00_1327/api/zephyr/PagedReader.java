package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.RowRange;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.PageCursor;
import com.ellefen.phoenix6_00_1327.api.core.PagingMode;
import com.ellefen.phoenix6_00_1327.api.core.RequestTask;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.type.DateTimeConverter;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;

import java.util.logging.Level;

/**
 * Reads Restful API results a page at a time.
 */
public class PagedReader extends AbstractPagedResult {

  /** footprint */
  private static String footprint = "$Revision$";
    
  /** Trace logging context. */
  private CloudLogger traceWriter = null;

  /** The Reader Page Cursor. */
  private final PageCursor pageCursor;
  
  /** Current page is exhausted. */
  private boolean pageExhausted;
  
  /** Current row is marked as deleted. */
  private boolean rowDeleted;
  
  /** lastModifiedTime*/
  private long lastModified;
  
  /** The Restful Query definition of the results to read. */
  protected final PagedQuery pagedQuery;

  /**
   * The array of Column Metadata definitions in select order.
   * @see ZephyrColumn
   */
  protected ZephyrColumn[] columns;
      
  /**
   * Use currentPage as replacement for cached rows.
   */
  private FetchTask currentPage2;
  
  /**
   * Current row from page task with Attribute column order.
   */
  protected String[] currentRow;
  
  /**
   * Creates the page based result that reads its content a page at time
   * using the specified callback function to fetch a page of results.
   * @param session The Driver Connection object.
   * @param query The Nested Query Expression tree.
   * @param pagedQuery The Page Provider table interface.
   */
  public PagedReader(
      RestSession session,
      NestedQuery query,
      PagedQuery pagedQuery) {
    super(query, session);

    this.pagedQuery = pagedQuery;
    /* read custom paging options */
    cursorFlag = true;
    RowRange listOption = (RowRange) query.getUserData();
    // Without a RowRange there is no row limit; read() stops once rowCount reaches rowLimit.
    rowLimit = listOption == null ?
        Integer.MAX_VALUE : listOption.getLimit();
    
    /* prepare columns */
    int limit = query.getColumnCount();
    columns = new ZephyrColumn[limit];
    for (int i = 0; i < limit; i++) {
      ColumnMapping cm = query.getColumn(i);
      columns[i] = (ZephyrColumn) cm.getInfo();
    }
    pageCursor = new PageCursor(session, this, query, pagedQuery);

    /* Prepare to read results for caller */
    this.currentPage2 = null;
    if (session.logger.isLoggable(Level.FINER)) {
      this.traceWriter = session.logger;
    }
    if ((traceWriter != null) && traceWriter.isLoggable(Level.FINER)
        && !query.isNested()) {
      logResultHeader();
    }
    // The first page is fetched here. If its task reports getMaxFetched above 1, the cursor is
    // stopped and cursorFlag cleared, which turns async fetch off.
    currentPage2 = (FetchTask) fetchNextRow();
    if ((currentPage2 != null) && (currentPage2.getMaxFetched() > 1)) {
      pageCursor.stop();
      cursorFlag = false;
    }
    // Starting at -1 makes the first advanceInPage land on row 0.
    this.lastIndex = -1;
    this.rowCount = 0;
    this.currentRow = null;
      
    /* Set the closed indicator. */
    if (currentPage2 == null) {
      // No first task gives a closed, empty result; an empty first page leaves it open but
      // exhausted.
      this.pageExhausted = true;
      this._closed = true;
    } else {
      pageExhausted = currentPage2.getRowCount() == 0;
      _closed = false;
    }
  }
  
  @Override
  protected boolean isAsyncFetchEnabled() {
    // Async fetch needs cursor mode, a row array, and paging other than NONE or TOKEN.
    if (!cursorFlag) {
      return false;
    }
    ZephyrTable options = (ZephyrTable) getQuery().getMetadata().getTableDef();
    if (options.getRowArray().length == 0) {
      return false;
    }
    PagingMode paging = options.getPagingMetadata();
    if ((paging == PagingMode.NONE) || (paging == PagingMode.TOKEN)) {
      return false;
    }
    return true;
  }

  /**
   * Returns 'Scalar' data for column specified by parameter at current row.
   * @param columnIndex column ordinal within meta data query
   * @return value of requested cell from current row as object
   * @throws PhoenixException if failed to convert cell to Java object
   */
  @Override
  public Object getData(
      int columnIndex) throws PhoenixException {
    // Before the first read and after the end, every column reads as null.
    if (currentRow == null) {
      return null;
    }
    ZephyrColumn column1 = columns[columnIndex];
    int valueIndex = pagedQuery.getColumnIndex(columnIndex);
    // -1 marks a column dropped from the query.
    String stringValue = (valueIndex == -1 ?
        null : currentRow[valueIndex]);
    // Empty strings are returned as null, not as empty values.
    if (StringUtils.isEmpty(stringValue)) {
      return null;
    }
    /* When using attribute syntax for select lists of returned JSON arrays */
    if (column1.isNativeFlagSet()) {
      /* We will want record id with the data values */
      ZephyrColumn column2 = columns[pagedQuery.getIdentityIndex()];
      // The identity column must convert to a non-null Long for native-flag columns to be decoded.
      String idValue = currentRow[pagedQuery.getPrimaryKeyIndex()];
      Long recordId = (Long) column2.getNativeTypeHandler().toJava(
    	        idValue, column2, session);
      /* Pass both values to the correct builtin data value type interface. */
      return column1.getNativeTypeHandler().toLongValue(
      stringValue, recordId.longValue(), column1, session);
    } else if (column1.isDeleteFlag()) {
      Boolean flag = (Boolean)column1.getNativeTypeHandler().toJava(
          stringValue, column1, session);
      // rowDeleted and lastModified change only when these columns are read through getData;
      // advanceInPage clears them for each row.
      rowDeleted = Boolean.TRUE == flag;
      return flag;
    } else if (column1.isTimestamp()) {
      Object lastChanged = column1.getNativeTypeHandler()
          .toJava(stringValue, column1, session);
      // Any other timestamp form leaves lastModified at 0.
      if (lastChanged instanceof Long) {
        lastModified = ((Long) lastChanged).longValue();
      } else if (lastChanged instanceof TimestampValue) {
        lastModified = DateTimeConverter.toMillisDate((TimestampValue) lastChanged);
      }
      return lastChanged;
    }
    return column1.getNativeTypeHandler().toJava(
        stringValue, column1, session);
  }
  
  /**
   * Increments row pointer.
   * @return success flag
   */
  @Override
  public boolean read() throws PhoenixException {
    while (true) {
      if (advanceInPage()) {
        rowCount++;
        return true;
      }
      // When the current binding's pages run out, the next binding starts again from its first
      // page.
      if (!pagedQuery.next()) {
        return false;
      }
      /* reset paging, fetch first page with new query*/
      lastIndex = -1;
      pageExhausted = false;
      // The remaining row budget carries over: rowLimit 100 with 40 rows read lets the next query
      // return at most 60.
      pageCursor.move(0, rowLimit - rowCount);
      // Caps the page count so that pages times page size stays within int range, e.g. page size
      // 1000 gives 2147483.
      setLastPage(Integer.MAX_VALUE / getPageSize());
      currentPage2 = (FetchTask)  fetchNextRow();
      pageExhausted = currentPage2 == null;
    }
  }
  
  /**
   * Creates task for fetching next page from vendor API.
   * @return value cursor with a page of rows by callback
   * @throws PhoenixException if failed to create or execute REST request.
   */
  @Override
  protected RequestTask createNextRow()
      throws PhoenixException {
    return pageCursor.nextPage(isFirstPass());
  }
  
  /**
   * Advances internal position within current page and returns flag
   * indicating if new row is available.
   * @throws PhoenixException in case of incorrect URL or other binding error
   */
  private boolean advanceInPage()
      throws PhoenixException {
    // Per-row flags are reset before each move so values from the previous row never carry over.
    this.rowDeleted = false;
    this.lastModified = 0;
    
    // The row limit counts rows from all bindings read so far.
    if (pageExhausted || (rowCount >= rowLimit)) {
      return false;
    }
    this.lastIndex = this.lastIndex + 1;
    if (lastIndex >= currentPage2.getRowCount()) {
      // A task that iterated fewer rows than its count is taken as the last page, so no further
      // request is made.
      if ((currentPage2.getIteratedCount() < currentPage2.count())) {
        pageExhausted = true;
        this.currentRow = null;
        return false;
      }
      if ((traceWriter != null) && traceWriter.isLoggable(Level.FINE)) {
        logNextPage();
      }
      /* Fetch next page of query results. */
      currentPage2 = (FetchTask) fetchNextRow();
      // A null task or one with no rows ends the current binding.
      if ((this.currentPage2 == null) || (currentPage2.getIteratedCount() == 0)) {
        pageExhausted = true;
        this.currentRow = null;
        return false;
      }
      this.lastIndex = 0;
      this.currentRow = this.currentPage2.getRow(lastIndex);
      return true;
    }
    this.currentRow = this.currentPage2.getRow(this.lastIndex);
    if ((traceWriter != null) && traceWriter.isLoggable(Level.FINEST)) {
      logReadRow();
    }
    return true;
  }

  /**
   * Tells result if SQL OFFSET hint is supported
   * @return flag
   */
  @Override
  protected boolean isOffsetSupported() {
    return false;
  }

  /**
   * Tells result if SQL LIMIT hint is supported
   * @return flag
   */
  @Override
  protected boolean isLimitSupported() {
    return false;
  }

  /**
   * Marks result as closed.
   */
  @Override
  public void close() throws PhoenixException {
    // Only sets the flag; the page cursor is left as it is.
    _closed = true;
  }

  /**
   * Returns row deletion indicator
   * @return deletion flag
   */
  @Override
  public boolean isRowDeleted() throws PhoenixException {
    return rowDeleted;
  }
  
  /**
   * Returns last modification date for the record if supported
   * @return time stamp
   */
  @Override
  public long getLastModifiedTime() throws PhoenixException {
    return lastModified; 
  }
  
  /**
   * Returns number of fields in result
   */
  @Override
  public int getFieldCount() {
    return columns.length;
  }
    
  /**
   * Returns metadata of the column at the given position
   */
  @Override
  public NativeMetaField getColumnMetadata(int columnIndex) {
    return columns[columnIndex];
  }
     
  /**
   * Outputs result metadata info to log at finer level
   */
  private void logResultHeader() {
    traceWriter.withText("RESULT(");
    traceWriter.withText(getMetadata().getName());
    traceWriter.withChar(':');
    for (int i = 0; i < columns.length; i++) {
      traceWriter.withChar('|')
      .withLong(i)
      .withChar('=')
      .withText(columns[i].getName())
      .withChar('(')
      .withText(columns[i].getNativeTypeName())
      .withChar(')');
    }
    traceWriter.withChar(')');
    traceWriter.log(Level.FINER, "reader");
  }

  /**
   * Outputs records while reading to log at finest level
   */
  private void logReadRow() {
    traceWriter.withText("READ(");
    traceWriter.withText(getMetadata().getName());
    traceWriter.withChar(':');
    traceWriter.withLong(rowCount);
    for (int i = 0; i < columns.length; i++) {
      traceWriter.withChar('|')
      .withLong(i)
      .withChar('=');
      if (currentRow == null) {
        traceWriter.withText("<NULL>");
      } else {
        int columnIndex = pagedQuery.getColumnIndex(i);
        String value = columnIndex == -1 ?
            null : currentRow[columnIndex];
        if (value == null) {
          traceWriter.withText("null");
        } else {
          traceWriter.withText(value);
        }
      }
    }
    traceWriter.withChar(')');
    traceWriter.log(Level.FINER, "reader");
  }

  /**
   * Outputs page progress to log at finer level
   */
  private void logNextPage() {
    traceWriter.beginSection();
    traceWriter.withText("PAGENEXT(");
    traceWriter.withText(getMetadata().getName());
    traceWriter.withText(":");
    traceWriter.withLong(pageCursor.position());
    traceWriter.withText(")");
    traceWriter.log(Level.FINER, "reader");
  }

  /**
   * Returns column information.
   * @param position Ordinal column number (0 based)
   * @return meta data of selected column
   */
  @Override
  public AbstractField getMetaField(int position) {
    return getColumnMetadata(position);
  }

}
