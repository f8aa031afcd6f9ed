/*
 * Implements the JDBC connection on top of a driver-specific implementation object. The
 * constructors set up messages, exceptions and warnings and attach the implementation. The
 * connection starts closed, so open() must run before any other call. Every statement handed out
 * is registered in a shared list so close() can close them first, and prepared statements may come
 * from a statement pool sized by MaxPooledStatements. Auto-commit, read-only, holdability and
 * isolation are tracked here, while savepoints, LOBs, arrays and structs are refused with SQLState
 * 0A000.
 */
package com.ellefen.jdbc.base6_00_000632;

import com.ellefen.jdbc.base.BaseConnectionInternal;
import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.io.PrintWriter;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverPropertyInfo;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The JDBC connection of the drivers. It keeps the JDBC state (auto-commit, read-only, warnings,
 * open statements) and hands the work to the driver's connection implementation in {@link #implConnection}.
 */
public class BaseConnection implements Connection, BaseConnectionInternal {

    /**
     * Shared by every connection of this class; each constructor takes the next value, so the
     * first connection gets the bulk context 'C1' and the second 'C2'.
     */
    private static final AtomicInteger CONNECTION_COUNT = new AtomicInteger();

    /** The connection implementation. */
    public BaseImplConnection implConnection;

    /** Directory relative configuration paths start from; null for the working directory. */
    public String defaultDirectory;

    /**
     * The constructor hands this same object to the implementation through attach, so the values
     * stored here, including the defaults open() adds, are what the implementation reads.
     */
    final BaseConnectionProperties props = new BaseConnectionProperties();
    final BaseExceptions exceptions;
    final BaseWarnings warnings;

    private final String driverName;
    private final BaseDriver driver;
    private final String bulkContext;
    private BaseLicense license;
    private PrintWriter logWriter;

    /** The URL the connection was made with. */
    String url;

    /**
     * Starts true, so checkOpen rejects every call with SQLState 08003 until open() succeeds;
     * released, by contrast, becomes true only at the end of close() and makes later closes return
     * at once.
     */
    private boolean closed = true;
    private boolean released;
    private boolean autoCommit = true;
    private boolean readOnly;
    private int holdability = ResultSet.HOLD_CURSORS_OVER_COMMIT;
    private int isolation = Connection.TRANSACTION_READ_COMMITTED;
    private int networkTimeout;
    /**
     * getTypeMap returns this map itself and setTypeMap stores the caller's map, so changes made
     * on either side are seen by both.
     */
    private Map<String, Class<?>> typeMap = new HashMap<String, Class<?>>();
    private final Properties clientInfo = new Properties();
    /**
     * Holds every statement handed to callers. It is guarded by its own monitor because statements
     * are added, removed and copied from different calls, and abort runs close() on the caller's
     * executor.
     */
    private final List<BaseStatement> statements = new ArrayList<BaseStatement>();
    /**
     * Null unless open() found MaxPooledStatements above 0; close() stops the pool and sets this
     * back to null.
     */
    BaseStatementPool statementPool;

    BaseConnection(BaseDriver driver, BaseImplConnection impl) {
        this(driver, driver.getName(), driver.getClass(), impl);
    }

    /**
     * @param driverClass the class the driver's messages and licence are looked up from
     */
    BaseConnection(BaseDriver driver, String driverName, Class<?> driverClass, BaseImplConnection impl) {
        this.driver = driver;
        this.driverName = driverName;
        // Every message is prefixed with the driver name in brackets, so a driver named Foo gives
        // '[Foo] '. findLocalMessages returns null when the driver class is null or has no
        // package.
        BaseMessages messages = new BaseMessages(findLocalMessages(driverClass, driverName), "[" + driverName + "] ");
        this.exceptions = new BaseExceptions(messages);
        this.warnings = new BaseWarnings(messages);
        this.bulkContext = "'C" + CONNECTION_COUNT.incrementAndGet() + "'";
        this.implConnection = impl;
        // A null implementation is accepted here, but open() and most other calls use
        // implConnection without a check, so it must be set before them.
        if (impl != null) {
            impl.attach(this, props);
        }
    }

    /**
     * The driver's own messages: class {@code <package>.<Name>LocalMessages} with the bundle
     * {@code <package>.<Name>Local}, beside the driver class.
     */
    private static BaseLocalMessages findLocalMessages(Class<?> driverClass, String name) {
        if (driverClass == null || driverClass.getPackage() == null) {
            return null;
        }
        // For a driver class in package p and the name Foo this yields p.Foo, so the class looked
        // up is p.FooLocalMessages and the bundle is p.FooLocal.
        String pkg = driverClass.getPackage().getName() + "." + name;
        BaseLocalMessages local;
        try {
            local = (BaseLocalMessages) Class.forName(pkg + "LocalMessages", true, driverClass.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            // A class that is missing, fails to load or construct, or is not a BaseLocalMessages
            // falls back to a plain BaseLocalMessages, so the bundle can still be attached.
            local = new BaseLocalMessages();
        }
        try {
            local.setResourceBundle(ResourceBundle.getBundle(pkg + "Local"));
        } catch (MissingResourceException e) {
            // messages of the driver's bundle fall back to the shared ones, if any
        }
        return local;
    }

    void setLogWriter(PrintWriter writer) {
        this.logWriter = writer;
    }

    void trace(String text) {
        if (logWriter != null) {
            // Each line is flushed at once, so the log shows the step even when the next call
            // hangs or fails.
            logWriter.println(text);
            logWriter.flush();
        }
    }

    /**
     * Seeds the property defaults, checks the user id and the licence, and opens the
     * implementation.
     */
    void open() throws SQLException {
        BaseDriverPropertyInfos infos = new BaseDriverPropertyInfos();
        implConnection.getImplPropertyInfo(infos);
        // Aliases are resolved first, so a value given under a short name moves to the full name
        // before the defaults below are applied and is not overwritten by them.
        for (Map.Entry<String, String> alias : infos.getAliases().entrySet()) {
            props.resolveAlias(alias.getKey(), alias.getValue());
        }
        for (int i = 0; i < infos.size(); i++) {
            DriverPropertyInfo info = infos.get(i);
            // A default fills only a property the caller left unset, and only when the default is
            // non-empty. User and Password are never defaulted, so credentials come only from what
            // the caller supplied.
            if (info.value != null && info.value.length() > 0 && props.get(info.name) == null
                    && !info.name.equalsIgnoreCase("User") && !info.name.equalsIgnoreCase("Password")) {
                props.setValue(info.name, info.value);
            }
        }
        // Checked before the licence and before implConnection.open(); fails with SQLState 28000
        // when the implementation needs a user and none, or an empty one, was given.
        if (implConnection.requiresUserId() && (props.getUser() == null || props.getUser().length == 0)) {
            throw exceptions.createException(6028, "28000");
        }
        String poolSize = props.get("MaxPooledStatements");
        int maxPooled = 0;
        // Parsed before anything is opened, so a value such as 'ten' fails with SQLState 08001 up
        // front. An absent or blank value leaves maxPooled at 0, which means no pooling.
        if (poolSize != null && poolSize.trim().length() > 0) {
            try {
                maxPooled = Integer.parseInt(poolSize.trim());
            } catch (NumberFormatException e) {
                throw exceptions.createException(6014, new String[] { "MaxPooledStatements" }, "08001");
            }
        }
        // Without a licence for the driver's class, the connection fails with 08001 before
        // implConnection.open() is called.
        license = BaseLicense.forDriver(driver.getClass());
        if (license == null) {
            throw exceptions.createException(6029, "08001");
        }
        license.check(this);
        trace("connect " + driverName);
        implConnection.open();
        // Marked open only after the implementation opened, so a failing implConnection.open()
        // leaves the connection closed.
        closed = false;
        // ReadOnly counts as true for true, yes or 1, ignoring case and surrounding blanks.
        readOnly = props.getBoolean("ReadOnly");
        if (maxPooled > 0) {
            // The field is set before start, so when start fails, close() finds the pool, stops
            // it, closes the implementation that was just opened, and the original exception is
            // rethrown.
            statementPool = new BaseStatementPool(this, maxPooled);
            try {
                statementPool.start(props.get("ImportStatementPool"), props.getBoolean("RegisterStatementPoolMonitorMBean"));
            } catch (SQLException e) {
                close();
                throw e;
            }
        }
    }

    /**
     * The monitor of the connection's statement pool, null when statements are not pooled
     * (MaxPooledStatements is 0).
     */
    public com.ellefen.jdbc.extensions.ExtStatementPoolMonitor getStatementPoolMonitor() {
        return statementPool;
    }

    public BaseExceptions getExceptions() {
        return exceptions;
    }

    public BaseExceptions getExceptionFactory() {
        return exceptions;
    }

    public BaseWarnings getWarningHandler() {
        return warnings;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * True when the licence of the driver is a trial licence (it counts no processors).
     */
    public boolean isTrial() {
        // Also true before open() or when no licence was found, since license is then null.
        return license == null || !license.doCPUCheck();
    }

    /**
     * End of the term licence in epoch milliseconds, 0 when the licence has no term.
     */
    public long getLicenseExpiration() {
        return (license != null && license.doLicenseTermCheck()) ? license.expiration : 0;
    }

    /**
     * A name of this connection, unique in the JVM, that bulk jobs are tagged with.
     */
    public String getBulkContext() {
        return bulkContext;
    }

    /**
     * "6.00.000632 (...)": the version of this layer followed by the implementation's
     * components.
     */
    String getDriverVersion() {
        // With the version 6.00.000632 of the comment above, the text after the last dot gives the
        // base '6.00.000632 (B000632)'. With an implementation, base is passed to it and its
        // result is appended to the version.
        String base = BaseDriver.VERSION + " (B" + BaseDriver.VERSION.substring(BaseDriver.VERSION.lastIndexOf('.') + 1) + ")";
        return (implConnection == null) ? base : BaseDriver.VERSION + implConnection.getComponentVersions(base);
    }

    void checkOpen() throws SQLException {
        if (closed) {
            throw exceptions.createException(6002, "08003");
        }
    }

    @Override
    public DDBulkLoad createBulkLoadObject() throws SQLException {
        checkOpen();
        return implConnection.createBulkLoadObject();
    }

    void removeStatement(BaseStatement statement) {
        synchronized (statements) {
            statements.remove(statement);
        }
    }

    private <T extends BaseStatement> T register(T statement) {
        synchronized (statements) {
            statements.add(statement);
        }
        trace("statement " + statement.getClass().getSimpleName());
        return statement;
    }

    private int checkType(int type, int concurrency) {
        // Any scrollable or updatable request is downgraded: a warning goes to the connection's
        // warnings, and the returned type is always forward-only.
        if (type != ResultSet.TYPE_FORWARD_ONLY || concurrency != ResultSet.CONCUR_READ_ONLY) {
            warnings.addWarning(6027, null);
        }
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public Statement createStatement() throws SQLException {
        return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
    }

    @Override
    public Statement createStatement(int type, int concurrency) throws SQLException {
        return createStatement(type, concurrency, holdability);
    }

    @Override
    public Statement createStatement(int type, int concurrency, int holdability) throws SQLException {
        checkOpen();
        checkType(type, concurrency);
        // The requested type, concurrency and holdability are not passed on; the implementation
        // always gets a forward-only, read-only statement.
        return register(new BaseStatement(this, implConnection.createImplStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)));
    }

    BaseImplStatement newImplStatement() throws SQLException {
        return implConnection.createImplStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    private BasePreparedStatement prepare(String sql, boolean keys, boolean call) throws SQLException {
        checkOpen();
        // The pool is asked first with the SQL and both flags. When there is no pool or it answers
        // null, a new statement is built on a fresh implementation statement.
        BasePreparedStatement ps = (statementPool == null) ? null : statementPool.take(sql, keys, call);
        if (ps == null) {
            ps = call ? new BaseCallableStatement(this, newImplStatement(), sql)
                    : new BasePreparedStatement(this, newImplStatement(), sql, keys);
        }
        // Pooled and new statements alike are registered, so closing the connection also closes
        // statements taken from the pool.
        return register(ps);
    }

    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return prepare(sql, false, false);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
        checkType(type, concurrency);
        return prepare(sql, false, false);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException {
        checkType(type, concurrency);
        return prepare(sql, false, false);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        // Only RETURN_GENERATED_KEYS asks for keys; NO_GENERATED_KEYS or any other value prepares
        // without them.
        return prepare(sql, autoGeneratedKeys == Statement.RETURN_GENERATED_KEYS, false);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        // Any non-empty column list just turns generated keys on; which columns were named is not
        // passed on.
        return prepare(sql, columnIndexes != null && columnIndexes.length > 0, false);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        return prepare(sql, columnNames != null && columnNames.length > 0, false);
    }

    @Override
    public CallableStatement prepareCall(String sql) throws SQLException {
        // When call is true a newly built statement is a BaseCallableStatement, which this cast
        // relies on.
        return (CallableStatement) prepare(sql, false, true);
    }

    @Override
    public CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException {
        checkType(type, concurrency);
        return (CallableStatement) prepare(sql, false, true);
    }

    @Override
    public CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException {
        checkType(type, concurrency);
        return (CallableStatement) prepare(sql, false, true);
    }

    @Override
    public String nativeSQL(String sql) throws SQLException {
        checkOpen();
        return implConnection.createEscapeTranslator().translate(sql);
    }

    @Override
    public void setAutoCommit(boolean on) throws SQLException {
        checkOpen();
        // Returns at once when the mode does not change, so the implementation is told only about
        // real switches. The flag changes only after the implementation call returns.
        if (on == autoCommit) {
            return;
        }
        if (on) {
            implConnection.stopManualTransactionMode();
        } else {
            implConnection.startManualTransactionMode();
        }
        autoCommit = on;
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        checkOpen();
        return autoCommit;
    }

    @Override
    public void commit() throws SQLException {
        checkOpen();
        // commit and rollback fail with SQLState 25000 in auto-commit mode instead of doing
        // nothing.
        if (autoCommit) {
            throw exceptions.createException(6021, "25000");
        }
        implConnection.commitTransaction();
    }

    @Override
    public void rollback() throws SQLException {
        checkOpen();
        if (autoCommit) {
            throw exceptions.createException(6021, "25000");
        }
        implConnection.rollbackTransaction();
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        throw new SQLFeatureNotSupportedException(exceptions.getMessages().getMessage(6008, new String[] { "rollback(Savepoint)" }, true));
    }

    /**
     * Closes the open statements, then the implementation.
     */
    @Override
    public void close() throws SQLException {
        if (released) {
            return;
        }
        List<BaseStatement> open;
        synchronized (statements) {
            // Copied under the lock and closed outside it, so the shared list is not iterated
            // while the statements are being closed.
            open = new ArrayList<BaseStatement>(statements);
        }
        SQLException first = null;
        for (BaseStatement s : open) {
            try {
                s.closeForConnection();
            } catch (SQLException e) {
                // Only the first failure is kept. Closing goes on for every statement, the pool
                // and the implementation, and the kept exception is thrown at the end.
                first = (first == null) ? e : first;
            }
        }
        if (statementPool != null) {
            statementPool.stop();
            statementPool = null;
        }
        closed = true;
        if (implConnection != null) {
            trace("close");
            // A failed close of the implementation may be tried again by another close.
            implConnection.close();
        }
        // Set only after implConnection.close() returns; if that call throws, released stays false
        // and the guard at the top lets a later close() run again.
        released = true;
        if (first != null) {
            throw first;
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        checkOpen();
        return new BaseDatabaseMetaData(this, implConnection.createImplDatabaseMetaData());
    }

    @Override
    public void setReadOnly(boolean on) throws SQLException {
        checkOpen();
        // The implementation is asked first; if it throws, the local flag keeps its old value.
        implConnection.setReadOnly(on);
        readOnly = on;
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        checkOpen();
        return readOnly;
    }

    /**
     * Catalogs cannot be changed; the request is ignored as JDBC allows.
     */
    @Override
    public void setCatalog(String catalog) throws SQLException {
        checkOpen();
    }

    @Override
    public String getCatalog() throws SQLException {
        checkOpen();
        return implConnection.getCatalog();
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        checkOpen();
        // Levels the engine cannot give fail as unsupported with SQLState 0A000, and a number that
        // is no JDBC level fails with HY024. getTransactionIsolation therefore only ever reports
        // read committed.
        switch (level) {
            case TRANSACTION_NONE:
            case TRANSACTION_REPEATABLE_READ:
            case TRANSACTION_SERIALIZABLE:
                throw unsupported("setTransactionIsolation(" + level + ")");
            case TRANSACTION_READ_UNCOMMITTED:
            case TRANSACTION_READ_COMMITTED:
                // Transactions run read committed, the one level the engine has; a lower level is raised to it.
                isolation = TRANSACTION_READ_COMMITTED;
                break;
            default:
                throw exceptions.createException(6022, new String[] { Integer.toString(level) }, "HY024");
        }
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        checkOpen();
        return isolation;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        checkOpen();
        return warnings.getWarnings();
    }

    @Override
    public void clearWarnings() throws SQLException {
        checkOpen();
        warnings.clear();
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        checkOpen();
        return typeMap;
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        checkOpen();
        typeMap = map;
    }

    @Override
    public void setHoldability(int holdability) throws SQLException {
        checkOpen();
        // Only the two JDBC holdability constants are accepted. The stored value is what
        // getHoldability reports and what the two shorter createStatement overloads pass on.
        if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT && holdability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
            throw exceptions.createException(6018, new String[] { Integer.toString(holdability) }, "HY024");
        }
        this.holdability = holdability;
    }

    @Override
    public int getHoldability() throws SQLException {
        checkOpen();
        return holdability;
    }

    SQLFeatureNotSupportedException unsupported(String method) {
        // Carries SQLState 0A000 and vendor code 6008, with the method name in the message.
        return new SQLFeatureNotSupportedException(exceptions.getMessages().getMessage(6008, new String[] { method }, true), "0A000", 6008);
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        throw unsupported("setSavepoint");
    }

    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        throw unsupported("setSavepoint");
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw unsupported("releaseSavepoint");
    }

    @Override
    public Clob createClob() throws SQLException {
        throw unsupported("createClob");
    }

    @Override
    public Blob createBlob() throws SQLException {
        throw unsupported("createBlob");
    }

    @Override
    public NClob createNClob() throws SQLException {
        throw unsupported("createNClob");
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        throw unsupported("createSQLXML");
    }

    @Override
    public boolean isValid(int timeout) throws SQLException {
        // Only a negative timeout is rejected. The answer comes from the local closed flag without
        // calling the implementation, so every call returns at once.
        if (timeout < 0) {
            throw exceptions.createException(6018, new String[] { Integer.toString(timeout) }, "HY024");
        }
        return !closed;
    }

    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // Client info works without an open connection; a null value removes the name.
        if (value == null) {
            clientInfo.remove(name);
        } else {
            clientInfo.setProperty(name, value);
        }
    }

    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        // Replaces rather than adds: the old entries are dropped even when properties is null.
        clientInfo.clear();
        if (properties != null) {
            clientInfo.putAll(properties);
        }
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        return clientInfo.getProperty(name);
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        // A copy, so changes made by the caller do not reach the connection's client info.
        Properties copy = new Properties();
        copy.putAll(clientInfo);
        return copy;
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw unsupported("createArrayOf");
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw unsupported("createStruct");
    }

    /**
     * The schema cannot be changed through the connection; the request is ignored as JDBC allows.
     */
    @Override
    public void setSchema(String schema) throws SQLException {
        checkOpen();
    }

    @Override
    public String getSchema() throws SQLException {
        checkOpen();
        return null;
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        if (executor == null) {
            throw exceptions.createException(6018, new String[] { "null" }, "HY024");
        }
        // close() runs on the executor, while closed is set right after scheduling, so isClosed
        // and checkOpen report the connection as closed before the task has run.
        executor.execute(() -> {
            try {
                close();
            } catch (SQLException e) {
                // the connection is closed as far as it can be
            }
        });
        closed = true;
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        checkOpen();
        // The executor is not used; the value is only stored and returned.
        networkTimeout = milliseconds;
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        checkOpen();
        return networkTimeout;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; any other interface fails with SQLState HY000.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw exceptions.createException(6018, new String[] { iface.getName() }, "HY000");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
