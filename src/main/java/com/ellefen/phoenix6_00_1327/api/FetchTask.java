/*
 * Abstract paged fetch task. run or execute fills it at most once by passing it to the executor's
 * request select. Any exception is recorded as the failure, and the task is marked done even when
 * the connection is closed. Results arrive through setRows, setRowsAndFetch or setStream, which
 * switch the task between in-memory rows and streaming mode; the row accessors refuse streaming
 * mode and getStream refuses row mode. maxFetched keeps the largest count reported.
 */
package com.ellefen.phoenix6_00_1327.api;

import java.util.ArrayList;
import java.util.Map;

import com.ellefen.phoenix6_00_1327.api.core.BufferedResponseStream;
import com.ellefen.phoenix6_00_1327.api.core.PageCursor;
import com.ellefen.phoenix6_00_1327.api.core.RequestTask;

// Task that fills itself with rows or a stream from the executor's request.
public abstract class FetchTask extends RequestTask implements PageWindow, Fetchable {
	protected final int count;
	private final boolean firstPage;

	// null until rows are set; false once rows are in memory
	private Boolean streaming = null;

	private final ColumnMapping mapping;
	private int iteratedCount;

	private Map<String,Object> userData = null;
	protected final PageCursor fetchState;

	protected ArrayList<String[]>  rows = null;
	protected BufferedResponseStream stream = null;

	public final static int YES = -3;
	public final static int MAYBE = -2;
	public final static int NO = -1;

	private int maxFetched = 0;

	protected FetchTask(RestSession session, AbstractPagedResult schema, ColumnMapping binding, PageCursor fetchState, boolean firstPage, int count) {
		super(session, schema);
		this.mapping = binding;
		this.fetchState = fetchState;
		this.firstPage = firstPage;
		this.count = count;
	}

	public abstract int resolveState();

	public abstract int resolveMaxRows();

	public final boolean first() {
		return firstPage;
	}

	public final int count() {
		return count;
	}

	public void onComplete() { }

	@Override
	public void run() {
		if (this.done) return;
		this.execute();
	}

	@Override
	protected synchronized void execute() {
		if (this.done) return;

		try {
			if (!connection.isClosed())
				fill();
		} catch (Exception exception) {
			this.failure = exception;
		}

		done = true;
	}

	protected void fill() {
		// Passes this task to the request as the target, so results come back through the setters
		// below.
		executor.getRequest().select(executor, this);
	}

	public ColumnMapping getMapping() { return mapping; }

	public void setStream(BufferedResponseStream stream) {
		this.streaming = true;
		this.rows = null;
		this.stream = stream;
	}

	public void setRows(ArrayList<String[]> returned) {
		this.streaming = false;
		this.iteratedCount = returned == null ? 0 : returned.size();
		this.rows = returned;
		this.stream = null;
	}

	/**
	 * iteratedCount comes from the caller rather than from the list size. A fetch of -1 limits the
	 * cursor to 0, and 0 or more limits it to that value. Anything below -1, such as MAYBE or YES,
	 * leaves the cursor untouched.
	 */
	public void setRowsAndFetch(ArrayList<String[]> returned, int fetch, int iterated) {
		this.streaming = false;
		this.iteratedCount = iterated;
		this.rows = returned;
		this.stream = null;
		if(fetch == -1) {
			this.fetchState.limitTo(0);
		} else if(fetch >= 0) {
			this.fetchState.limitTo(fetch);
		}
	}

	/**
	 * While no mode is chosen (streaming is null) the accessors do not throw, and getRowCount
	 * gives 0.
	 */
	public final int getRowCount() {
		if (streaming != null && streaming)
			throw new RuntimeException("Cannot use returned() when using streaming mode");
		return rows == null ? 0 : rows.size();
	}

	public final int getIteratedCount() {
		if (streaming != null && streaming)
			throw new RuntimeException("Cannot use iterated() when using streaming mode");
		return iteratedCount;
	}

	public final String[] getRow(int i) {
		if (streaming != null && streaming)
			throw new RuntimeException("Cannot use get(int) when using streaming mode");
		return rows.get(i);
	}

	public final BufferedResponseStream getStream() {
		if (streaming != null && !streaming)
			throw new RuntimeException("Cannot use stream() when not in streaming mode");
		return stream;
	}

	public void setUserData(Map<String,Object> userData) {
		this.userData = userData;
	}

	public Map<String,Object> getUserData() {
		return userData;
	}

	/**
	 * Keeps a high-water mark: reporting 5 then 3 leaves 5.
	 */
	public void updateMaxFetched(int count) {
		if (count > maxFetched)
			this.maxFetched = count;
	}

	public int getMaxFetched() {
		return maxFetched;
	}
}
