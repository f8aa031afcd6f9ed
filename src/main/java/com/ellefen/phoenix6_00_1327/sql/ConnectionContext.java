package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.navigator.ChangeNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A session of the engine. connect opens the database named by a connect request and the
 * adapter of the connection; execute then serves every request of the session: prepare,
 * execute (direct, prepared, batched), fetch, free and close of statements, transactions,
 * session attributes and disconnect. While a request runs the session is the current one of its
 * thread.
 */
public class ConnectionContext implements SqlEngine, SessionInterface
{
    private static final ThreadLocal<ConnectionContext> currentSession = new ThreadLocal<ConnectionContext>();
    private static final AtomicLong sessionIds = new AtomicLong();
    private static final AtomicLong statementIds = new AtomicLong();

    private static String productName = "";

    public final EngineDatabase database;
    public final long sessionId;
    public final long connectionId;

    public final SessionContext sessionContext = new SessionContext();
    public final SessionData sessionData = new SessionData();
    public final SessionState session;
    public final Persistence persistence = new Persistence();
    public final NavigatorRegistry navigators = new NavigatorRegistry();
    public final StatementContext statementContext = new StatementContext();
    public final StatementState statementState = new StatementState();
    public final AdapterList remoteSessions = new AdapterList();
    public final AdapterList sessions = remoteSessions;
    public final Runtime runtime = new Runtime();
    public final Monitor monitor = new Monitor();
    public final Tracer tracer;
    public final Tracer diagnostics;
    public final SessionOptions options = new SessionOptions();
    public final SessionInfo sessionInfo = new SessionInfo();
    public final CallQueue callQueue = new CallQueue();

    public final CloudLogger cloudLogger;
    public final Logger logger;

    public int fetchSizeLimit;
    public int maxQueue = 16;
    public long memoryLimit;
    public int pushdownMode = 1;
    public Consumer<Result> resultSink;

    public Calendar calendar;
    public Calendar sessionCalendar;
    public NameFactory.SchemaObject defaultSchema;

    private final HsqlProperties properties;
    private final String user;
    private final GregorianCalendar gregorianCalendar = new GregorianCalendar();
    private final char[] charBuffer = new char[64];
    private final HashMap<Long, StatementBase> statements = new HashMap<Long, StatementBase>();
    private final HashMap<Long, com.ellefen.phoenix6_00_1327.api.io.BulkOperation> bulkJobs =
            new HashMap<Long, com.ellefen.phoenix6_00_1327.api.io.BulkOperation>();
    private final ArrayList<PhoenixException> errors = new ArrayList<PhoenixException>();

    private CloudAdapter adapters;
    private RequestInfo requestInfo;
    private String currentSql;
    private int maxRows;
    private int fetchBlockBytes;
    private long rowOffset;
    private boolean readOnly;
    private boolean autoCommit = true;
    private boolean closed;

    /**
     * Counts statement executions; a range reads its source again in each.
     */
    public long executionCount;

    ConnectionContext(EngineDatabase database, HsqlProperties properties, String user, CloudLogger logger)
    {
        this.database = database;
        this.properties = properties;
        this.user = user;
        this.sessionId = sessionIds.incrementAndGet();
        this.connectionId = sessionId;
        this.cloudLogger = logger;
        this.logger = database.logger;
        this.tracer = new Tracer(logger);
        this.diagnostics = tracer;
        this.session = new SessionState(database);

        String zone = properties.getProperty("timeliteraldefaulttimezone");
        TimeZone timeZone = zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone);
        this.calendar = new GregorianCalendar(timeZone);
        this.sessionCalendar = calendar;
        this.gregorianCalendar.setTimeZone(timeZone);

        this.pushdownMode = intProperty("cloudqueryevaluationmode", 1);
        this.memoryLimit = intProperty("cloudresultmemorysize", 0) * 1024L;
        this.fetchBlockBytes = intProperty("cloudfetchmemorysize", 0) * 1024;
        this.maxQueue = intProperty("cloudasyncqueuesize", 16);
        this.fetchSizeLimit = intProperty("cloudresultmemoryrows", 0);
        this.readOnly = "true".equalsIgnoreCase(properties.getProperty("readonly"));
    }

    private int intProperty(String name, int defaultValue)
    {
        String value = properties.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ------------------------------------------------------------------ statics

    /**
     * Sets up the engine for a product whose files are under dbPath.
     */
    public static void initialize(String product, String dbPath)
    {
        productName = product == null ? "" : product;
    }

    public static void configure(String locale, String url)
    {
        if (locale != null && !locale.isEmpty()) {
            Locale.setDefault(Locale.forLanguageTag(locale.replace('_', '-')));
        }
        if (url != null) {
            productName = productName(url);
        }
    }

    /**
     * The product word of a URL jdbc:<prefix>:<product>:..., or the text itself without colons.
     */
    public static String productName(String url)
    {
        if (url == null) {
            return productName;
        }
        String[] parts = url.split(":");
        if (parts.length >= 3 && "jdbc".equalsIgnoreCase(parts[0])) {
            return sanitizeName(parts[2]);
        }
        return sanitizeName(url);
    }

    /**
     * The name with every character that is not a letter, digit or underscore dropped, so it can
     * be part of a logger name.
     */
    public static String sanitizeName(String name)
    {
        if (name == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static ConnectionContext current()
    {
        return currentSession.get();
    }

    public static ConnectionContext getCurrent()
    {
        return current();
    }

    /**
     * Opens a session for a connect request: the database at the request's database path, the
     * adapter of its properties and the session's schema. The reply carries the ids under which
     * TaskScheduler.createSession finds the session; a failure is an error reply.
     */
    public static Result connect(CloudLogger logger, ErrorFactory errorFactory, Result request)
    {
        ConnectionContext previous = currentSession.get();
        ConnectionContext context = null;
        try {
            HsqlProperties props = parseConnectionString(request.getMainString());

            // The user slot of the request carries the secret settings (user, password, tokens)
            // as a connection string; the adapter reads them with the others.
            String secrets = request.getUser();
            if (secrets != null && !secrets.isEmpty()) {
                String settings = props.getProperty("cloudconnectionstring");
                props.setProperty("cloudconnectionstring",
                        settings == null || settings.isEmpty() ? secrets
                                : settings.endsWith(";") ? settings + secrets : settings + ";" + secrets);
            }

            EngineDatabase db = EngineDatabase.open(request.getDatabaseName(), props);
            context = new ConnectionContext(db, props, props.getProperty("clouduser"), logger);
            currentSession.set(context);
            context.open();
            TaskScheduler.register(context);

            Result reply = new Result(Result.CONNECTACKNOWLEDGE);
            reply.setSessionIds(context.connectionId, context.sessionId);
            reply.setConnectionInfo(null, context.getCurrentSchema().name);
            reply.readOnlyFlag = context.readOnly ? 1 : 0;
            reply.pendingErrors = context.adapters.drainErrors();
            return reply;
        } catch (Throwable t) {
            if (context != null) {
                try {
                    context.close();
                } catch (Throwable e) {
                    // the connect failure is the one reported
                }
            }
            return Result.fromThrowable(t);
        } finally {
            currentSession.set(previous);
        }
    }

    /**
     * The properties of a connection string "name=value;..." where a value in braces may hold
     * ';' and a doubled '}' stands for one.
     */
    static HsqlProperties parseConnectionString(String text)
    {
        HsqlProperties props = new HsqlProperties();
        if (text == null) {
            return props;
        }

        int i = 0;
        int length = text.length();
        while (i < length) {
            int eq = text.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String name = text.substring(i, eq).trim();
            i = eq + 1;

            StringBuilder value = new StringBuilder();
            if (i < length && text.charAt(i) == '{') {
                i++;
                while (i < length) {
                    char c = text.charAt(i);
                    if (c == '}') {
                        if (i + 1 < length && text.charAt(i + 1) == '}') {
                            value.append('}');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    value.append(c);
                    i++;
                }
                while (i < length && text.charAt(i) != ';') {
                    i++;
                }
            } else {
                int end = text.indexOf(';', i);
                if (end < 0) {
                    end = length;
                }
                value.append(text, i, end);
                i = end;
            }
            i++;

            if (!name.isEmpty()) {
                props.setProperty(name, value.toString());
            }
        }
        return props;
    }

    /**
     * Opens the driver registry of the database (once) and this connection's adapters, and
     * chooses the session's schema.
     */
    void open()
    {
        String adapterName = properties.getProperty("cloudadapter");

        synchronized (database) {
            if (database.metadataRegistry == null) {
                database.metadataRegistry = new DriverRegistry(adapterName, sanitizeName(adapterName), database.path);
            }
            database.sessionContext = this;
            adapters = database.metadataRegistry.open(properties, database);
        }

        adapters.setTransaction(this);
        requestInfo = new RequestInfo(adapterName);
        session.request = requestInfo;

        String schema = properties.getProperty("cloudschema");
        if (schema == null || schema.isEmpty()) {
            schema = database.metadataRegistry.getDefaultSchemaName(user);
        }
        defaultSchema = database.nameManager.newObject(schema, false, 2);
    }

    // ------------------------------------------------------------------ requests

    /**
     * Serves one request of the session.
     */
    public Result execute(Result request)
    {
        ConnectionContext previous = currentSession.get();
        currentSession.set(this);
        try {
            if (closed && request.getType() != Result.DISCONNECT) {
                return Result.newErrorResult(SqlErrorFactory.createErrorByCode(1303), null);
            }

            switch (request.getType()) {
            case Result.PREPARE:
                return prepare(request);

            case Result.EXECDIRECT:
                return executeDirect(request);

            case Result.EXECUTE:
                return executePrepared(request);

            case Result.BATCHEXECUTE:
                return executeBatch(request);

            case Result.BATCHEXECDIRECT:
                return executeBatchDirect(request);

            case Result.REQUESTDATA:
                return requestData(request);

            case Result.FREESTMT:
            case Result.CLOSE_RESULT:
                synchronized (statements) {
                    statements.remove(Long.valueOf(request.getStatementID()));
                }
                return Result.newUpdateCountResult(0);

            case Result.ENDTRAN:
                return endTransaction(request);

            case Result.SETSESSIONATTR:
                return setAttribute(request);

            case Result.DISCONNECT:
                close();
                return Result.newUpdateCountResult(0);

            case Result.BULK_START:
                return startBulk(request);

            case Result.BULK_DATA:
                return bulkData(request);

            case Result.BULK_END:
                return endBulk(request);

            case Result.BULK_CLOSE:
                synchronized (bulkJobs) {
                    bulkJobs.remove(Long.valueOf(request.getCursorId()));
                }
                return Result.newUpdateCountResult(0);

            default:
                return Result.newErrorResult(SqlErrorFactory.createRuntimeException(201, "ConnectionContext.execute"), null);
            }
        } catch (Throwable t) {
            return Result.newErrorResult(t, currentSql);
        } finally {
            currentSession.set(previous);
        }
    }

    /**
     * Compiles the request's SQL text.
     */
    StatementBase compile(String sql)
    {
        currentSql = sql;
        StatementBase statement = new SqlParser(this, sql).compileStatement();
        statement.setSql(sql);
        return statement;
    }

    private Result prepare(Result request)
    {
        StatementBase statement = compile(request.getMainString());
        statement.generateKeys = request.getGenerateKeys();
        long id = statementIds.incrementAndGet();
        statement.setId(id);
        synchronized (statements) {
            statements.put(Long.valueOf(id), statement);
        }

        Result reply = new Result(Result.PREPARE_ACK);
        reply.setStatementId(id);
        reply.setStatementType(statement.getStatementReturnType());
        reply.metaData = statement.getResultMetaData();
        reply.parameterMetaData = statement.getParametersMetaData();
        return reply;
    }

    private Result executeDirect(Result request)
    {
        StatementBase statement = compile(request.getMainString());
        statement.generateKeys = request.getGenerateKeys();
        maxRows = request.getMaxRows();
        sessionContext.dynamicArguments = new Object[0];
        return run(statement);
    }

    private StatementBase findStatement(long id)
    {
        StatementBase statement;
        synchronized (statements) {
            statement = statements.get(Long.valueOf(id));
        }
        if (statement == null) {
            throw SqlErrorFactory.createErrorByCode(1252);
        }
        return statement;
    }

    private Result executePrepared(Result request)
    {
        StatementBase statement = findStatement(request.getStatementID());
        currentSql = statement.getSQL();
        maxRows = request.getMaxRows();
        Object[] args = request.getParameterData();
        sessionContext.dynamicArguments = args == null ? new Object[0] : args;
        return run(statement);
    }

    /**
     * Runs a statement with the current arguments; a data result gets the statement's metadata
     * when the statement left none.
     */
    private Result run(StatementBase statement)
    {
        statementState.statement = requestInfo;
        if (requestInfo != null) {
            requestInfo.setStatement(statement);
        }
        sessionData.currentRow = 0;
        executionCount++;

        Result result = statement.execute(this);

        if (result.isData() && result.metaData == null) {
            result.metaData = statement.getResultMetaData();
        }
        if (result.getNavigator() != null && result.isData()) {
            result.getNavigator().reset();
        }
        result.setStatementId(statement.getId());
        return result;
    }

    /**
     * One update count per parameter set; a set that fails counts -3 and its error is kept for
     * the client (chained to the reply for a data change statement).
     */
    private Result executeBatch(Result request)
    {
        StatementBase statement = findStatement(request.getStatementID());
        currentSql = statement.getSQL();
        RowSetNavigator rows = request.getNavigator();
        rows.reset();

        Result reply = new Result(Result.BATCHEXECRESPONSE);
        reply.navigator = new RowSetNavigator();
        if (statement instanceof DataChangeStatement) {
            // the rows of all parameter sets go to the adapter in one batch
            for (int count : ((DataChangeStatement) statement).executeBatch(this, rows, reply)) {
                reply.navigator.add(new Object[] { Integer.valueOf(count) });
            }
            reply.navigator.reset();
            return reply;
        }
        while (rows.next()) {
            sessionContext.dynamicArguments = rows.getCurrent();
            reply.navigator.add(new Object[] { Integer.valueOf(countOf(run(statement))) });
        }
        reply.navigator.reset();
        return reply;
    }

    /**
     * Each row of the request holds one SQL text in its first column.
     */
    private Result executeBatchDirect(Result request)
    {
        RowSetNavigator rows = request.getNavigator();
        rows.reset();

        Result reply = new Result(Result.BATCHEXECRESPONSE);
        reply.navigator = new RowSetNavigator();
        while (rows.next()) {
            int count;
            try {
                StatementBase statement = compile((String) rows.getCurrent()[0]);
                sessionContext.dynamicArguments = new Object[0];
                count = countOf(run(statement));
            } catch (PhoenixException e) {
                addError(e);
                count = -3;
            }
            reply.navigator.add(new Object[] { Integer.valueOf(count) });
        }
        reply.navigator.reset();
        return reply;
    }

    private int countOf(Result result)
    {
        if (result.isError()) {
            addError(result.getException());
            return -3;
        }
        if (result.getType() == Result.UPDATECOUNT) {
            return result.getUpdateCount();
        }
        return -2;
    }

    /**
     * Fetch option 0 runs the statement again for a scrollable result; option 1 gives the next
     * block of a result delivered in blocks, or no rows when it was delivered whole.
     */
    private Result requestData(Result request)
    {
        if (request.fetchOption == 0) {
            StatementBase statement = findStatement(request.getStatementID());
            maxRows = request.getUpdateCount();
            return statement.executeScrollable(this, null);
        }

        AsyncContext async = statementContext.asyncContext;
        if (async != null) {
            return async.nextBlock();
        }

        Result empty = Result.newDataResult(request.metaData);
        empty.metaData = request.metaData;
        return empty;
    }

    /**
     * Commit (0) and rollback (1) go to every adapter of the connection; start (12) needs nothing.
     */
    private Result endTransaction(Result request)
    {
        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            AbstractAdapter adapter = adapters.getItem(i);
            switch (request.transactionAction) {
            case 0:
                adapter.commit();
                break;
            case 1:
                adapter.rollback();
                break;
            default:
                break;
            }
        }
        return Result.newUpdateCountResult(0);
    }

    /**
     * Slot 0 of the parameters holds the attribute: 1 auto-commit and 2 read-only take their
     * value from slot 2; 0 (max rows) from slot 1 and 3 (schema) from slot 3.
     */
    private Result setAttribute(Result request)
    {
        Object[] data = request.getParameterData();
        int kind = ((Number) data[0]).intValue();

        switch (kind) {
        case 0:
            maxRows = data[1] == null ? 0 : ((Number) data[1]).intValue();
            break;
        case 1:
            autoCommit = Boolean.TRUE.equals(data[2]);
            for (int i = 0; adapters != null && i < adapters.size(); i++) {
                adapters.getItem(i).setAutoCommit(autoCommit);
            }
            break;
        case 2:
            readOnly = Boolean.TRUE.equals(data[2]);
            break;
        case 3:
            if (data[3] != null) {
                defaultSchema = database.nameManager.newObject(data[3].toString(), false, 2);
            }
            break;
        default:
            break;
        }

        return Result.newUpdateCountResult(0);
    }

    /**
     * Starts a bulk job for the text "BULK operation context options table": the reply carries
     * the job's id, the types of the columns the operation writes (the columns of each row sent) and
     * one row with the adapter's job identifier and batch size.
     */
    private Result startBulk(Result request)
    {
        String[] tokens = SqlUtil.splitTokens(request.getMainString());
        String operation = tokens.length > 1 ? tokens[1].toUpperCase(Locale.ROOT) : "INSERT";
        String tableName = tokens[tokens.length - 1];
        String schemaName = null;
        int dot = tableName.lastIndexOf('.');
        if (dot > 0) {
            schemaName = tableName.substring(0, dot);
            tableName = tableName.substring(dot + 1);
        }
        if (schemaName == null) {
            schemaName = getCurrentSchema().name;
        }

        SchemaEntry entry = database.schemaManager.findObject(tableName, schemaName, 3);
        if (!(entry instanceof QueryDescriptor)) {
            throw SqlErrorFactory.buildError(5501, tableName);
        }
        MetaTable table = ((QueryDescriptor) entry).metaTable;

        int kind;
        switch (operation) {
        case "UPDATE":
            kind = com.ellefen.phoenix6_00_1327.api.io.RowBatch.UPDATE;
            break;
        case "DELETE":
            kind = com.ellefen.phoenix6_00_1327.api.io.RowBatch.DELETE;
            break;
        case "UPSERT":
            kind = com.ellefen.phoenix6_00_1327.api.io.RowBatch.UPSERT;
            break;
        default:
            kind = com.ellefen.phoenix6_00_1327.api.io.RowBatch.INSERT;
            break;
        }

        // The columns the operation writes, in table order: a delete sends the key, an insert the
        // columns that can be created, an update the key and the columns that can be updated.
        ArrayList<com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping> columns =
                new ArrayList<com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping>();
        for (com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping column : table.getColumns()) {
            boolean key = column.getOrdinal() >= 0;
            boolean creates = column.getInfo().isCreateable();
            boolean updates = key || column.getInfo().isUpdateable();
            if (kind == com.ellefen.phoenix6_00_1327.api.io.RowBatch.DELETE ? key
                    : kind == com.ellefen.phoenix6_00_1327.api.io.RowBatch.INSERT ? creates
                    : updates || (creates && kind == com.ellefen.phoenix6_00_1327.api.io.RowBatch.UPSERT)) {
                columns.add(column);
            }
        }
        com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping[] list =
                columns.toArray(new com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping[columns.size()]);

        AbstractAdapter adapter = getAdapter(table);
        com.ellefen.phoenix6_00_1327.api.io.BulkOperation job = adapter.createBulkJob(
                new com.ellefen.phoenix6_00_1327.api.io.BulkOperation.BulkInfo(table, list, null, null, kind, -1, true, 0));
        job.startJob();

        long id = statementIds.incrementAndGet();
        synchronized (bulkJobs) {
            bulkJobs.put(Long.valueOf(id), job);
        }

        com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor[] types =
                new com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor[list.length];
        for (int i = 0; i < list.length; i++) {
            types[i] = com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor.forSqlType(list[i].getSqlType());
        }

        Result reply = new Result(Result.BULK_START);
        reply.setStatementId(id);
        reply.metaData = ResultMetadata.newParameterMetaData(types);
        reply.navigator = new RowSetNavigator();
        reply.navigator.add(new Object[] { job.getIdentifier(), Integer.valueOf(job.getMaxBatchSize()) });
        reply.navigator.reset();
        return reply;
    }

    private com.ellefen.phoenix6_00_1327.api.io.BulkOperation findBulkJob(long id)
    {
        com.ellefen.phoenix6_00_1327.api.io.BulkOperation job;
        synchronized (bulkJobs) {
            job = bulkJobs.get(Long.valueOf(id));
        }
        if (job == null) {
            throw SqlErrorFactory.createErrorByCode(1252);
        }
        return job;
    }

    /**
     * Sends the request's rows to the job; the reply lists the rejected rows as (row number,
     * error code, message, SQL state).
     */
    private Result bulkData(Result request)
    {
        com.ellefen.phoenix6_00_1327.api.io.BulkOperation job = findBulkJob(request.getCursorId());
        RowSetNavigator rows = request.getNavigator();

        com.ellefen.phoenix6_00_1327.api.io.RowBatch batch = new com.ellefen.phoenix6_00_1327.api.io.RowBatch(
                job.info.operation, job.info.table, job.info.columns, null, null, rows.getSize());
        rows.reset();
        while (rows.next()) {
            // The batch takes values by the columns' table positions; a row sent holds the job's columns.
            Object[] values = new Object[job.info.table.getColumnCount()];
            for (int i = 0; i < job.info.columns.length; i++) {
                values[job.info.columns[i].getIndex()] = rows.getCurrent()[i];
            }
            batch.addValues(values);
        }
        job.addBatch(batch);

        ArrayList<com.ellefen.phoenix6_00_1327.api.io.RowError> errors =
                new ArrayList<com.ellefen.phoenix6_00_1327.api.io.RowError>();
        for (int i = 0; i < batch.getErrorCount(); i++) {
            errors.add(batch.getError(i));
        }
        return errorRows(errors, false);
    }

    /**
     * Ends the job (1 normally, 2 after a failure) and lists the rows it rejected; a failure after
     * the job's end was sent (the job no longer started) does not abort it again.
     */
    private Result endBulk(Result request)
    {
        com.ellefen.phoenix6_00_1327.api.io.BulkOperation job = findBulkJob(request.getCursorId());
        ArrayList<com.ellefen.phoenix6_00_1327.api.io.RowError> errors =
                new ArrayList<com.ellefen.phoenix6_00_1327.api.io.RowError>();
        if (request.getStatementType() != 2 || job.isStarted()) {
            job.endBulk(request.getStatementType(), errors);
        }
        return errorRows(errors, true);
    }

    /**
     * Rows of (row number, error code, message, SQL state); at the job's end the row number is
     * followed by the row within its batch, 0 as the adapter counts rows across the batches.
     */
    private static Result errorRows(ArrayList<com.ellefen.phoenix6_00_1327.api.io.RowError> errors, boolean atEnd)
    {
        Result reply = new Result(Result.DATA);
        reply.navigator = new RowSetNavigator();
        for (com.ellefen.phoenix6_00_1327.api.io.RowError e : errors) {
            Object[] row = { Integer.valueOf(e.getRowNumber()), Integer.valueOf(e.getErrorCode()), e.getMessage(),
                    e.getSqlState() };
            reply.navigator.add(atEnd ? new Object[] { row[0], Integer.valueOf(0), row[1], row[2], row[3] } : row);
        }
        reply.navigator.reset();
        return reply;
    }

    /**
     * Ends the session: its statements are dropped and its adapters closed.
     */
    void close()
    {
        if (closed) {
            return;
        }
        closed = true;

        synchronized (statements) {
            statements.clear();
        }

        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            try {
                adapters.getItem(i).close();
            } catch (PhoenixException e) {
                addError(e);
            }
        }

        TaskScheduler.unregister(this);
    }

    /**
     * Called once the session is bound to its transport.
     */
    public void start()
    {
        closed = false;
    }

    /**
     * A result taken from a block queue is sent as it is.
     */
    public Result prepareResult(Result result)
    {
        if (result.isData() && result.getNavigator() != null) {
            result.getNavigator().reset();
        }
        return result;
    }

    // ------------------------------------------------------------------ accessors

    public AbstractAdapter getAdapter(MetaTable table)
    {
        if (table == null) {
            return adapters.getItem(0);
        }
        AbstractAdapter adapter = adapters.findByTable(table);
        return adapter == null ? adapters.getItem(0) : adapter;
    }

    public AbstractAdapter getAdapter(String name)
    {
        AbstractAdapter adapter = name == null ? null : adapters.findByName(name);
        return adapter == null ? adapters.getItem(0) : adapter;
    }

    public RequestInfo getRequestInfo()
    {
        return requestInfo;
    }

    public com.ellefen.phoenix6_00_1327.sql.rights.AccessRights getGrantee()
    {
        return session.grantee;
    }

    public NameFactory.SchemaObject getCurrentSchema()
    {
        return defaultSchema;
    }

    /**
     * The user the session was opened for.
     */
    public String getUserName()
    {
        return user;
    }

    public int getMaxRows()
    {
        return maxRows;
    }

    public int getFetchBlockBytes()
    {
        return fetchBlockBytes;
    }

    public long getRowOffset()
    {
        return rowOffset;
    }

    public String getSql()
    {
        return currentSql;
    }

    public int getScale()
    {
        return intProperty("cloudscale", 0);
    }

    public GregorianCalendar getCalendar()
    {
        return gregorianCalendar;
    }

    public Calendar getClockCalendar()
    {
        return Calendar.getInstance();
    }

    /**
     * Seconds east of UTC of the session's time zone now.
     */
    public int getUtcOffset()
    {
        return calendar.getTimeZone().getOffset(System.currentTimeMillis()) / 1000;
    }

    public char[] getCharBuffer(int length)
    {
        return length <= charBuffer.length ? charBuffer : new char[length];
    }

    public CloudLogger getLogger()
    {
        return cloudLogger;
    }

    /**
     * Keeps an error for the client to collect with the next reply.
     */
    public void addError(PhoenixException error)
    {
        if (adapters != null) {
            adapters.queueError(error);
        } else {
            synchronized (errors) {
                errors.add(error);
            }
        }
    }

    // ------------------------------------------------------------------ session parts

    /**
     * The frame of the running statement and routine: dynamic parameters, routine arguments and
     * variables. A routine call pushes a new frame.
     */
    public static final class SessionContext
    {
        public Object[] dynamicArguments = new Object[0];
        public Object[] routineArguments = new Object[0];
        public Object[] routineVariables = new Object[0];

        private final ArrayDeque<Object[][]> frames = new ArrayDeque<Object[][]>();

        public void push()
        {
            frames.push(new Object[][] { dynamicArguments, routineArguments, routineVariables });
        }

        public void pop()
        {
            Object[][] frame = frames.pop();
            dynamicArguments = frame[0];
            routineArguments = frame[1];
            routineVariables = frame[2];
        }

        public ChangeNavigator newChangeNavigator()
        {
            return new ChangeNavigator();
        }

        public NameFactory.SchemaObject getCurrentSchema()
        {
            ConnectionContext context = current();
            return context == null ? null : context.getCurrentSchema();
        }
    }

    /**
     * Row state of the running query: the row count so far, the group rows being finished and
     * the block queue of a result sent in blocks.
     */
    public static final class SessionData
    {
        public int currentRow;
        public AsyncContext asyncFetch;

        private final ArrayDeque<RowSetNavigator> navigators = new ArrayDeque<RowSetNavigator>();

        public void pushNavigator(RowSetNavigator navigator)
        {
            navigators.push(navigator);
        }

        public void popNavigator(RowSetNavigator navigator)
        {
            navigators.remove(navigator);
        }

        /**
         * The current row of the innermost group navigator; just after a row is added, that row.
         */
        public Object[] getCurrentRow()
        {
            RowSetNavigator navigator = navigators.peek();
            if (navigator == null) {
                return null;
            }
            Object[] row = navigator.getCurrent();
            if (row == null && navigator.getSize() > 0) {
                row = navigator.getRow(navigator.getSize() - 1);
            }
            return row;
        }

        public void startRowProcessing()
        {
            currentRow = 1;
        }
    }

    /**
     * What a session owns besides its requests: its names, the roots of its temporary stores,
     * the running request and the user's rights.
     */
    public static final class SessionState
    {
        public final EngineDatabase database;
        public final NameFactory names;
        public final Storage storage = new Storage();
        public Object request;
        final com.ellefen.phoenix6_00_1327.sql.rights.AccessRights grantee =
                new com.ellefen.phoenix6_00_1327.sql.rights.AccessRights();

        SessionState(EngineDatabase database)
        {
            this.database = database;
            this.names = database.nameManager;
        }
    }

    public static final class Storage
    {
        private final AtomicLong roots = new AtomicLong();

        public long allocateRoot()
        {
            return roots.incrementAndGet();
        }
    }

    public static final class Persistence
    {
        public ResultCollector createCollector(ColumnSet table, boolean isTemporary)
        {
            return new ResultCollector(table);
        }
    }

    /**
     * The open navigators of the running query by cursor id; column references read the current
     * row of their range here.
     */
    public static final class NavigatorRegistry
    {
        private final HashMap<Integer, RowNavigator> open = new HashMap<Integer, RowNavigator>();

        public void register(RowNavigator navigator)
        {
            open.put(Integer.valueOf(navigator.getCursorId()), navigator);
        }

        public RowNavigator get(int cursorId)
        {
            return open.get(Integer.valueOf(cursorId));
        }

        public void remove(int cursorId)
        {
            open.remove(Integer.valueOf(cursorId));
        }
    }

    public static final class StatementContext
    {
        public AsyncContext asyncContext;
        public long rowsFetched;
    }

    public static final class StatementState
    {
        public Object statement;
        private final ObjectList conditions = new ObjectList();

        public ObjectList getConditions()
        {
            return conditions;
        }
    }

    /**
     * The adapters of the connection, by position.
     */
    public final class AdapterList
    {
        public AbstractAdapter getSession(int index)
        {
            return adapters.getItem(index);
        }
    }

    public static final class Runtime
    {
        public ObjectList[] frameSlots = new ObjectList[0];
    }

    /**
     * Stops the running statement when its thread is interrupted.
     */
    public static final class Monitor
    {
        public void checkInterrupt()
        {
            if (Thread.currentThread().isInterrupted()) {
                throw SqlErrorFactory.createErrorByCode(4500);
            }
        }
    }

    /**
     * Writes one log record: an event or message name with pairs, then log.
     */
    public static final class Tracer
    {
        private final CloudLogger logger;

        Tracer(CloudLogger logger)
        {
            this.logger = logger;
        }

        public Tracer event(String name)
        {
            logger.beginSection().withName(name);
            return this;
        }

        public Tracer message(String name)
        {
            return event(name);
        }

        public Tracer with(String key, Object value)
        {
            logger.withObject(key, value);
            return this;
        }

        public Tracer add(String key, Object value)
        {
            return with(key, value);
        }

        public void log(Level level, String where)
        {
            logger.log(level, where);
        }
    }

    public static final class SessionOptions
    {
        public boolean strictTypes;
    }

    public final class SessionInfo
    {
        public final MetadataProvider metadataProvider = new MetadataProvider();
    }

    /**
     * Whether the adapter keeps its own metadata state that follows the session's settings.
     */
    public final class MetadataProvider
    {
        public boolean supportsMetadata()
        {
            return adapters != null && adapters.size() > 0 && adapters.getItem(0).supportsBatchTransactions();
        }
    }

    /**
     * Limits the number of adapter calls that run at once for one purpose; acquire blocks while
     * limit calls hold a permit.
     */
    public static final class CallQueue
    {
        private final HashMap<Integer, Semaphore> limits = new HashMap<Integer, Semaphore>();

        public Object acquire(int limit, int permits)
        {
            if (limit <= 0) {
                return null;
            }
            Semaphore semaphore;
            synchronized (limits) {
                semaphore = limits.get(Integer.valueOf(limit));
                if (semaphore == null) {
                    semaphore = new Semaphore(limit);
                    limits.put(Integer.valueOf(limit), semaphore);
                }
            }
            semaphore.acquireUninterruptibly(permits);
            return new Object[] { semaphore, Integer.valueOf(permits) };
        }

        public void release(Object token)
        {
            if (token != null) {
                Object[] t = (Object[]) token;
                ((Semaphore) t[0]).release(((Integer) t[1]).intValue());
            }
        }
    }
}
