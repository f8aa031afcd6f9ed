package com.ellefen.jdbc.sforce.adapter;

import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;
import java.util.logging.Level;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;

/**
 * Reads rows from a QueryResult and fetches further batches with queryMore. It feeds each row's
 * subquery results to child cursors, one per nested query.
 */
public class ResultCursor extends SObjectRowBase implements RowReader
{
    static String footprint = "$Revision$";

    private boolean     isClosed;
    private final ResultCursor[] children;
    private int         rowIndex = -1;
    private int         queryMoreCount;
    private int         rowsRead;
    private boolean     exhausted;
    
    private QueryResult queryResult;
    private CloudLogger logBuilder;
    private final SForceErrorMapper context;
    private StringBuilder logLine;

    // Indexes of the IsDeleted and LastModifiedDate columns, -1 when absent.
    // Nested readers don't have them.
    private int     isDeletedIndex = -1;
    private int     lastModifiedIndex = -1;
    
    /**
     * Creates a RowReader for a top-level query. Just need an SforceObject.
     * @param session
     * @param metaObject
     * @param columnsSelected
     */
    ResultCursor(SforceSession session, SforceObject metaObject, SforceColumn[] columnsSelected) {
        super(session, metaObject, columnsSelected);
        this.context = session.errorFactory2;
        // Logging is set up only if FINER is enabled at construction. Otherwise logBuilder stays
        // null and every log call is skipped.
        if (session.getLogger().isLoggable(Level.FINER)) {
            logBuilder = session.getLogger();
            logLine = new StringBuilder();
        }

        // This is top-level result
        this.children = new ResultCursor[0];
        if (logBuilder != null && logBuilder.isLoggable(Level.FINER)) {
            logHeader();
        }
    }

    ResultCursor(SforceSession session, NestedQuery reference, ColumnIndexes indexes) {
        super(session, reference);
        this.context = session.errorFactory2;
        
        // indexes is null for child cursors, so they report no deleted flag and a last modified
        // time of 0.
        if (indexes != null) {
            isDeletedIndex = indexes.isDeletedIndex;
            lastModifiedIndex = indexes.lastModifiedIndex;
        }

        if (session.getLogger().isLoggable(Level.FINER)) {
            logBuilder = session.getLogger();
            logLine = new StringBuilder();
        }

        // Is this table joined to others?
        int nchildren = reference.childCount();
        children = new ResultCursor[nchildren];
        for (int ix = 0; ix < nchildren; ++ix) {
            NestedQuery child = reference.getChild(ix);
            // Child cursors are built recursively and have no query result until loadRow hands one
            // over.
            children[ix] = new ResultCursor(session, child, null);
        }
        // Only the outermost cursor logs the header, because appendHeaderLog already recurses into
        // the children.
        if (logBuilder != null && logBuilder.isLoggable(Level.FINER) && !reference.isNested()) {
            this.logHeader();
        }
    }

    /**
     * Sets the current data row and hands the nested query results to the
     * child readers.
     *  
     * @param sobj              current row, or null to clear it
     */
    @Override
    protected void loadRow(SObject sobj) {
        super.loadRow(sobj);
        // Do the nested subquery fields if any, by setting the current sobject children row
        if (sobj == null) {
            // A cleared row closes every child, because setQueryResult(null) marks it closed and
            // exhausted.
            for (ResultCursor child: children) {
                child.setQueryResult((QueryResult) null);
            }
        } else {
            // The child results follow the columns and references in the row
            int start = columns.length + references.length;
            for (int ixChild = 0; ixChild < children.length; ++ixChild) {
                children[ixChild].setQueryResult((QueryResult) this.currentData.get(start + ixChild));
            }
        }
    }

    /**
     * Sets the current QueryResult, which starts this result set at beginning.
     */
    void setQueryResult(QueryResult result) {
        // Resetting here restarts paging. A rowIndex of -1 means the next read takes record 0.
        queryResult = result;
        rowIndex = -1;
        queryMoreCount = 0;
        rowsRead = 0;
        // Clear the current row
        this.loadRow((SObject) null);
        if (result == null) {
            exhausted = true;
            isClosed = true;
        } else {
            isClosed = false;
            // An empty result stays open but returns no rows.
            if (queryResult.getSize() == 0) {
                exhausted = true;
            } else {
                exhausted = false;
            }
        }
    }
            
    //
    // RowReader implementation
    //

    @Override
    public RowReader getReader(int index) throws PhoenixException {
        // index must be between 0 and getReaderCount() - 1.
        return children[index];
    }

    @Override
    public int getReaderCount() {
        return children.length;
    }

    @Override
    public void close() throws PhoenixException {
        // Closing also clears the row and closes every child, recursively. Only setQueryResult
        // with a non-null result reopens the cursor.
        isClosed = true;
        // Clear the current row
        this.loadRow((SObject) null);
        if (children != null) {
            for (ResultCursor ix : children) {
                ix.close();
            }
        }
    }

    @Override
    public boolean read() throws PhoenixException {
        // Apply a pending web service skip count to the current records.
        if (session.skipCount > 0) {
            if (session.skipCount > queryResult.getRecords().size()) {
                rowIndex += queryResult.getRecords().size();
                session.setWebServiceSkipCount(session.skipCount - queryResult.getRecords().size());
            } else {
                rowIndex += session.skipCount;
                session.setWebServiceSkipCount(0);
            }
        }

        // Stop once the web service limit count has been reached.
        if (session.limitCount > 0 && rowsRead == session.limitCount) {
            exhausted = true;
            session.setWebServiceLimitCount(0);
        }
        if (exhausted) {
            session.setWebServiceLimitCount(0);
            // Webservice table skip/top done
            return false;
        }

        // Make sure children readers are closed
        for (ResultCursor ix : children) {
            if (!ix.isClosed()) {
                throw context.createError(null, 9516);
            }
        }
        
        rowIndex++;
        List<SObject> records = queryResult.getRecords();

        if (rowIndex >= records.size()) {
            // If the result is done there are no more rows; otherwise fetch
            // the next batch with the query locator.
           if (queryResult.isDone() || session.checkRowLimit()) {
                // The end
                exhausted = true;
                // Both session counts are cleared at the end of the data.
                session.setWebServiceSkipCount(0);
                session.setWebServiceLimitCount(0);
                loadRow((SObject) null);
                return false;
            } else {
                ++queryMoreCount;
                if (logBuilder != null && logBuilder.isLoggable(Level.FINE)) {
                    logQueryMore();
                }
                // Each queryMore replaces the current batch, so earlier records are no longer
                // reachable.
                queryResult = session.queryMore(queryResult.getQueryLocator());
                if (queryResult.getSize() == 0) {
                    exhausted = true;
                    loadRow((SObject) null);
                    return false;
                } else {
                    // Reading continues with the first record of the new batch, after any skip
                    // still pending.
                    rowIndex = 0;
                    records = queryResult.getRecords();
                    if (session.skipCount > 0) {
                        rowIndex = -1;
                        return read();
                    }
                }
            }
        }

        // Update current row with the one for rowIndex
        SObject sobj = records.get(rowIndex);
        loadRow(sobj);

        // Counted after the row loads, so the limit check on the next call includes this row.
        ++rowsRead;
        if (logBuilder != null && logBuilder.isLoggable(Level.FINEST)) {
            logRow();
        }
        return true;
    }

    @Override
    public boolean isClosed() {
        return this.isClosed;
    }

    //
    // Logging
    //
 
    /**
     * Formats and logs information about the fields of the result header.
     */
    private void logHeader() 
    {
        logLine.setLength(0);
        this.appendHeaderLog(logLine);
        logBuilder.withName(logLine.toString());
        logBuilder.log(Level.FINER, "header");
    }
    
    /**
     * Creates a history line describing a header row, recursing as necessary to
     * describe join metadata.
     * 
     * @param stringBuilder         result being built
     */
    private void appendHeaderLog(StringBuilder stringBuilder) {
        // Output nests like RESULT(Account:… RESULT(Contact:…)), with one group per child cursor.
        stringBuilder.append("RESULT(");
        stringBuilder.append(metaObject.getName());
        stringBuilder.append(":");
        this.appendDescription(stringBuilder);

        for (ResultCursor child : children) {
            child.appendHeaderLog(stringBuilder);
        }
        stringBuilder.append(")");
    }
    
    /**
     * Creates and logs a history line describing the data in the current row.
     */
    private void logRow() {
        logLine.setLength(0);
        logLine.append("READ(");
        logLine.append(metaObject.getName());
        logLine.append(":");
        logLine.append(rowsRead);
        this.appendRowValues(logLine);
        logLine.append(")");

        if ( isDeletedIndex != -1 ) {
            logLine.append(" IsDeleted=");
            logLine.append(BooleanConverter.instance.nullableToString(currentData.get(isDeletedIndex), (SforceColumn)metaObject.getFieldAt(isDeletedIndex), null));
        }
        if ( lastModifiedIndex != -1 ) {
            logLine.append(" LastModifiedDate=");
            logLine.append(DateTimeAccessor.instance.nullableToString(currentData.get(lastModifiedIndex), (SforceColumn)metaObject.getFieldAt(lastModifiedIndex), null));
        }

        logBuilder.withName(logLine.toString());
        logBuilder.log(Level.FINEST, "row");
    }
    
    /**
     * Formats and logs an event indicating a need to tell Salesforce to send 
     * more query results based on the query locator.
     */
    private void logQueryMore() {
        logBuilder.beginSection();
        // For example, the second extra fetch for Account logs QUERYMORE(Account:2).
        logBuilder.withText("QUERYMORE(");
        logBuilder.withText(metaObject.getName());
        logBuilder.withText(":");
        logBuilder.withLong(queryMoreCount);
        logBuilder.withText(")");
        logBuilder.log(Level.FINER, "queryMore");
    }

    /** 
     * Returns the last modified time of the current row in milliseconds, or 0
     * when the LastModifiedDate column is not available.
     * 
     * @return                  last modified time
     */
    @Override
    public long getLastModifiedTime() throws PhoenixException {
        if (lastModifiedIndex != -1) {
            // Epoch seconds times 1000, so the millisecond part is always zero. For example,
            // 1,700,000,000 s gives 1,700,000,000,000 ms. The column value must be a non-null
            // TimestampValue.
            return ((TimestampValue) currentData.get(lastModifiedIndex)).getEpochSeconds() * 1000L;
        } else {
            return 0L;    
        }
    }

    @Override
    public boolean isRowDeleted() throws PhoenixException {
        if (isDeletedIndex != -1) {
            // The column value must be a non-null Boolean.
            return ((Boolean) currentData.get(isDeletedIndex)).booleanValue();
        } else {
            return false;
        }
    }

    @Override
    public Object getDataForAggregatedColumn(int colIdx, ColumnTypeInfo aggCol) throws PhoenixException {
        // This reader supplies no aggregated column data.
        return null;
    }
}
