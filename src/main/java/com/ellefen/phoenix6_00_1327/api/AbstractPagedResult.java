/*
 * Pages through a query's rows by turning a user row range and a page size into a window of page
 * numbers, with one request task per page. The constructor sizes pages and sets currentPage and
 * lastPage through updatePageRange. fetchNextRow then asks prefetchRow, which calls the
 * createNextRow hook, to queue tasks in pending. It may also submit extra tasks to a shared thread
 * pool for read-ahead, and it runs the head task in the caller's thread. Subclasses steer this
 * through createNextRow and the offset, limit and async hooks.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.RequestTask;
import com.ellefen.phoenix6_00_1327.api.io.ParentReference;
import com.ellefen.phoenix6_00_1327.api.io.QueryRequest;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.ValueConverter;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AbstractPagedResult implements RowReader {
	protected int rowOffset;
	protected int rowLimit;

	protected int rowCount = 0;
	protected int lastIndex = -1;

	protected final RestSession session;
	protected final NestedQuery query;
	
	private final int readAhead;
	
	protected boolean cursorFlag;
	
	protected String sourceName = null;
	protected String sourceSchema = null;
	protected String sourceCatalog = null;

	protected boolean _closed;

	public static final int MAX_POOL_SIZE = 100;
	/**
	 * Shared by every instance: no core threads, at most MAX_POOL_SIZE threads that end after 60
	 * idle seconds, and a SynchronousQueue that holds nothing, so a submit while all threads are
	 * busy is rejected rather than queued.
	 */
	private static final ExecutorService executor =  new ThreadPoolExecutor(0, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
	
	/**
	 * Tasks created by prefetchRow but not yet handed out, oldest first; fetchNextRow takes from
	 * the head.
	 */
	private final List<RequestTask> pending = new LinkedList<RequestTask>();

	protected int currentPage;
	protected int lastPage;
	protected Integer pageSize;
	
	private boolean firstPass=true;
	
	public AbstractPagedResult(NestedQuery query, final RestSession session) {
		this.query=query;
		this.session=session;
		
		this.readAhead = session.getProperties().getInteger("ReadAhead");
		
		this.pageSize = session.getProperties().getInteger("WSFetchSize");
		int maxRows = ((NativeMetaObject)query.getMetadata().getTableDef()).getServerVersion();
		// A missing or non-positive WSFetchSize falls back to maxRows; otherwise a positive
		// maxRows caps it, e.g. 500 and 200 give 200, while 500 and 0 give 500.
		if (pageSize == null || pageSize <= 0)
			pageSize = maxRows;
		else if (maxRows > 0)
			pageSize = Math.min(maxRows, pageSize); // Take the smaller of the PAGE_SIZE(WSFetchSize) and the retrieved maxRows.

		final RowRange rr = query.getUserData() instanceof RowRange ? (RowRange)query.getUserData() : null;
		// Offset and limit come from a RowRange in the query's user data only when non-negative
		// and supported by the subclass; otherwise reading starts at row 0 with no limit.
		this.rowOffset = rr != null && rr.getOffset() >= 0 && isOffsetSupported() ? rr.getOffset() : 0;
		this.rowLimit = rr != null && rr.getLimit() >= 0 && isLimitSupported() ? rr.getLimit() : Integer.MAX_VALUE;
		
		// Skipped while pageSize is still not positive, since updatePageRange divides by it.
		if (pageSize != null && pageSize > 0) {
			updatePageRange(0, -1L);
		}
	}

	protected void updatePageRange(int headOffset, long queryFetchSize) {
		final int offset = rowOffset + headOffset, limit = rowLimit - headOffset;
		// A non-negative queryFetchSize replaces the remaining limit, capped to the int range.
		final int rangeLimit = queryFetchSize >= 0 ? (int)Math.min(queryFetchSize, Integer.MAX_VALUE) : limit;
		
		// When the server applies the offset itself, paging starts at page 0; otherwise it starts
		// at the page holding the offset row.
		this.currentPage = isOffsetSupported() ? 0 : offset / pageSize;
		// Summed as long so an unlimited range cannot overflow. Example: offset 0, limit 250 and
		// pageSize 100 give endRow 349 and lastPage 3; with no limit endRow is Integer.MAX_VALUE -
		// 1.
		final int endRow = (int)Math.min((long)offset + rangeLimit + pageSize, Integer.MAX_VALUE) - 1;
		this.lastPage = endRow / pageSize;
	}
	
	public int getCurrentPage()
	{
		return this.currentPage;
	}
	
	public int getLastPage()
	{
		return this.lastPage;
	}
	
	public final NestedQuery getQuery()
	{
		return this.query;
	}
	
	protected boolean isOffsetSupported() {
		return true;
	}
	
	protected boolean isLimitSupported() {
		return true;
	}
	
	protected boolean isAsyncFetchEnabled() {
		return false;
	}
	
	@Override
	public int getFieldCount() {
		return query.getColumnCount();
	}

	@Override
	public int getReaderCount() {
		return 0;
	}

	@Override
	public int getReferenceCount() {
		return 0;
	}

	@Override
	public RowReader getReader(int refIndex) {
		return null;
	}

	@Override
	public ParentReference getReference(int refIndex) {
		return null;
	}

	public NativeMetaField getColumnMetadata(final int index) {
		return (NativeMetaField) query.getColumn(index).getInfo();
	}

	public NativeMetaObject getMetadata() {
		return (NativeMetaObject) query.getMetadata().getTableDef();
	}

	@Override
	public Object getDataForAggregatedColumn(int aggIndex,
			ColumnTypeInfo column) {
		return null;
	}

	@Override
	public void close() {
		_closed = true;
	}

	@Override
	public final boolean isClosed() {
		return _closed;
	}

	// Delete mechanism unsupported.
	@Override
	public boolean isRowDeleted() {
		return false;
	}

	@Override
	public long getLastModifiedTime() {
		return 0;
	}
	
	/**
	 * Maps the column's native type id through the server's type factory to that type's converter.
	 */
	public ValueConverter<?, ?, ?> resolveType(final RestSession connection, final int fieldIndex) {
		final int fieldType = query.getColumn(fieldIndex).getInfo().getNativeTypeId();
		return connection.getServerInfo().getTypeFactory().getTypeById(fieldType).getConverter();
	}
	
	public void onEvent(final QueryRequest request) {
	}

	protected final RequestTask fetchNextRow() {
		if (isClosed())
			return null;
		
		// Read-ahead is off, async fetch is disabled, or this is the first call after construction
		// or setLastPage: queue one task only, to be run below.
		if (readAhead == 0 || firstPass || !isAsyncFetchEnabled())
			prefetchRow();
		else do {
			// Fill queue
			if (pending.size() <= readAhead) {
				final RequestTask next = prefetchRow();
				if (next == null) break;
				try {
					executor.submit(next);
				}
				catch (RejectedExecutionException rex) {
					break;
				}
			}
			else break;
		} while (true);
		
		firstPass = false;
		
		// An empty queue means no page remained, so null is returned.
		final RequestTask rtn = pending.isEmpty() ? null : pending.remove(0);
		
		if (!isClosed() && rtn != null) {
			rtn.run(); // Run synchronously in this thread.
			// Task failures surface here: a PhoenixException is rethrown unchanged, and anything
			// else is wrapped with error code 9900.
			if (rtn.getException() != null) {
				if (rtn.getException() instanceof PhoenixException)
					throw (PhoenixException)rtn.getException();
				throw ErrorFactory.createErrorWithContext(null, rtn.getException(), 9900);
			}
			return rtn;
		}
		return null;
	}
	
	private synchronized RequestTask prefetchRow() {
		// A positive lastPage bounds paging; with lastPage 0 or below, only createNextRow
		// returning null ends it.
		if (currentPage >= lastPage && lastPage > 0)
			return null;
		
		if (isClosed())
			return null;
		
		final RequestTask rtn = createNextRow();
		if (rtn == null)
			return null;
		
		// The page counter advances only when a task was actually created.
		currentPage += 1;
		pending.add(rtn);
		return rtn;
	}
	
	public final int getPageSize() {
		return pageSize == null ? 0 : pageSize;
	}
	
	public final void setLastPage(int lastPage) {
		this.lastPage = lastPage;
		// Resetting firstPass makes the next fetchNextRow queue a single task before read-ahead
		// resumes.
		this.firstPass = true;
	}

	public final boolean isFirstPass() {
		return firstPass;
	}
	
	protected final int getPageIndex() {
		return currentPage;
	}
	
	/**
	 * Builds the task for the next page; this base version returns null, so fetchNextRow yields
	 * nothing from it.
	 */
	protected com.ellefen.phoenix6_00_1327.api.core.RequestTask createNextRow() {
		return null;
	}
	
	public int getRowOffset() {
		return rowOffset;
	}

	public void setRowOffset(final int i) {
		rowOffset = i;
	}

	@Override
	public MetaObject getMetaObject() {
		return getMetadata();
	}

	@Override
	public AbstractField getMetaField(final int index) {
		return this.getColumnMetadata(index);
	}
}
