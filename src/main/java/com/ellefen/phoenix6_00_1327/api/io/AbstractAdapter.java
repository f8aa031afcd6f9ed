/*
 * Base class for data-source adapters. It holds the connection, metadata registry, wrapped logger
 * and error factory that subclasses build on, while subclasses supply the abstract open, query,
 * report, DDL and bulk-job operations. The default capability checks decline every pushdown except
 * aggregates, and the JDBC-style metadata calls throw until a subclass overrides them. executeBulk
 * splits a RowBatch into chunks, feeds them to a subclass-created BulkOperation, merges chunk and
 * job errors back into the batch, and copies returned values into the rows. Static helpers build
 * StAX factories after replacing the thread's context class loader with a ChainedClassLoader that
 * tries the context loader first and this class's loader second.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.Preconditions;
import com.ellefen.phoenix6_00_1327.api.core.CacheSpec;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.SqlStatement;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.navigator.ForwardNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.logging.Level;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

public abstract class AbstractAdapter
  implements WebServiceCallTracker
{
  static String footprint = "$Revision$";
  /**
   * System property read once by ensureClassLoaderWorkaround; when absent the workaround is on,
   * and only a value parsing as true keeps it on.
   */
  private static final String CLASSLOADER_WORKAROUND_PROP_NAME = "ELLEFEN.enableClassLoaderWorkaround";
  //A flag whether the class loader workaround is enabled;
  //-1 = undefined, 0 = disabled, 1 = enabled
  private static int classLoaderWorkaroundMode = -1;
  //We keep the last chained class loader that was generated
  private static ChainedClassLoader workaroundClassLoader = null;
  /**
   * Shared backing object: the row counter, transaction, error reporting and base logger all come
   * from here.
   */
  private final CloudAdapter connection;
  /**
   * Indexed by batch.type - 1, so type 1 logs as INSERT and type 4 as UPSERT; a type outside 1..4
   * makes the logging methods throw an index exception.
   */
  private static String[] operationNames = { "INSERT", "DELETE", "UPDATE", "UPSERT" };
  protected final DriverRegistry metadataProvider;
  /**
   * Null until setCurrentTarget is called; getMetadata returns it unchanged.
   */
  protected SchemaDatabase currentTarget;
  public final CloudLogger logger;
  protected boolean enabled = true;
  protected final ErrorFactory errorFactory;
  protected PropertyStore properties = null;
  protected final DriverBase context;
  
  /**
   * createError runs last, after connection, context, logger and metadataProvider are assigned, so
   * an override may read those; fields declared in the subclass are not yet initialized when it
   * runs.
   */
  public AbstractAdapter(DriverBase context, CloudAdapter connection, DriverRegistry metadataProvider)
  {
    this.connection = connection;
    this.context = context;
    logger = new CloudLogger(connection.getLogger());
    this.metadataProvider = metadataProvider;
    errorFactory = createError();
  }
  
  /**
   * Returns true when one more row would pass the limit, after reporting the error through
   * raiseError instead of throwing it. With limit 100 and count 100, 101 > 100 reports and returns
   * true; with count 99 it returns false.
   */
  public boolean checkRowLimit()
  {
    RowLimiter limits = connection.getCounter();
    // A chunk size of 1 skips the limit check entirely.
    if (limits.chunkSize == 1)
      return false;
    if (limits.count + 1 > limits.limit) {
      raiseError(ErrorFactory.createErrorByCode2(9088));
      return true;
    }
    return false;
  }
  
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  
  public boolean isEnabled() {
    return enabled;
  }
  
  public void setCurrentTarget(SchemaDatabase target) { currentTarget = target; }
  
  public SchemaDatabase getMetadata()
  {
    return currentTarget;
  }
  
  public RowLimiter getRowLimits() { return connection.getCounter(); }
  
  public ConnectionContext getSqlEngine()
  {
    return connection.getTransaction();
  }
  
  public CloudAdapter getConnection()
  {
    return connection;
  }
  
  /**
   * Hands the exception to the connection rather than throwing, so the caller keeps running unless
   * reportError throws.
   */
  public void raiseError(PhoenixException exception) {
    connection.reportError(exception);
  }
  
  /**
   * Default accepts every query; subclasses override to reject ones they cannot run.
   */
  public boolean validateQuery(NestedQuery query) throws PhoenixException {
    return true;
  }
  
  public abstract ErrorFactory createError();
  
  public abstract void open()
    throws PhoenixException;
  
  public abstract ConnectionFactory getCursorInfo();
  
  public abstract PropertyStore getProperties();
  
  public abstract PropertyStore getProperties2();
  
  public abstract long getTableRowCount(MetaTable table);
  
  public abstract void close()
    throws PhoenixException;
  
  public abstract RowReader executeReader(NestedQuery query, long limit, boolean flag)
    throws PhoenixException;
  
  public boolean isUpdatable()
  {
    return false;
  }
  
  public abstract String getNativeCommandText(NestedQuery query)
    throws PhoenixException;
  
  public abstract ResultCursor executeReport(Procedure procedure, Parameter[] parameters, Object[] values)
    throws PhoenixException;
  
  public abstract Procedure[] buildReportList()
    throws PhoenixException;
  
  public abstract void loadReportParameterInfo(Procedure procedure)
    throws PhoenixException;
  
  public abstract int changeRows(RowBatch batch)
    throws PhoenixException;
  
  public abstract int getBulkMaxBatchSize(int requestedSize);
  
  public abstract BulkOperation createBulkJob(BulkOperation.BulkInfo bulkInfo)
    throws PhoenixException;
  
  public abstract HashMap<String, Integer> createTable(AbstractColumnSet columnSet)
    throws PhoenixException;
  
  public abstract HashMap<String, Integer> dropTable(MetaTable table, boolean flag)
    throws PhoenixException;
  
  public abstract HashMap<String, Integer> alterAddColumn(MetaTable table, SchemaElement element, int position)
    throws PhoenixException;
  
  public abstract HashMap<String, Integer> alterDropColumn(ColumnMapping column)
    throws PhoenixException;
  
  public abstract HashMap<String, Integer> alterAddForeignKey(MetaTable table, ColumnMapping column, AbstractMetaTable referencedTable)
    throws PhoenixException;
  
  public abstract long getServerTime()
    throws PhoenixException;
  
  public abstract RowReader getCacheDeletedRows(MetaTable table, QueryExpression filter, long timestamp)
    throws PhoenixException;
  
  public abstract String getVersion();
  
  public abstract String getInstanceName();
  
  /**
   * The native DDL, update and query entry points throw by default, so only adapters that override
   * them accept native command text.
   */
  public Result executeNativeDdl(ConnectionContext context, QueryRequest request, String text)
  {
    throw ErrorFactory.createErrorWithArgs(5581, new Object[] { "NATIVE DDL" });
  }
  
  public Result executeNativeUpdate(ConnectionContext context, QueryRequest request, String text)
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result executeNativeQuery(ConnectionContext context, QueryRequest request, String text)
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public QueryRequest describeResult(SqlStatement statement)
  {
    return null;
  }
  
  /**
   * The pushdown checks return false by default, so the engine keeps filtering, grouping, joining
   * and ordering itself; canPushAggregate is the one that defaults to true.
   */
  public boolean canPushFilter(NestedQuery query, QueryExpression predicate)
  {
    return false;
  }
  
  public boolean canPushFilters(NestedQuery query, QueryExpression[] predicates)
  {
    return false;
  }
  
  public boolean canPushGroupBy(NestedQuery query, QueryExpression[] expressions)
  {
    return false;
  }
  
  public boolean canPushJoin(NestedQuery outer, QueryExpression[] conditions, QueryExpression filter)
  {
    return false;
  }
  
  public boolean canPushAggregate(NestedQuery query)
  {
    return true;
  }
  
  public boolean canPushOrderBy(NestedQuery query, ParseNode[] expressions)
  {
    return false;
  }
  
  /**
   * Throws rather than ignoring the call, so each subclass has to override it even when the source
   * cannot skip or limit.
   */
  public void pushSkipAndLimit(NestedQuery query, int skip, int limit)
  {
    throw new UnsupportedOperationException("This method must be implemented in the adapter layer, even if the data source does not support it --");
  }
  
  public boolean supportsParamBatchUpdate() { return false; }
  
  public boolean supportsParamBatchDelete() {
    return false;
  }
  
  /**
   * Logs count rows starting at batch.rows[offset], one section per row, with row numbers counted
   * from 1 relative to offset: offset 10, r 0 logs "Row#:1" for rows[10]. Nothing is built when
   * the level is not loggable.
   */
  public void logBatchRows(Level severity, RowBatch batch, int offset, int count) {
    if (!logger.isLoggable(severity))
      return;
    String operation = operationNames[(batch.type - 1)];
    for (int r = 0; r < count; r++) {
      logger.beginSection();
      Object[] row = batch.rows[(offset + r)];
      logger.withPair(operation, batch.table.getTableDef().getName());
      logger.withLabel(")-Row#:" + (r + 1));
      for (int c = 0; c < batch.columns.length; c++) {
        // For type 1 (INSERT) only columns whose index is found in sqlTypes are logged, and
        // binarySearch gives a correct answer only when sqlTypes is sorted ascending; other types
        // log every column.
        if ((batch.type != 1) || (Arrays.binarySearch(batch.sqlTypes, c) >= 0)) {
          ColumnMapping column = batch.columns[c];
          logger.withPair(column.getInfo().getName(), String.valueOf(row[c])).withChar(',');
        }
        
      }
      logger.endSection();
      logger.log(severity, "opChunk");
    }
  }
  
  /**
   * row is zero-based and logged plus one, so row 0 appears as "Row#:1" with the error's message,
   * SQLSTATE and error code.
   */
  protected void logBatchFailure(Level severity, RowBatch batch, int row, RowError error) {
    if (!logger.isLoggable(severity))
      return;
    String operation = operationNames[(batch.type - 1)];
    logger.beginSection()
      .withLabel(operation)
      .withObject("Row#:", Integer.valueOf(row + 1))
      .withPair("FAILED:", error.getMessage())
      .withPair(" SQLSTATE", error.getSqlState())
      .withObject("ERROR NO", Integer.valueOf(error.getErrorCode()))
      .endSection()
      .log(severity, "opFailure");
  }
  
  /**
   * Returns the count from endBulk(1, ...); row-level failures are not thrown but are added to
   * batch as RowError entries for the caller to inspect.
   */
  protected int executeBulk(RowBatch batch)
    throws PhoenixException
  {
    int result = 0;
    ArrayList batchErrors = new ArrayList();
    // sqlTypes is read here as column indexes into each row, the slots that returned values are
    // written back into.
    int[] returnColumns = batch.sqlTypes;
    // Passing -1 asks the subclass for its own maximum chunk size.
    RowBatch[] chunks = batch.split(getBulkMaxBatchSize(-1));
    // The return-values flag is true only for INSERT or UPSERT batches that name return columns;
    // the same test later decides whether row ids are copied back.
    BulkOperation.BulkInfo bulkInfo = new BulkOperation.BulkInfo(batch.table, batch.columns, batch.bindings, batch.whereColumn, batch.type, -1, (returnColumns.length > 0) && ((batch.type == 1) || (batch.type == 4)), 0);
    BulkOperation bulk = createBulkJob(bulkInfo);
    
    // startJob comes before the try, so the finally only ends a job that actually started.
    bulk.startJob();
    try {
      for (int i = 0; i < chunks.length; i++) {
        RowBatch thisChunk = chunks[i];
        bulk.addBatch(thisChunk);
        
        // When split returns the batch itself as a chunk, its errors already sit on batch, and
        // copying them would duplicate them.
        int chunkErrorCount = (thisChunk == batch) ? 0 : thisChunk.getErrorCount();
        for (int ec = 0; ec < chunkErrorCount; ec++) {
          RowError rError = thisChunk.getError(ec);
          
          // Errors from chunks after the first are wrapped with the chunk index i; first-chunk
          // errors are added unchanged.
          if (i > 0)
          {
              rError = new RowError(i, rError);
          }
          
          batch.addError(rError);
        }
        
      }
      
      result = bulk.endBulk(1, batchErrors);
    }
    finally {
    	// If addBatch or endBulk(1, ...) throws, or the job is still open afterwards, it is ended
    	// with mode 2 so it does not stay open; the exception still propagates.
    	if (bulk.isStarted()) {
    		bulk.endBulk(2, batchErrors);
    	}
    }
    
    // Job-level failures collected by endBulk are appended after the per-chunk errors.
    int batchFailureCount = batchErrors.size();
    for (int df = 0; df < batchFailureCount; df++) {
      RowError batchFailure = (RowError)batchErrors.get(df);
      batch.addError(batchFailure);
    }
    
    if ((returnColumns.length > 0) && ((batch.type == 1) || (batch.type == 4)))
    {
      Object[] returned = bulk.getRowIds();
      
      // The bulk job must return exactly one entry per input row; a null entry leaves that row
      // unchanged.
      Preconditions.check(returned.length == batch.rows.length);
      for (int i = 0; i < returned.length; i++) {
        Object[] rowDest = batch.rows[i];
        Object[] rowSrc = (Object[])returned[i];
        if (rowSrc == null)
          continue;
        for (int sc = 0; sc < returnColumns.length; sc++)
        {
          // Entry sc of the returned row goes to column returnColumns[sc]: with returnColumns {0}
          // and returned[i] {42}, rows[i][0] becomes 42.
          rowDest[returnColumns[sc]] = rowSrc[sc];
        }
      }
    }
    return result;
  }
  
  public CloudLogger getLogger()
  {
    return logger;
  }
  
  /**
   * No-op by default, like the transaction methods below; adapters without a database concept need
   * not override it.
   */
  public void setDatabaseName(String name) throws PhoenixException
  {
  }
  
  /**
   * Zero passes; any negative value throws instead of being clamped.
   */
  public int checkNonNegative(int iVal) throws PhoenixException {
    if (iVal < 0) throw ErrorFactory.createErrorByCode2(9093);
    return iVal;
  }
  
  public ErrorFactory getErrorFactory()
  {
    return errorFactory;
  }
  
  /**
   * Each metadata lookup below throws the same error unless a subclass overrides it.
   */
  public Result getTypeInfo() throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getCatalogs()
    throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getTableTypes()
    throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
    throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
    throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getPrimaryKeys(String catalog, String schema, String table) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getImportedKeys(String catalog, String schema, String table) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getSchemas(String catalog, String schemaPattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getExportedKeys(String catalog, String schema, String table) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public Result getVersionColumns(String catalog, String schema, String table) throws SQLException
  {
    throw ErrorFactory.createErrorByCode2(9956);
  }
  
  public QueryRequest findTable(String name)
  {
    return null;
  }
  
  public void setAutoCommit(boolean autocommit)
  {
  }
  
  public void rollback()
  {
  }
  
  public void commit()
  {
  }
  
  public boolean supportsBatchTransactions()
  {
    return false;
  }
  
  public String getDefaultSchema()
  {
    return null;
  }
  
  /**
   * Unlike the metadata calls, this returns an error Result instead of throwing, so the caller
   * receives the failure as a value.
   */
  public Result executeNavigatorQuery(ConnectionContext connection, QueryRequest expression, ForwardNavigator navigator)
  {
    return Result.fromError(SqlErrorFactory.createErrorByCode(201));
  }
  
  /**
   * Instantiate an XMLInputFactory after applying the class loader workaround.
   * DTD support and external entities are disabled.
   */
  public static XMLInputFactory createXmlInputFactory()
  {
    //HACK to overcome class loading issues in some environments
    ensureClassLoaderWorkaround();
    // The workaround must run first so that this factory lookup sees the chained context class
    // loader.
    XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
    //Protect against XXE injection
    xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    return xmlInputFactory;
  }
  
  /**
   * Instantiate an XMLOutputFactory with the correct ClassLoader.
   */
  public static XMLOutputFactory createXmlOutputFactory()
  {
    //HACK to overcome class loading issues in some environments
    ensureClassLoaderWorkaround();
    // Same ordering as the input factory: the context loader is swapped before the lookup.
    return XMLOutputFactory.newInstance();
  }
  
  /**
   * Instantiate an XMLEventFactory with the correct ClassLoader.
   */
  public static XMLEventFactory createXmlEventFactory()
  {
    //HACK to overcome class loading issues in some environments
    ensureClassLoaderWorkaround();
    return XMLEventFactory.newInstance();
  }
  
  /**
   * Unless disabled by the system property, replaces the context class loader
   * of the current thread with a chained class loader, so that classes and
   * resources are either picked up from the context class loader or from the
   * class loader of this class.
   */
  public static void ensureClassLoaderWorkaround()
  {
    // The property is read lazily on first use and cached in the static field, so changing it
    // later has no effect.
    if (classLoaderWorkaroundMode == -1)
    {
      classLoaderWorkaroundMode = getBooleanSystemProperty(CLASSLOADER_WORKAROUND_PROP_NAME, true) ? 1 : 0;
    }
    if (classLoaderWorkaroundMode == 1)
    {
      try
      {
        Thread currentThread = Thread.currentThread();
        ClassLoader contextClassLoader = currentThread.getContextClassLoader();
        // Nothing changes when the thread already uses the cached chained loader or this class's
        // own loader, since the chain would add nothing.
        if ((contextClassLoader != workaroundClassLoader) && (contextClassLoader != AbstractAdapter.class.getClassLoader()))
        {
          // The cached loader is reused only when it was built over this same context loader;
          // otherwise a new one is built and replaces the cache.
          ChainedClassLoader chainedLoader = workaroundClassLoader;
          //no previous chained class loader, or previous one was generated from a different primary classloader
          if ((chainedLoader == null) || (chainedLoader.getPrimaryLoader() != contextClassLoader))
          {
            //check whether this workaround was already applied
            if (contextClassLoader.getClass().getName().equals(ChainedClassLoader.class.getName()))
            {
              //if so, we take the primary loader of the existing class loader
              contextClassLoader = (ClassLoader)contextClassLoader.getClass().getMethod("getPrimaryLoader").invoke(contextClassLoader);
            }
            //create the new chained class loader
            chainedLoader = new ChainedClassLoader(contextClassLoader, AbstractAdapter.class.getClassLoader());
            // Only the most recently created chain is cached, so threads with different context
            // loaders build new chains in turn.
            workaroundClassLoader = chainedLoader;
          }
          //now set the chained class loader as context class loader
          currentThread.setContextClassLoader(chainedLoader);
        }
      }
      catch (Throwable t)
      {
        //ignore any failure during class loading
      }
    }
  }
  
  /**
   * Reads the property inside doPrivileged so a security manager can grant the read to this code
   * alone. A missing property yields defaultVal; any other value goes through
   * Boolean.parseBoolean, so "TRUE" gives true while "yes" or "1" give false.
   */
  static boolean getBooleanSystemProperty(final String name, final boolean defaultVal)
  {
    return ((Boolean)AccessController.doPrivileged(new PrivilegedAction()
    {
      public Boolean run()
      {
        String val = System.getProperty(name);
        if (val == null)
        {
          return Boolean.valueOf(defaultVal);
        }
        return Boolean.valueOf(Boolean.parseBoolean(val));
      }
    })).booleanValue();
  }
  
  /**
   * A requested mode of 0 defers to the cache spec's effective mode; any other value, even
   * negative, is returned unchanged.
   */
  public int getActualRefreshMode(int requestedMode, CacheSpec cacheSpec)
  {
    if (requestedMode == 0)
    {
      return cacheSpec.effectiveRefreshMode();
    }
    return requestedMode;
  }
  
  /**
   * Class loader that asks primaryLoader first and fallbackLoader second. Lookups do not merge
   * results: the first loader with an answer wins, and any Throwable from the primary is swallowed
   * before the fallback is tried.
   */
  public static class ChainedClassLoader
    extends ClassLoader
  {
    /**
     * Kept so ensureClassLoaderWorkaround can unwrap an existing chain and avoid nesting chains
     * inside chains.
     */
    private final ClassLoader primaryLoader;
    private final ClassLoader fallbackLoader;
    
    public ChainedClassLoader(ClassLoader primaryLoader, ClassLoader fallbackLoader)
    {
      this.primaryLoader = primaryLoader;
      this.fallbackLoader = fallbackLoader;
    }
    
    /**
     * The assertion-status methods forward to both loaders so either one loading a class sees the
     * same settings.
     */
    @Override
    public synchronized void clearAssertionStatus()
    {
      this.primaryLoader.clearAssertionStatus();
      this.fallbackLoader.clearAssertionStatus();
    }
    
    @Override
    public URL getResource(String name)
    {
      URL result = null;
      try
      {
        result = this.primaryLoader.getResource(name);
        if (result != null)
        {
          return result;
        }
      }
      catch (Throwable t) {}
      // Reached when the primary returns null or throws; a null from the fallback is returned as
      // is.
      return this.fallbackLoader.getResource(name);
    }
    
    @Override
    public InputStream getResourceAsStream(String name)
    {
      InputStream result = null;
      try
      {
        result = this.primaryLoader.getResourceAsStream(name);
        if (result != null)
        {
          return result;
        }
      }
      catch (Throwable t) {}
      return this.fallbackLoader.getResourceAsStream(name);
    }
    
    @Override
    public Enumeration<URL> getResources(String name)
      throws IOException
    {
      Enumeration<URL> result = null;
      try
      {
        result = this.primaryLoader.getResources(name);
        // An empty enumeration from the primary also falls through, so the fallback's resources
        // are returned only when the primary has none.
        if ((result != null) && (result.hasMoreElements()))
        {
          return result;
        }
      }
      catch (Throwable t) {}
      return this.fallbackLoader.getResources(name);
    }
    
    /**
     * Overrides the one-argument form and asks the two loaders directly, so this loader's own
     * parent is never consulted for classes requested through it.
     */
    @Override
    public Class<?> loadClass(String name)
      throws ClassNotFoundException
    {
      Class<?> result = null;
      try
      {
        result = this.primaryLoader.loadClass(name);
        if (result != null)
        {
          return result;
        }
      }
      catch (Throwable t) {}
      // A ClassNotFoundException here comes from the fallback only; the primary's failure has
      // already been discarded.
      return this.fallbackLoader.loadClass(name);
    }
    
    @Override
    public synchronized void setClassAssertionStatus(String className, boolean enabled)
    {
      this.primaryLoader.setClassAssertionStatus(className, enabled);
      this.fallbackLoader.setClassAssertionStatus(className, enabled);
    }
    
    @Override
    public synchronized void setDefaultAssertionStatus(boolean enabled)
    {
      this.primaryLoader.setDefaultAssertionStatus(enabled);
      this.fallbackLoader.setDefaultAssertionStatus(enabled);
    }
    
    @Override
    public synchronized void setPackageAssertionStatus(String packageName, boolean enabled)
    {
      this.primaryLoader.setPackageAssertionStatus(packageName, enabled);
      this.fallbackLoader.setPackageAssertionStatus(packageName, enabled);
    }
    
    /**
     * Also called through reflection by ensureClassLoaderWorkaround, so it must stay public with
     * no arguments.
     */
    public ClassLoader getPrimaryLoader()
    {
      return this.primaryLoader;
    }
  }
}
