/*
 * Builds, serializes and parses the messages exchanged with the engine, where one mutable Result
 * object serves as either a request or a reply depending on its mode byte. Static factories fill
 * only the fields a given mode needs, and the setters and getters expose them. write frames a
 * message as a mode byte, a length patched in afterwards, and either the connect fields or the
 * full body. read and parse rebuild a Result from that form field by field, in the same order as
 * writeBody. Follow-up results hang off chainedResult as a singly linked list, which travels
 * inline after the body of each result.
 */
package com.ellefen.phoenix6_00_1327.sql.result;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.AsyncContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.SessionInterface;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.BufferedOutput;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.rowio.BinaryRowOutput;
import com.ellefen.phoenix6_00_1327.sql.rowio.RowReader;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.Type;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A request to the engine or its reply: the mode says which (the engine's protocol numbers, see
 * the constants), the other fields carry what the mode needs. Results travel in-process as
 * objects, or as bytes in this form:
 *
 * <pre>
 * byte mode, int length of the whole message (header included), then
 *  CONNECT (31): int statement call limit, string connection properties, string user,
 *                string database, int login timeout, int cloud login timeout, int TLS flag
 *  any other:    the fields in the order of writeBody / readBody, then a flag byte and, when it
 *                is 1, the chained result (mode byte and body).
 * </pre>
 *
 * Strings are an int byte length and UTF-8 bytes; nullable strings have a flag byte before them;
 * values are written by {@link BinaryRowOutput#writeValue}.
 */
public class Result {
    /**
     * Protocol mode numbers; each fits in the byte that mode is stored in, and typeName maps each
     * back to its name.
     */
    public static final int UPDATECOUNT = 1;
    public static final int ERROR = 2;
    public static final int DATA = 3;
    public static final int PREPARE_ACK = 4;
    public static final int SETSESSIONATTR = 6;
    public static final int GETSESSIONATTR = 7;
    public static final int BATCHEXECDIRECT = 8;
    public static final int BATCHEXECUTE = 9;
    public static final int CONNECTACKNOWLEDGE = 11;
    public static final int REQUESTDATA = 13;
    public static final int DATAROWS = 14;
    public static final int DATAHEAD = 15;
    public static final int BATCHEXECRESPONSE = 16;
    public static final int PARAM_METADATA = 17;
    public static final int WARNING = 19;
    public static final int GENERATED = 20;
    public static final int BULK_START = 22;
    public static final int BULK_DATA = 23;
    public static final int BULK_END = 24;
    public static final int BULK_CLOSE = 25;
    public static final int CONNECT = 31;
    public static final int DISCONNECT = 32;
    public static final int ENDTRAN = 33;
    public static final int EXECDIRECT = 34;
    public static final int EXECUTE = 35;
    public static final int FREESTMT = 36;
    public static final int PREPARE = 37;
    public static final int SETCONNECTATTR = 38;
    public static final int STARTTRAN = 39;
    public static final int CLOSE_RESULT = 40;
    public static final int UPDATE_RESULT = 41;
    public static final int VALUE = 42;
    public static final int CALL_RESPONSE = 43;

    /** General error code for failures that are no engine error. */
    static final int GENERAL_ERROR = 458;

    /** Reply of a statement that changed nothing (DDL, session statements). */
    public static final Result updateResult = newUpdateCountResult(0);
    /** Reply of a statement without result. */
    public static final Result emptyResult = newUpdateCountResult(0);
    /** Reply of a fetch that was ended. */
    public static final Result DONE = newUpdateCountResult(0);

    /**
     * Narrowed to a byte by every constructor and setter, so only values from -128 to 127 survive
     * a round trip unchanged.
     */
    public byte mode;

    /**
     * Statement id for prepare, execute and free requests, and cursor id for bulk requests;
     * getStatementID and getCursorId both read this same field.
     */
    long id;
    int statementType;
    int updateCount;
    int fetchSize;
    int maxRows;
    int queryTimeout;
    int generateKeys;
    int[] generatedIndexes;
    String[] generatedNames;
    long offset;
    long sessionId;
    long connectionId;
    int stmtCallLimit;
    int fetchLimit;
    int loginTimeout;
    int cloudLoginTimeout;
    int tlsFlag;
    String user;
    String database;
    String rowIdColumnName;
    String schemaName;

    /**
     * Holds the SQL text of a request, the message of an error, or the connection string of a
     * CONNECT, depending on mode.
     */
    String mainString;
    /**
     * SQL state of an error result; getSqlState and getSqlStateCode both return it.
     */
    String subString;
    int errorCode;
    PhoenixException exception;
    /**
     * Set through setStatement for non-string objects, or by newErrorResult with the failing SQL
     * text.
     */
    Object statement;
    Object session;

    /**
     * These public ints are written and read in writeBody and readBody just like the
     * package-private fields, so adding one means changing both methods in the same place.
     */
    public int fetchPosition;
    public int fetchOption;
    public int scrollMode;
    public int properties;
    public int transactionAction;
    public int readOnlyFlag;
    public int blockType;
    /**
     * Sent as a single byte, 1 or 0.
     */
    public boolean hasMoreBlocks;

    public ResultMetadata metaData;
    public ResultMetadata parameterMetaData;
    public RowSetNavigator navigator;
    public Object value;
    public Object resultInfo;
    public AsyncContext asyncContext;
    /**
     * Carried on the wire as triples of SQL state, message and code; a null array is sent as count
     * -1 so it stays distinct from an empty array.
     */
    public DriverException[] pendingErrors;

    /**
     * The parameter values of an execute request or call response; -1 on the wire marks null, as
     * opposed to zero parameters.
     */
    Object[] parameterData;
    /**
     * The next result in a chain; writeBody serializes it recursively, so every linked result
     * travels with this one.
     */
    Result chainedResult;

    /**
     * Stores only the mode; every other field keeps its Java default (0, null, false) until a
     * factory, setter or readBody fills it.
     */
    public Result(int mode) {
        this.mode = (byte) mode;
    }

    // ------------------------------------------------------------ factories: requests

    /**
     * The connect request of a session.
     */
    public static Result newConnectRequest(String user, String connectionString, String database, int stmtCallLimit,
            int loginTimeout, int cloudLoginTimeout, int tlsFlag) {
        // The connection string goes into mainString, which writeConnect sends second after the
        // call limit.
        Result r = new Result(CONNECT);
        r.user = user;
        r.mainString = connectionString;
        r.database = database;
        r.stmtCallLimit = stmtCallLimit;
        r.loginTimeout = loginTimeout;
        r.cloudLoginTimeout = cloudLoginTimeout;
        r.tlsFlag = tlsFlag;
        return r;
    }

    /**
     * The request a session reuses for its control calls; it has empty metadata and four
     * attribute slots.
     */
    public static Result newSessionRequest() {
        // Mode 0 matches no constant, so typeName reports it as "MODE_0" until the session calls
        // setType.
        Result r = new Result(0);
        r.metaData = ResultMetadata.newResultMetaData(0);
        r.parameterData = new Object[4];
        return r;
    }

    public static Result newPrepareRequest() {
        return new Result(PREPARE);
    }

    public static Result newExecuteDirectRequest() {
        return new Result(EXECDIRECT);
    }

    /**
     * The execute request of prepared statement id with parameters of the given types.
     */
    public static Result newExecuteRequest(Type[] types, long id) {
        Result r = new Result(EXECUTE);
        // A null types array yields zero parameters rather than failing.
        ColumnDescriptor[] t = new ColumnDescriptor[types == null ? 0 : types.length];
        for (int i = 0; i < t.length; i++) {
            // Each type must actually be a ColumnDescriptor, otherwise this cast throws
            // ClassCastException.
            t[i] = (ColumnDescriptor) types[i];
        }
        r.id = id;
        r.parameterMetaData = ResultMetadata.newParameterMetaData(t);
        // Sharing one object lets writeBody send the metadata once and set the flag byte that
        // makes readBody restore the sharing.
        r.metaData = r.parameterMetaData;
        r.parameterData = new Object[t.length];
        // The navigator is created up front so setBatchMode and addBatchRow can add parameter rows
        // without a null check.
        r.navigator = new RowSetNavigator();
        return r;
    }

    public static Result newFreeStatementRequest(long id) {
        Result r = new Result(FREESTMT);
        r.id = id;
        return r;
    }

    /**
     * A block of rows of bulk job cursorId, with the given column types.
     */
    public static Result newBulkDataRequest(ColumnDescriptor[] types, long cursorId) {
        Result r = new Result(BULK_DATA);
        // Stored in the same id field as a statement id, so getCursorId returns it.
        r.id = cursorId;
        r.metaData = ResultMetadata.newParameterMetaData(types);
        r.navigator = new RowSetNavigator();
        return r;
    }

    /**
     * Ends bulk job cursorId; endType 1 ends it normally, 2 after a failure.
     */
    public static Result newBulkEndRequest(long cursorId, int endType) {
        Result r = new Result(BULK_END);
        r.id = cursorId;
        // The end type travels in the statementType int of the body; no separate field exists for
        // it.
        r.statementType = endType;
        return r;
    }

    public static Result newBulkCloseRequest(long cursorId) {
        Result r = new Result(BULK_CLOSE);
        r.id = cursorId;
        return r;
    }

    // ------------------------------------------------------------ factories: replies

    public static Result newUpdateCountResult(int count) {
        Result r = new Result(UPDATECOUNT);
        r.updateCount = count;
        return r;
    }

    /**
     * A data result with the given metadata and an empty navigator.
     */
    public static Result newDataResult(ResultMetadata md) {
        Result r = new Result(DATA);
        r.metaData = md;
        r.navigator = new RowSetNavigator();
        if (md != null) {
            // Limits the visible width to the metadata's column count; with null metadata the
            // navigator keeps its default.
            r.navigator.setVisibleColumnCount(md.getColumnCount());
        }
        return r;
    }

    /**
     * A data result over the given rows.
     */
    public static Result newDataResult(RowSetNavigator navigator) {
        Result r = new Result(DATA);
        r.navigator = navigator;
        return r;
    }

    /**
     * Same as {@link #newDataResult(RowSetNavigator)}.
     */
    public static Result ofNavigator(RowSetNavigator navigator) {
        return newDataResult(navigator);
    }

    /**
     * The reply of a CALL: the values of the statement's parameters (out parameters set), of the
     * given types.
     */
    public static Result newCallResponse(ColumnDescriptor[] types, long id, Object[] data) {
        Result r = new Result(CALL_RESPONSE);
        r.id = id;
        r.parameterMetaData = ResultMetadata.newParameterMetaData(types);
        // Like an execute request, both metadata fields point to one object, so the types are sent
        // once.
        r.metaData = r.parameterMetaData;
        r.parameterData = data;
        return r;
    }

    /**
     * A single value (the result of a function).
     */
    public static Result ofValue(Object value) {
        Result r = new Result(VALUE);
        r.value = value;
        return r;
    }

    /**
     * The error result of t; an engine error keeps its code, SQL state and message, any other
     * throwable becomes a general error. sql, when given, is the statement that failed.
     */
    public static Result newErrorResult(Throwable t, String sql) {
        Result r = new Result(ERROR);
        PhoenixException e;
        // An engine error is kept as-is; anything else is wrapped with code 458 and the original
        // throwable as its cause.
        if (t instanceof PhoenixException) {
            e = (PhoenixException) t;
        } else {
            e = SqlErrorFactory.createErrorWithCause(GENERAL_ERROR, t);
        }
        r.exception = e;
        // Message, state and code are copied into plain fields because only those fields are
        // serialized, not the exception object.
        r.mainString = e.getMessage();
        r.subString = e.getSQLState();
        r.errorCode = e.getErrorCode();
        if (sql != null) {
            // Assigned directly rather than through setStatement, which would put a string into
            // mainString and overwrite the error message.
            r.statement = sql;
        }
        return r;
    }

    public static Result ofError(Throwable t) {
        return newErrorResult(t, null);
    }

    public static Result fromError(PhoenixException e) {
        return newErrorResult(e, null);
    }

    public static Result fromThrowable(Throwable t) {
        return newErrorResult(t, null);
    }

    // ------------------------------------------------------------ request properties

    public void setType(int mode) {
        this.mode = (byte) mode;
    }

    public int getType() {
        return mode;
    }

    public void setStatementId(long id) {
        this.id = id;
    }

    public long getStatementID() {
        return id;
    }

    public long getCursorId() {
        return id;
    }

    public void setStatementType(int type) {
        this.statementType = type;
    }

    public int getStatementType() {
        return statementType;
    }

    public void setUpdateCount(int count) {
        this.updateCount = count;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setFetchSize(int size) {
        this.fetchSize = size;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }

    public void setStatementText(String sql) {
        this.mainString = sql;
    }

    /**
     * The SQL text of a request, the message of an error.
     */
    public String getMainString() {
        return mainString;
    }

    /**
     * The statement this result belongs to, or (for a text) the statement text.
     */
    public void setStatement(Object statement) {
        // A string is taken as statement text and lands in mainString, leaving the statement field
        // as it was; any other object replaces the statement field.
        if (statement instanceof String) {
            this.mainString = (String) statement;
        } else {
            this.statement = statement;
        }
    }

    public Object getStatement() {
        return statement;
    }

    /** The client session that received this reply. */
    public void setSession(Object session) {
        this.session = session;
    }

    public Object getSession() {
        return session;
    }

    /**
     * Sets the properties of a prepare or execute-direct request.
     */
    public void setPrepareOrExecuteProperties(String sql, int maxRows, int fetchSize, int statementReturnType,
            int queryTimeout, int resultSetProperties, int generateKeys, int[] generatedIndexes,
            String[] generatedNames) {
        this.mainString = sql;
        this.maxRows = maxRows;
        this.fetchSize = fetchSize;
        this.statementType = statementReturnType;
        this.queryTimeout = queryTimeout;
        this.properties = resultSetProperties;
        this.generateKeys = generateKeys;
        this.generatedIndexes = generatedIndexes;
        this.generatedNames = generatedNames;
    }

    /**
     * Sets the parameters and properties of an execute request.
     */
    public void setPreparedExecuteProperties(Object[] parameters, int maxRows, int fetchSize, int fetchPosition,
            int resultSetProperties) {
        this.parameterData = parameters;
        this.maxRows = maxRows;
        this.fetchSize = fetchSize;
        this.fetchPosition = fetchPosition;
        this.properties = resultSetProperties;
    }

    public int getGenerateKeys() {
        return generateKeys;
    }

    /**
     * Turns an execute request into a batch request; its rows are the parameter sets.
     */
    public void setBatchMode() {
        // Keeps an existing navigator, so rows already added through addRow or created by
        // newExecuteRequest stay part of the batch.
        mode = BATCHEXECUTE;
        if (navigator == null) {
            navigator = new RowSetNavigator();
        }
    }

    public void addBatchRow(Object[] row) {
        // Requires a navigator, as created by newExecuteRequest, newBulkDataRequest or
        // setBatchMode; unlike addRow it does not create one.
        navigator.add(row);
    }

    public void addRow(Object[] row) {
        // Creates the navigator lazily, so the first call on a fresh result works.
        if (navigator == null) {
            navigator = new RowSetNavigator();
        }
        navigator.add(row);
    }

    public Object[] getParameterData() {
        return parameterData;
    }

    public RowSetNavigator getNavigator() {
        return navigator;
    }

    // ------------------------------------------------------------ connect request and reply

    public String getUser() {
        return user;
    }

    public String getDatabaseName() {
        return database;
    }

    public int getStmtCallLimit() {
        return stmtCallLimit;
    }

    public int getFetchLimit() {
        return fetchLimit;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public int getCloudLoginTimeout() {
        return cloudLoginTimeout;
    }

    public boolean isTLS() {
        // Only the value 1 counts as TLS; 0, 2 or any other value reads as false.
        return tlsFlag == 1;
    }

    /**
     * Sets the session the engine made for a connect request.
     */
    public void setSessionIds(long connectionId, long sessionId) {
        this.connectionId = connectionId;
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getConnectionId() {
        return connectionId;
    }

    /** Same as {@link #getConnectionId()}. */
    public long getSessionKey() {
        return connectionId;
    }

    public void setConnectionInfo(String rowIdColumnName, String schemaName) {
        this.rowIdColumnName = rowIdColumnName;
        this.schemaName = schemaName;
    }

    public String getRowIdColumnName() {
        return rowIdColumnName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    // ------------------------------------------------------------ reply inspection

    public boolean isError() {
        return mode == ERROR;
    }

    public boolean isData() {
        return mode == DATA;
    }

    public boolean isSingleValue() {
        return mode == VALUE;
    }

    public Object getValue() {
        return value;
    }

    public PhoenixException getException() {
        // A parsed error carries no exception object, only code, state and message, so one is
        // built from those on first request and cached; non-error modes keep returning null unless
        // one was set.
        if (exception == null && mode == ERROR) {
            exception = new DriverException(null, mainString, subString, errorCode);
        }
        return exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return mainString;
    }

    public String getMessageText() {
        return mainString;
    }

    public String getSqlState() {
        return subString;
    }

    public String getSqlStateCode() {
        return subString;
    }

    // ------------------------------------------------------------ chaining

    /**
     * Appends r at the end of the chain of results that follow this one.
     */
    public void addChainedResult(Result r) {
        // Walks to the tail, so appending costs one step per result already in the chain; r is
        // linked together with any chain it already has.
        Result current = this;
        while (current.chainedResult != null) {
            current = current.chainedResult;
        }
        current.chainedResult = r;
    }

    public Result getChainedResult() {
        return chainedResult;
    }

    /**
     * Returns the next result of the chain and unlinks it from this one.
     */
    public Result getUnlinkChainedResult() {
        // Only the first link is cut; the results after it stay attached to the returned result.
        Result r = chainedResult;
        chainedResult = null;
        return r;
    }

    // ------------------------------------------------------------ description

    public static String typeName(byte mode) {
        // Unknown modes fall to the default branch, so mode 5, for example, yields "MODE_5"
        // instead of throwing.
        switch (mode) {
            case UPDATECOUNT:
                return "UPDATECOUNT";
            case ERROR:
                return "ERROR";
            case DATA:
                return "DATA";
            case PREPARE_ACK:
                return "PREPARE_ACK";
            case SETSESSIONATTR:
                return "SETSESSIONATTR";
            case GETSESSIONATTR:
                return "GETSESSIONATTR";
            case BATCHEXECDIRECT:
                return "BATCHEXECDIRECT";
            case BATCHEXECUTE:
                return "BATCHEXECUTE";
            case CONNECTACKNOWLEDGE:
                return "CONNECTACKNOWLEDGE";
            case REQUESTDATA:
                return "REQUESTDATA";
            case DATAROWS:
                return "DATAROWS";
            case DATAHEAD:
                return "DATAHEAD";
            case BATCHEXECRESPONSE:
                return "BATCHEXECRESPONSE";
            case PARAM_METADATA:
                return "PARAM_METADATA";
            case WARNING:
                return "WARNING";
            case GENERATED:
                return "GENERATED";
            case BULK_START:
                return "BULK_START";
            case BULK_DATA:
                return "BULK_DATA";
            case BULK_END:
                return "BULK_END";
            case BULK_CLOSE:
                return "BULK_CLOSE";
            case CONNECT:
                return "CONNECT";
            case DISCONNECT:
                return "DISCONNECT";
            case ENDTRAN:
                return "ENDTRAN";
            case EXECDIRECT:
                return "EXECDIRECT";
            case EXECUTE:
                return "EXECUTE";
            case FREESTMT:
                return "FREESTMT";
            case PREPARE:
                return "PREPARE";
            case SETCONNECTATTR:
                return "SETCONNECTATTR";
            case STARTTRAN:
                return "STARTTRAN";
            case CLOSE_RESULT:
                return "CLOSE_RESULT";
            case UPDATE_RESULT:
                return "UPDATE_RESULT";
            case VALUE:
                return "VALUE";
            case CALL_RESPONSE:
                return "CALL_RESPONSE";
            default:
                return "MODE_" + mode;
        }
    }

    /**
     * Writes a description of this result to the logger; withRows adds the row count and
     * position of its navigator.
     */
    public void describeTo(CloudLogger logger, boolean withRows) {
        logger.withPair("mode", typeName(mode));
        // An id of 0 is treated as "no statement" and left out of the log.
        if (id != 0) {
            logger.withObject("id", Long.valueOf(id));
        }
        if (mode == ERROR) {
            logger.withPair("sqlState", subString).withObject("code", Integer.valueOf(errorCode))
                    .withPair("message", mainString);
        } else if (mode == UPDATECOUNT) {
            logger.withObject("updateCount", Integer.valueOf(updateCount));
        } else if (mainString != null && mode != CONNECT) {
            logger.withPair("sql", mainString);
        }
        if (metaData != null) {
            metaData.describeTo(logger);
        }
        if (withRows && navigator != null) {
            navigator.describeTo(logger, null);
        }
    }

    @Override
    public String toString() {
        // Only errors add state and message, for example "ERROR 42000 syntax error"; other modes
        // give just the name.
        return typeName(mode) + (mode == ERROR ? " " + subString + " " + mainString : "");
    }

    // ------------------------------------------------------------ binary form: writing

    /**
     * Writes this result in binary form to out, through writer's buffer.
     */
    public void write(SessionInterface session, BufferedOutput out, BinaryRowOutput writer) throws IOException {
        // Always writes from the start of the buffer, dropping whatever the writer held, and then
        // copies the buffer to out.
        write(writer, false);
        writer.writeTo(out);
    }

    /**
     * Writes this result in binary form into writer's buffer: from its start, or after its
     * content when append is true.
     */
    public void write(BinaryRowOutput writer, boolean append) throws IOException {
        if (!append) {
            // Without append the buffer is cleared, so start becomes 0 and the message begins at
            // offset 0.
            writer.reset();
        }
        int start = writer.size();
        writer.writeByte(mode);
        // Placeholder for the length, which is only known once the body has been written.
        writer.writeInt(0);
        if (mode == CONNECT) {
            writeConnect(writer);
        } else {
            writeBody(writer);
        }
        // Patches the length right after the mode byte; for example, a message starting at offset
        // 0 whose buffer ends at 105 gets length 105 written at offset 1, counting the 5 header
        // bytes.
        writer.writeIntAt(writer.size() - start, start + 1);
    }

    /** Same as {@link #write(BinaryRowOutput, boolean)}. */
    public void writeTo(BinaryRowOutput writer, boolean append) throws IOException {
        write(writer, append);
    }

    private void writeConnect(BinaryRowOutput w) {
        w.writeInt(stmtCallLimit);
        // A null connection string is sent as empty text, so the reader cannot tell null from
        // empty here.
        w.writeString(mainString == null ? "" : mainString);
        w.writeNullableString(user);
        w.writeNullableString(database);
        w.writeInt(loginTimeout);
        w.writeInt(cloudLoginTimeout);
        w.writeInt(tlsFlag);
    }

    private void writeBody(BinaryRowOutput w) {
        // The field order here must match readBody exactly, because nothing in the body is tagged;
        // one field added or moved on only one side shifts every later read.
        w.writeLong(id);
        w.writeInt(statementType);
        w.writeInt(updateCount);
        w.writeInt(fetchSize);
        w.writeInt(maxRows);
        w.writeInt(queryTimeout);
        w.writeInt(fetchPosition);
        w.writeInt(fetchOption);
        w.writeInt(scrollMode);
        w.writeInt(properties);
        w.writeInt(transactionAction);
        w.writeInt(readOnlyFlag);
        w.writeInt(blockType);
        w.writeByte(hasMoreBlocks ? 1 : 0);
        w.writeLong(offset);
        w.writeInt(generateKeys);
        writeIntArray(w, generatedIndexes);
        writeStringArray(w, generatedNames);
        w.writeLong(sessionId);
        w.writeLong(connectionId);
        w.writeInt(stmtCallLimit);
        w.writeInt(fetchLimit);
        w.writeInt(errorCode);
        w.writeNullableString(mainString);
        w.writeNullableString(subString);
        w.writeNullableString(rowIdColumnName);
        w.writeNullableString(schemaName);
        writeMetaData(w, metaData);
        // When both metadata slots hold the same object, the second is sent as absent and the flag
        // byte after it tells the reader to point parameterMetaData back at metaData.
        writeMetaData(w, parameterMetaData == metaData ? null : parameterMetaData);
        w.writeByte(parameterMetaData != null && parameterMetaData == metaData ? 1 : 0);
        if (parameterData == null) {
            w.writeInt(-1);
        } else {
            w.writeInt(parameterData.length);
            // Parameter values are typed by the parameter metadata when present, else by the
            // result metadata; readBody makes the same choice so values decode with the same
            // types.
            ResultMetadata pm = parameterMetaData != null ? parameterMetaData : metaData;
            w.writeData(parameterData, pm == null ? null : pm.columnTypes);
        }
        if (navigator == null) {
            w.writeByte(0);
        } else {
            w.writeByte(1);
            w.writeInt(navigator.getStartRow());
            int size = navigator.getSize();
            w.writeInt(size);
            ColumnDescriptor[] types = metaData == null ? null : metaData.columnTypes;
            // With no metadata, or an extended column count of 0, whole rows are sent; otherwise
            // rows are cut to that count, for example a 7-slot row with 5 extended columns sends 5
            // values.
            int width = metaData == null || metaData.getExtendedColumnCount() == 0 ? Integer.MAX_VALUE
                    : metaData.getExtendedColumnCount();
            for (int i = 0; i < size; i++) {
                Object[] row = navigator.getRow(i);
                // slots after the extended columns are the engine's working values; they stay here
                int n = Math.min(row.length, width);
                // Each row carries its own width, because rows may be shorter than the limit and
                // readBody reads exactly that many values.
                w.writeInt(n);
                for (int j = 0; j < n; j++) {
                    // Columns beyond the known types are written with a null type.
                    w.writeValue(row[j], types != null && j < types.length ? types[j] : null);
                }
            }
        }
        // The single value is always written, even when null, so readBody can read it without a
        // presence flag.
        w.writeValue(value, null);
        if (pendingErrors == null) {
            w.writeInt(-1);
        } else {
            w.writeInt(pendingErrors.length);
            for (DriverException e : pendingErrors) {
                w.writeNullableString(e.getSQLState());
                w.writeNullableString(e.getMessage());
                w.writeInt(e.getErrorCode());
            }
        }
        // The chained result is written as its mode byte and body with no length of its own, and
        // recursion sends the entire chain; a CONNECT in the chain is also written with writeBody,
        // not writeConnect.
        if (chainedResult == null) {
            w.writeByte(0);
        } else {
            w.writeByte(1);
            w.writeByte(chainedResult.mode);
            chainedResult.writeBody(w);
        }
    }

    /**
     * Null is encoded as -1 and an empty array as 0, which readIntArray maps back to null and an
     * empty array.
     */
    private static void writeIntArray(BinaryRowOutput w, int[] a) {
        if (a == null) {
            w.writeInt(-1);
            return;
        }
        w.writeInt(a.length);
        for (int v : a) {
            w.writeInt(v);
        }
    }

    /**
     * Same -1 convention as writeIntArray; each element may itself be null.
     */
    private static void writeStringArray(BinaryRowOutput w, String[] a) {
        if (a == null) {
            w.writeInt(-1);
            return;
        }
        w.writeInt(a.length);
        for (String s : a) {
            w.writeNullableString(s);
        }
    }

    /**
     * A 0 or 1 flag byte precedes the metadata so readMetaData knows whether to parse it.
     */
    private static void writeMetaData(BinaryRowOutput w, ResultMetaData md) {
        if (md == null) {
            w.writeByte(0);
            return;
        }
        w.writeByte(1);
        MetaDataForm.write(w, md);
    }

    // ------------------------------------------------------------ binary form: reading

    /**
     * Reads a result from in: the mode byte and length from the stream, the rest through
     * reader's buffer. request is the request this result answers (may be null).
     */
    public static Result read(Result request, DataInputStream in, RowReader reader) throws IOException {
        // The mode and length are read straight from the stream, so 5 header bytes are already
        // consumed; a length of 120 leaves 115 body bytes for the reader.
        int mode = in.readByte();
        int length = in.readInt();
        reader.readFrom(in, length - 5);
        return readMessage(request, mode, reader);
    }

    /**
     * Parses a message whose mode byte was already read. When lengthInReader is true the reader
     * is positioned at the length that follows the mode byte; otherwise at the body. The session
     * is the engine session the message is for (null for a connect or a reply).
     */
    public static Result parse(SessionInterface session, Result request, int mode, DataInputStream in,
            RowReader reader, boolean lengthInReader) throws IOException {
        // Skips the length int, which readMessage does not need because the reader already holds
        // the body.
        if (lengthInReader) {
            reader.readInt();
        }
        return readMessage(request, mode, reader);
    }

    /**
     * Parses the reply to request; see {@link #parse}.
     */
    public static Result readReply(SessionInterface session, Result request, byte mode, DataInputStream in,
            RowReader reader, boolean lengthInReader) throws IOException {
        return parse(session, request, mode, in, reader, lengthInReader);
    }

    /**
     * Chooses the CONNECT field list or the common body by mode, mirroring write's choice.
     */
    private static Result readMessage(Result request, int mode, RowReader r) throws IOException {
        Result result = new Result(mode);
        if (mode == CONNECT) {
            result.stmtCallLimit = r.readInt();
            result.mainString = r.readString();
            result.user = r.readNullableString();
            result.database = r.readNullableString();
            result.loginTimeout = r.readInt();
            result.cloudLoginTimeout = r.readInt();
            result.tlsFlag = r.readInt();
            return result;
        }
        result.readBody(r);
        // A DATA reply sent without metadata borrows the request's metadata, but only if that
        // metadata has at least one column.
        if (result.mode == DATA && result.metaData == null && request != null && request.metaData != null
                && request.metaData.getColumnCount() > 0) {
            result.metaData = request.metaData;
        }
        return result;
    }

    private void readBody(RowReader r) throws IOException {
        // Reads in exactly the order writeBody writes.
        id = r.readLong();
        statementType = r.readInt();
        updateCount = r.readInt();
        fetchSize = r.readInt();
        maxRows = r.readInt();
        queryTimeout = r.readInt();
        fetchPosition = r.readInt();
        fetchOption = r.readInt();
        scrollMode = r.readInt();
        properties = r.readInt();
        transactionAction = r.readInt();
        readOnlyFlag = r.readInt();
        blockType = r.readInt();
        hasMoreBlocks = r.readByte() != 0;
        offset = r.readLong();
        generateKeys = r.readInt();
        generatedIndexes = readIntArray(r);
        generatedNames = readStringArray(r);
        sessionId = r.readLong();
        connectionId = r.readLong();
        stmtCallLimit = r.readInt();
        fetchLimit = r.readInt();
        errorCode = r.readInt();
        mainString = r.readNullableString();
        subString = r.readNullableString();
        rowIdColumnName = r.readNullableString();
        schemaName = r.readNullableString();
        metaData = readMetaData(r);
        parameterMetaData = readMetaData(r);
        // Flag 1 restores the shared metadata object that writeBody sent only once.
        if (r.readByte() != 0) {
            parameterMetaData = metaData;
        }
        // -1 leaves parameterData null; 0 or more reads that many values typed as in writeBody.
        int n = r.readInt();
        if (n >= 0) {
            ResultMetadata pm = parameterMetaData != null ? parameterMetaData : metaData;
            parameterData = r.readData(n, pm == null ? null : pm.columnTypes);
        }
        if (r.readByte() != 0) {
            navigator = new RowSetNavigator();
            // The start row must be set before rows are added, matching the order in which
            // writeBody sends it.
            navigator.setStartRow(r.readInt());
            if (metaData != null) {
                // Unlike newDataResult, the visible width is taken from the column count here,
                // while the rows themselves may be as wide as writeBody's extended count.
                navigator.setVisibleColumnCount(metaData.getColumnCount());
            }
            int size = r.readInt();
            ColumnDescriptor[] types = metaData == null ? null : metaData.columnTypes;
            for (int i = 0; i < size; i++) {
                int width = r.readInt();
                navigator.add(r.readData(width, types));
            }
            // Reset after filling so the consumer starts reading at the first row.
            navigator.reset();
        }
        value = r.readValue(null);
        int errors = r.readInt();
        if (errors >= 0) {
            pendingErrors = new DriverException[errors];
            for (int i = 0; i < errors; i++) {
                String state = r.readNullableString();
                String message = r.readNullableString();
                // State and message are read first, in the order written, and the code last, as
                // the constructor's final argument.
                pendingErrors[i] = new DriverException(null, message, state, r.readInt());
            }
        }
        if (r.readByte() != 0) {
            // The chained mode is read first, then readBody recursion rebuilds the whole chain in
            // order.
            Result chained = new Result(r.readByte());
            chained.readBody(r);
            chainedResult = chained;
        }
    }

    private static int[] readIntArray(RowReader r) throws IOException {
        // A negative count means the array was null when written.
        int n = r.readInt();
        if (n < 0) {
            return null;
        }
        int[] a = new int[n];
        for (int i = 0; i < n; i++) {
            a[i] = r.readInt();
        }
        return a;
    }

    private static String[] readStringArray(RowReader r) throws IOException {
        // Negative means null, as written by writeStringArray; elements may be null.
        int n = r.readInt();
        if (n < 0) {
            return null;
        }
        String[] a = new String[n];
        for (int i = 0; i < n; i++) {
            a[i] = r.readNullableString();
        }
        return a;
    }

    private static ResultMetadata readMetaData(RowReader r) throws IOException {
        // Flag 0 means no metadata was sent; anything else is parsed by MetaDataForm.
        if (r.readByte() == 0) {
            return null;
        }
        return MetaDataForm.read(r);
    }
}
