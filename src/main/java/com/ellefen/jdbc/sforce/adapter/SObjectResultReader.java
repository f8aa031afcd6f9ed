package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.ResultCursor;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.sforce.soap.partner.sobject.SObject;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Reads SObject rows retrieved by record ID, one batch at a time, in a
 * forward-only, read-only manner.
 */

public class SObjectResultReader extends SObjectRowBase
	implements RowReader, ResultCursor
{
    static String footprint = "$Revision$";   
    /**
     * Caps the number of IDs per retrieve call. For example, 4500 IDs are fetched as 2000, 2000
     * and 500.
     */
    private static final int BATCH_SIZE = 2000;
    
    /**
     * The list of IDs to retrieve.
     */
    
	private Object inputValues[];
	
	/**
	 * Set once the reader is closed.
	 */
	
	private boolean isClosed;
	
	/**
	 * Index of the current row in the cached batch.
	 */
	
	private int rowIndex = -1;
	
	/**
	 * The list of columns, as an ordered comma-delimited string: col1,col2,col3
	 * Passed to the retrieve call.
	 */
	
	private final String fieldList;
	/**
	 * Counts retrieve calls; used only in log output.
	 */
	private int retrieveCount;

	/**
	 * Cached set of retrieved records. Only one "batch" at a time retrieved.
	 */
	
	private List<SObject> rows = SfWebServiceSession.emptyResults;
	/**
	 * Index in inputValues of the first ID not yet requested.
	 */
	private int batchOffset;
	/**
	 * Rows returned so far by read, for logging.
	 */
	private int readCount;
	/**
	 * Once set, read returns false without calling the service again.
	 */
	private boolean exhausted;
	private CloudLogger logBuilder;
	private final SForceErrorMapper connection;
	private final StringBuilder logBuffer;
	private ColumnMapping[] metaColumns;
	
	SObjectResultReader(SforceSession session,
			SforceObject sobject,
			SforceColumn[] columns,
			ColumnMapping[] metaCols) {
		super(session, sobject, columns);
		metaColumns = metaCols;
		connection = session.errorFactory2;
		
		// Build a field list string.
		
		logBuffer = new StringBuilder();
		// fieldList is a String copy, so later logging that clears logBuffer does not change it.
		fieldList = buildFieldList();
		
		// Determine if the object lookup log messages should be logged.
		// If so, save the logger.
		
		if (session.getLogger().isLoggable(Level.FINER))
			this.logBuilder = session.getLogger();
		
		if (logBuilder != null && logBuilder.isLoggable(Level.FINER))
			logResultDescription();
	}
	
	SObjectResultReader(SforceSession session, NestedQuery query) {
		super(session, query);
		connection = session.errorFactory2;
		logBuffer = new StringBuilder();
		fieldList = buildFieldList();
	       
        // Determine if the object lookup log messages should be logged.
        // If so, save the logger.
       
        if (session.getLogger().isLoggable(Level.FINER))
            this.logBuilder = session.getLogger();
       
        if (logBuilder != null && logBuilder.isLoggable(Level.FINER))
            logResultDescription(); 
	}

	/**
	 * Joins column names with commas, so columns Id and Name give "Id,Name", and no columns give
	 * "".
	 */
	private String buildFieldList() {
		boolean first = true;
		for (SforceColumn column : columns)
		{
			if (! first) {
				logBuffer.append( ",");
			}
			else
				first = false;
			logBuffer.append(column.getName());
		}
		return logBuffer.toString();
	}

	/**
	 * Return the next set of record IDs to fetch, at most one batch.
	 * @return list of record IDs
	 */
	
	List<String> nextBatch() {
		// With 4500 IDs and batchOffset 4000, count is 500; batchOffset then reaches 4500, which
		// ends reading.
		int count = inputValues.length - batchOffset;
		if (count > BATCH_SIZE)
			count = BATCH_SIZE;
		ArrayList<String> ids = new ArrayList<String>(count);
		for (int i = 0; i < count; i++)
			ids.add((String) inputValues[i + batchOffset]);
		batchOffset += count;
		return ids;
	}

	/**
	 * Provide the list of record IDs to retrieve.
	 * 
	 * @param whereValues
	 * @throws PhoenixException
	 */
	
	void setInputValues(final Object whereValues[]) throws PhoenixException {
		// The array is kept by reference. Reading state from any earlier set is reset here.
		this.inputValues = whereValues;
		rows = SfWebServiceSession.emptyResults;
		rowIndex = -1;
		batchOffset = 0;
		exhausted = false;
		
		// Clear the current row.
		
		loadRow(null);
	}
	
	@Override
	public void close() throws PhoenixException {
        isClosed = true;
		// With no current row, getData returns null.
		loadRow(null);
	}

	@Override
	public boolean isClosed() {
		return isClosed;
	}

	
	@Override
	public long getLastModifiedTime() throws PhoenixException {
		return 0;
	}

	@Override
	public boolean isRowDeleted() throws PhoenixException {
		return false;
	}

	@Override
	public boolean read() throws PhoenixException {
		if (exhausted)
			return false;
		rowIndex++;
		// A loop rather than an if, because a batch can return no rows when all its results are
		// nil; it keeps fetching until a row is available or the IDs run out.
		while (rowIndex >= rows.size()) {
			// See if more data is available. If not, EOF. Else, get more.

			if (batchOffset >= inputValues.length || session.checkRowLimit()) {
				exhausted = true;
				loadRow(null);
				return false;
			}
			
			// Reset before fetching so that the first row of the new batch is read next.
			rowIndex = 0;
			retrieveCount++;
			if (logBuilder != null && logBuilder.isLoggable(Level.FINE))
				logRetrieveMore();
			List<String> selectList = nextBatch();
			rows = session.retrieveRecords(fieldList, metaObject.getName(), selectList);
		}

		SObject sobj = rows.get(rowIndex);
		
		// Crack the row to make its fields available.
		
		loadRow(sobj);
		readCount++;
		if (logBuilder != null && logBuilder.isLoggable(Level.FINEST))
			logRowRead();
		return true;
	}

	@Override
	public RowReader getReader(int index) throws PhoenixException {
		return null;
	}

	@Override
	public int getReaderCount() {
		return 0;
	}
	
	private void logResultDescription() {
		logBuffer.setLength(0);
		appendResultDescription(logBuffer);
		logBuilder.log(Level.FINER, logBuffer.toString());
	}

	private void appendResultDescription(StringBuilder logBuilder) {
		logBuilder.append("RESULT(");
		logBuilder.append(metaObject.getName());
		logBuilder.append(":");
		appendDescription(logBuilder);
		logBuilder.append(")");
	}

	private void logRowRead() {
		logBuffer.setLength(0);
		logBuffer.append("READ(");
		logBuffer.append(metaObject.getName());
		logBuffer.append(":");
		logBuffer.append(readCount);
		appendRowValues(logBuffer);
		logBuffer.append(")");
		logBuilder.withName(logBuffer.toString());
		logBuilder.log(Level.FINE, "row");
	}

	private void logRetrieveMore() {
		logBuilder.beginSection();
		logBuilder.withText("RETRIEVE(");
		logBuilder.withText(metaObject.getName());
		logBuilder.withText(":");
		logBuilder.withLong(retrieveCount);
		logBuilder.withText(")");
		logBuilder.log(Level.FINE, "retrieveMore");
	}

	/**
	 * Return metadata information, taken from the columns of this reader.
	 */
	
	@Override
	public int getSqlType(int col_index) {
		return getMetaField(col_index).getSqlType();
	}

	@Override
	public int getNativeType(int col_index) {
		return getMetaField(col_index).getNativeTypeId();
	}

	@Override
	public int getPrecision(int col_index) {
		return getMetaField(col_index).getPrecision();
	}

	@Override
	public int getScale(int col_index) {
		return getMetaField(col_index).getScale();
	}

	@Override
	public int getSize(int col_index) {
		return getMetaField(col_index).getLength();
	}

	@Override
	public String getName(int col_index) {
		// metaColumns is set only by the first constructor; when present, its names take
		// precedence over the column names.
		if (metaColumns != null)
			return metaColumns[col_index].getName();
		return getMetaField(col_index).getName();
	}

	@Override
	public Object getDataForAggregatedColumn(int col_index,
			ColumnTypeInfo colmeta) throws PhoenixException {
		return null;
	}

	@Override
	public int getRowCount() {
		// Size of the current batch only, not of the whole result.
		return rows == null ? -1 : rows.size();
	}

}
