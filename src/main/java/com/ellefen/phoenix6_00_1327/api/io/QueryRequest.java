/*
 * Holds one query to run against the native API, together with the state gathered while preparing
 * it: the backend language, a numeric statement type, metadata and parameter info, parameter
 * names, table and schema names, a row source and the result metadata. The statement type code
 * drives both getQueryCategory and getCommand, so setStatementType must be called before any of
 * the three readers of that field. buildResult reads every row from a cursor over the row source
 * into list navigators. When the statement has an async context, it queues those navigators in
 * blocks.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.AsyncContext;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.NameFactory;
import com.ellefen.phoenix6_00_1327.sql.QueryCursor;
import com.ellefen.phoenix6_00_1327.sql.SqlParser;
import com.ellefen.phoenix6_00_1327.sql.TableDescriptor;
import com.ellefen.phoenix6_00_1327.sql.navigator.ListNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;

/**
 * API service query request.
 */
public class QueryRequest {

    /**
     * Query to execute.
     */
    protected String query;

    /**
     * Stays null until setBackend or setBackendIfAbsent runs. setBackendIfAbsent keeps any
     * language already chosen.
     */
    protected QueryLanguage backend = null;
    
    /**
     * Boxed so that "not yet set" is null. The int getter and both switches unbox it, so reading
     * it before setStatementType throws NullPointerException.
     */
    private Integer statementType = null;
    
    /**
     * Metadata associated with a query.
     */
    private MetaTable metadata = null;

    /**
     * Information about input parameters.
     */
    private ColumnMapping[] parameterInfo = null;

    /**
     * Query text reader.
     */
    private BufferedReader reader;

    /** 
     * Estimated size of query in the reader.
     */
    private long readerLength = -1;

    /**
     * Rowset associated with the query.
     */
    private ColumnSet rowSource;

    /**
     * Parameter names for named parameters.
     */
    private LinkedHashSet<String> parameterNames;

    /**
     * Number of parameters added, named or not.
     */
    private int parameterCount = 0;

    /**
     * Generic boolean flag.
     */
    private boolean hasFlag = false;

    /**
     * tableNames starts as an empty list from the constructor. setTableNames may replace it with
     * any list, null included.
     */
    private String tableName = null;
    private List<String> tableNames = null;
    private String schemaName = null;

    protected ResultMetadata resultInfo;

    public QueryRequest(String query) {
        this.query = query;

        this.tableNames = new ArrayList<String>();
    }

    public String getQuery() {
        return query;
    }

    public void setStatementType(int statementType) {
        this.statementType = statementType;
    }

    public int getStatementType() {
        return statementType;
    }

    /**
     * Codes outside the three groups return null rather than a default category, so callers must
     * handle null. For example, code 79 gives DML here and DELETE in getCommand.
     */
    public StatementCategory getQueryCategory() {
        switch (statementType) {
        case 251:
        case 319:
        case 898:
            return StatementCategory.DQL;
        case 79:
        case 135:
        case 166:
        case 303:
        case 903:
            return StatementCategory.DML;
        case 4:
        case 55:
        case 88:
        case 623:
           return StatementCategory.DDL;
        default:
            return null;
        }
    }

    /**
     * Unlike getQueryCategory, unknown codes fall back to CommandType.API instead of null. The DDL
     * codes 4 and 623 map to UPDATE, while 55 and 88, also DDL, map to INSERT and DELETE.
     */
    public CommandType getCommand() {
        switch (statementType) {
        case 251:
        case 319:
        case 898:
            return CommandType.SELECT;
        case 166:
        case 303:
        case 903:
            return CommandType.UPDATE;
        case 55:
        case 135:
            return CommandType.INSERT;
        case 79:
        case 88:
            return CommandType.DELETE;
        case 623:
            return CommandType.UPDATE;
        case 4:
            return CommandType.UPDATE;
        default:
            return CommandType.API;
        }
    }

    public void setBackend(QueryLanguage backend) {
        this.backend = backend;
    }

    public void setBackendIfAbsent(QueryLanguage backendDefault) {
        if (null == backend) {
            this.backend = backendDefault;
        }
    }

    public QueryLanguage getBackend() {
        return this.backend;
    }

    public void setMetadata(MetaTable metadata, ColumnMapping[] parameters) {
        this.metadata = metadata;
        this.parameterInfo = parameters;
    }

    public MetaTable getMetadata() {
        return metadata;
    }

    public ColumnMapping[] getParameterInfo() {
        return parameterInfo;
    }

    public void setReader(BufferedReader queryReader, long readerLength) {
        this.reader = queryReader;
        this.readerLength = readerLength;
    }

    public BufferedReader getReader() {
        return reader;
    }

    public long getReaderLength() {
        return readerLength;
    }

    public void setRowSource(ColumnSet source) {
        rowSource = source;
    }

    public ColumnSet getRowSource() {
        return rowSource;
    }

    /**
     * The count goes up on every call, even for a null name. The set drops duplicates, so the
     * count can exceed the number of names. For example, adding "a", null and "a" gives a count of
     * 3 and one stored name.
     */
    public void addParameterName(String name) {
        if (null != name) {
            if (null == parameterNames) {
                parameterNames = new LinkedHashSet<String>();
            }
            parameterNames.add(name);
        }
        parameterCount += 1;
    }

    public int getParameterCount() {
        return parameterCount;
    }

    public boolean hasParameterNames() {
        return (null != parameterNames);
    }

    /**
     * Returns null rather than an empty iterator when no name has been added, so check
     * hasParameterNames first.
     */
    public Iterator<String> parameterNameIterator() {
        if (null == parameterNames) {
            return null;
        }
        return parameterNames.iterator();
    }
    
    public void initResultInfo(RestSession session) {
        // Replaces any result metadata built earlier. The session argument is not read.
        resultInfo = ResultMetadata.create(0);
    }

    public ResultMetadata getResultInfo() {
        return resultInfo;
    }

    /**
     * Check whether the flag is true.
     * 
     * @return value of flag. 
     */
    public boolean isFlagSet() {
        return hasFlag;
    }
    
    /**
     * Set the value of the flag.
     * 
     * @param value new value of flag.
     */
    public void setFlag(boolean value) {
        hasFlag = value;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<String> getTableNames() {
        return tableNames;
    }

    public void setTableNames(List<String> tableNames) {
        this.tableNames = tableNames;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    /**
     * Fills the given result in place and returns that same object. Its metaData supplies the
     * column names for the cursor and the layout for every navigator. The row source must be a
     * TableDescriptor, because it is cast to one.
     */
    public Result buildResult(ConnectionContext session, AbstractAdapter adapter, Result olds) {

        ListNavigator navigator;
        RowNavigator reader;
        int rowsQueued = 0;
        int chunkSize = 0;

        navigator = new ListNavigator(session, olds.metaData);

        ColumnSet rowSource = getRowSource();
        NameFactory.Identifier names[] = new NameFactory.Identifier[olds.metaData.getColumnCount()];
        for (int ii = 0; ii < olds.metaData.getColumnCount(); ++ii) {
            names[ii] = NameFactory.newIdentifier(olds.metaData.columnNames[ii], true);
        }
        QueryCursor cursor = new QueryCursor((TableDescriptor) rowSource, null, null, names, new SqlParser.OptionSet(session));
        // The mask is sized from the row source, not from the result columns, and every entry is
        // true, so the cursor is registered with all row-source columns.
        boolean[] mask = new boolean[rowSource.getColumnCount()];
        Arrays.fill(mask, true);
        cursor.registerItem(mask);
        olds.navigator = navigator;

        reader = cursor.openReaderCursor(adapter, this);
        // Without an async context, all rows collect in one navigator and nothing is queued.
        AsyncContext acontext = session.statementContext.asyncContext;
        if (null != acontext) {
            acontext.setRowOffset(session.getRowOffset());
            // the result metadata is queued before any rows
            acontext.addObject(olds.metaData);
        }
        while (reader.next()) {

            navigator.addRow(reader.currentRow());

            session.statementContext.rowsFetched += 1;

            if (null != acontext) {
                // hand over a full block of rows to the async consumer
                if (chunkSize == acontext.getBlockSize()) {
                    rowsQueued += chunkSize;
                    navigator.reset();
                    acontext.addObject(navigator);
                    navigator = new ListNavigator(session, olds.metaData);
                    chunkSize = 0;
                    // Cancellation is checked only when a block is handed over, so rows read since
                    // the last handover are still added first. Breaking here skips the rest of the
                    // reader.
                    if (acontext.isCanceled()) {
                        if (session.logger.isLoggable(Level.FINE)) {
                            session.diagnostics.message("worker canceled").add("rowsQueued", rowsQueued);
                            session.diagnostics.log(Level.FINE, "StatementNativeDMQL.getResult");
                        }
                        break;
                    }
                }
            }
            chunkSize += 1;

        }
        // The last navigator, holding the rows not yet queued, is reset the same way as the queued
        // blocks. The reader is reset on both normal end and cancel.
        navigator.reset();
        reader.reset();

        // Overwrites the first navigator assigned earlier, which may already have been queued as a
        // block.
        olds.navigator = navigator;
        return olds;

    }

}
