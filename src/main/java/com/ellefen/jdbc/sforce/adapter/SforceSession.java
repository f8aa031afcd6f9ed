/*
 * Adapts a generic SQL engine session to Salesforce. It turns NestedQuery descriptors into SOQL,
 * picks a reader for each query (retrieve by Id, IN-clause reader, SOAP query cursor or Bulk API
 * job), and sends inserts, updates, upserts and deletes either in SOAP calls of up to 200 rows or
 * as bulk jobs. It also drives metadata API calls that create, change and delete schema and grant
 * field access, and it lists and runs analytics reports. Nearly every remote call holds the lock
 * on activeRequest and loops through handleRetry or attemptFailover, which reopen the request
 * after a connection failure or retry timeouts. The skipCount, limitCount and pkChunkingEnabled
 * fields are shared between buildSoql and executeReader, so the SOQL must be built before the bulk
 * decision reads pkChunkingEnabled.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.http.client.methods.HttpGet;
import com.ellefen.phoenix6_00_1327.api.AbstractSession;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.Preconditions;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CacheSpec;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.io.BulkOperation;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.ellefen.phoenix6_00_1327.api.io.RowLimiter;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnBinding;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnBindingMap;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.ColumnExpression;
import com.ellefen.phoenix6_00_1327.api.query.CompositeExpression;
import com.ellefen.phoenix6_00_1327.api.query.FlaggedColumn;
import com.ellefen.phoenix6_00_1327.api.query.GroupNode;
import com.ellefen.phoenix6_00_1327.api.query.InExpression;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.query.TableReference;
import com.ellefen.phoenix6_00_1327.sql.OrderByItem;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.Profile;
import com.sforce.soap._2006._04.metadata.ProfileFieldLevelSecurity;
import com.sforce.soap._2006._04.metadata.ProfileUserPermission;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DeletedRecord;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeGlobalSObjectResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UpsertResult;
import com.sforce.soap.partner.sobject.SObject;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Types;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * SforceSession implements commands used during metadata discovery and command preparation and execution.
 * Since it inherits from Session, we must implement close.
 */
public class SforceSession extends RestSession {

  private static String footprint = "$Revision$";
  /**
   * Built lazily by getDateFormat in the client's locale with the short style, then kept for the
   * life of the session.
   */
  private DateFormat dateFormat;
  /**
   * Built once by getDocumentBuilder; buildSObjects uses it to create a fresh DOM document for
   * each batch of rows it converts.
   */
  private DocumentBuilder documentBuilder;
  /**
   * Set by buildReportList by comparing the client's locale with en_US. When true,
   * addColumnsFromJson gives report columns real types and the report runners call
   * applyColumnTypes. When false, every report column keeps native type 22, the same id
   * applyColumnTypes pairs with VARCHAR.
   */
  private Boolean englishLocale = true;
  /**
   * Reset to true at the start of every executeReader. buildSoql clears it when it writes an ORDER
   * BY or a LIMIT, and executeReader clears it when EnablePKChunking is off or the row count is no
   * larger than PKChunkSize. The bulk path reads it through isPkChunkingEnabled.
   */
  private boolean pkChunkingEnabled;
  /**
   * Read from MaxSOQLLength. executeReader throws the SOQL-too-long error and validateQuery
   * returns false when the generated text is longer than this.
   */
  final int maxSoqlLength;
  /**
   * Starts from the property's default value in the constructor and is replaced by the configured
   * value in open. A value of 0 makes queries run through queryAll, keeps classifyQuery from
   * choosing the retrieve reader, and makes getActualRefreshMode return 4.
   */
  private int deletedRowsBehavior;
  /**
   * Rows sent per SOAP call by changeRows; reportBatchCount uses the same size to predict the
   * number of calls. For example, 450 rows go out as calls of 200, 200 and 50.
   */
  static final int MAX_BATCH_SIZE = 200;
  /**
   * Set by pushSkipAndLimit or by the setters, and kept on the session until they are set again,
   * so every later buildSoql and executeReader reads them. Their sum becomes the SOQL LIMIT and is
   * also checked against BulkFetchThreshold.
   */
  public int skipCount;
  public int limitCount;

  /**
   * The session's error factory cast to SForceErrorMapper, which gives access to row errors, retry
   * warnings, metadata errors and the SOQL-too-long error. The cast holds as long as createError
   * returns an SForceErrorMapper.
   */
  final SForceErrorMapper errorFactory2 = (SForceErrorMapper) getErrorFactory();

  /**
   * These codes serve as RowBatch.type in changeRows and as the BulkInfo operation in
   * createBulkJob and getBulkMaxBatchSize. classifyQuery reuses them to name the reader that
   * executeReader should build.
   */
  private static final int OP_NONE = 0;
  private static final int OP_INSERT = 1;
  private static final int OP_DELETE = 2;
  private static final int OP_UPDATE = 3;
  private static final int OP_UPSERT = 4;
  private static final int OP_QUERY = 5;

  /**
   * Names of the test procedures that buildReportList appends when EnableTestProcs is true;
   * runTestProcedure dispatches on them by exact string match.
   */
  private static final String TEST_METADATA_API_PROC = "TESTMETADATAAPI";
  private static final String DROP_TABLE_PROC = "DROPTABLE";
  private static final String EMPTY_RECYCLE_BIN_PROC = "EMPTYRECYLEBIN";
  private static final String GET_ROW_COUNT_PROC = "GETROWCOUNT";
  private static final String GET_TABLE_NATIVE_DDL_PROC = "GETTABLENATIVEDDL";
  private static final String GET_TABLE_ANSI_DDL_PROC = "GETTABLEANSIDDL";
  private static final String GET_ALL_TABLE_ANSI_DDL_PROC = "GETALLTABLEANSIDDL";
  private static final String DESCRIBE_OBJECT_PROC = "DESCRIBEOBJECT";
  private static final String CONVERT_LEAD_PROC = "CONVERTLEAD";
  private static final String GET_UPDATED_ROWS_PROC = "GETUPDATEDROWS";
  private static final String GET_DELETED_PROC = "GETDELETED";
  private static final String SLEEP_PROC = "SLEEP";
  private static final int TABLE_NAME_LENGTH = 12;

  /**
   * Compared with the string form of the client's locale to set englishLocale.
   */
  private static final String DEFAULT_LOCALE = "en_US";

  /**
   * Folder name used for reports whose owner is the organization rather than a folder.
   */
  private static final String UNFILED_PUBLIC_FOLDER = "Unfiled Public Reports";

  /**
   * Reads the property metadata's default for DeletedRowsBehavior so the field has a value before
   * open replaces it with the configured setting.
   */
  SforceSession(DriverBase driver, CloudAdapter adapter, PropertyStore props, PropertyStore props2, DriverRegistry context) {
    super(driver, adapter, props, props2, context);
    maxSoqlLength = props.getInteger("MaxSOQLLength");
    pkChunkingEnabled = true;
    deletedRowsBehavior = ((Short) props2.getMetadata().getProperty("DeletedRowsBehavior").getDefaultValue()).shortValue();
  }

  /**
   * activeRequest is the base class's current request and is cast here, so every helper that calls
   * getClient assumes the request was built as an SfWebServiceSession. It is null before a request
   * is open, which is why executeReader and others test activeRequest and throw error 9506 first.
   */
  public SfWebServiceSession getClient() {
    return (SfWebServiceSession) activeRequest;
  }

  /**
   * Builds the SForceErrorMapper that errorFactory2 casts to, logging through this session's
   * logger.
   */
  @Override
  public ErrorFactory createError() {
    return new SForceErrorMapper(getLogger());
  }

  /*
   * Open the session: read the deleted rows behavior
   */
  @Override
  public void open() throws PhoenixException
  {
    // The configured value replaces the constructor's default; open does nothing else.
    deletedRowsBehavior = getProperties2().getInteger("DeletedRowsBehavior");
  }

  /*
   * Close sessions
   */
  @Override
  public void close()
  {
  }

  /**
   * The returned constant picks the reader that executeReader builds; here it is not a DML
   * operation. OP_NONE sends the query down the general SOQL or bulk path. Any change count, an
   * ignored predicate, a pushed ORDER BY (the IN readers write none), a child query or a parent
   * reference always gives OP_NONE. A composite
   * predicate gives OP_UPDATE and a group wrapping an IN gives OP_UPSERT; both are read through
   * the IN-clause reader. A bare IN gives OP_INSERT, the retrieve-by-Id reader, only when deleted
   * rows are not wanted, the IN column has an ordinal of 0 or more and the object is retrievable.
   * Otherwise it gives OP_DELETE, which also means the IN-clause reader.
   */
  private int classifyQuery(NestedQuery query, long changeCount, boolean ignorePredicate)
  {
    if (changeCount != 0 || ignorePredicate || query.getResultState() != null) {
      return OP_NONE;
    }
    if (query.childCount() != 0 || query.getReferenceCount() != 0) {
      return OP_NONE;
    }
    QueryExpression pred = query.getPredicate();
    if (pred == null) {
      return OP_NONE;
    }
    // 28: composite expression
    if (pred.getKind() == 28) {
      return OP_UPDATE;
    }
    // 30: IN expression, 20: group
    if (pred.getKind() != 30) {
      if (pred.getKind() != 20 || ((GroupNode) pred).getChild().getKind() != 30) {
        return OP_NONE;
      }
      return OP_UPSERT;
    }
    //
    // Make sure we are querying against a Sforce column that gives us the Id of the object
    // and that we have not filtered out deleted rows.
    //
    InExpression inPredicate = (InExpression) pred;
    ColumnMapping col = ((ColumnExpression) inPredicate.getChild()).getColumn();
    if (query.readOnly || deletedRowsBehavior == 0) {
      return OP_DELETE;
    }
    if (col.getOrdinal() >= 0 && ((SforceObject)query.getMetadata().getTableDef()).isRetrievable()) {
      return OP_INSERT;
    }
    return OP_DELETE;
  }

  /*
   * Return the number of rows in a table
   */
  @Override
  public long getTableRowCount(MetaTable table)
  {
    SforceObject obj = (SforceObject) table.getTableDef();
    StringBuilder sb = new StringBuilder();
    sb.append("SELECT COUNT() FROM ");
    sb.append(obj.getName());
    // A COUNT() query returns no records, only a size, so the count is read from getSize.
    return querySObjects(sb.toString(), deletedRowsBehavior == 0).getSize();
  }

  /**
   * executeReader sets this back to true on every call, so a value set through
   * setPkChunkingEnabled lasts only until the next query begins.
   */
  public boolean isPkChunkingEnabled(){
    return pkChunkingEnabled;
  }

  public void setPkChunkingEnabled(boolean isPkChunkingEnabled){
    this.pkChunkingEnabled = isPkChunkingEnabled;
  }

  /**
   * Execute query and return result rows.
   *
   * @param query  query descriptor
   * @param changeCount   return rows with this or higher change count.  This usually comes from a cached query or cached table.
   * @param ignorePredicate The predicate as given has already been incorporated into query.  Therefore, it should be ignored
   *                during query execution
   * @return reader for results
   * @exception PhoenixException any error
   */
  @Override
  public RowReader executeReader(NestedQuery query, long changeCount, boolean ignorePredicate) throws PhoenixException
  {
    // Each query decides chunking afresh. getNativeCommandText on the next lines calls buildSoql,
    // which may clear the flag for an ORDER BY or a small LIMIT.
    this.pkChunkingEnabled = true;
    if (activeRequest == null) {
      throw errorFactory2.createError(null, 9506);
    }

    // Built before classification even though the IN readers never use it; only the bulk path
    // sends this text, and building it has the pkChunkingEnabled side effect described above.
    String soql = getNativeCommandText(query);
    int queryType = classifyQuery(query, changeCount, ignorePredicate);
    if (queryType != OP_NONE) {
      QueryExpression pred = query.getPredicate();
      // singleIn and inPred decide whether a special reader can be used. For a composite
      // predicate, the first IN operand is taken and a second one clears singleIn. Example: "A IN
      // (1,2) AND B IN (3)" gives singleIn false, and a composite without any IN leaves inPred
      // null; both fall through to the SOAP or bulk path below.
      boolean singleIn = true;
      InExpression inPred = null;
      if (queryType == OP_UPDATE) {
        CompositeExpression comp = (CompositeExpression) pred;
        for (int i = 0; i < comp.getOperandCount(); i++) {
          if (comp.getOperand(i).getKind() == 30) {
            if (inPred == null) {
              inPred = (InExpression) comp.getOperand(i);
            } else {
              singleIn = false;
            }
          }
        }
      } else if (queryType == OP_UPSERT) {
        inPred = (InExpression) ((GroupNode) pred).getChild();
      } else {
        inPred = (InExpression) pred;
      }
      if (inPred != null && singleIn) {
        ColumnMapping col = ((ColumnExpression) inPred.getChild()).getColumn();
        // Evaluates the IN list into values of the column's engine type; both readers take these
        // values instead of the predicate text.
        Object[] vals = inPred.evaluateValues(this, col.getInfo().getHsqlType());
        if (queryType == OP_INSERT) {
          if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "Querying results using Retrive Reader");
          }
          // The retrieve reader treats the values as record Ids and fetches those records directly
          // rather than running SOQL.
          SObjectResultReader retval = new SObjectResultReader(this, query);
          retval.setInputValues(vals);
          return retval;
        } else {
          if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "Querying results using InClause Reader");
          }
          // The IN-clause reader builds its own SOQL around the values.
          SforceQueryReader sQReader = new SforceQueryReader(this, query);
          sQReader.buildQuery(vals);
          return sQReader;
        }
      }
    }

    boolean isEnableBulkFetch = getProperties().getBoolean("EnableBulkFetch");
    if (logger.isLoggable(Level.FINE)) {
      logger.log(Level.FINE, "Enable bulk fetch = " + isEnableBulkFetch);
    }
    boolean canBulkFetch = canDoBulk(query);
    // Skip and limit are summed because buildSoql writes no offset, only a LIMIT of both. Example:
    // skip 10 and limit 20 give 30, and with a BulkFetchThreshold of 1000 the query goes through
    // SOAP. A sum of 0 means no limit was pushed and leaves bulk allowed.
    int rowScrollCount = this.skipCount + this.limitCount;
    if(canBulkFetch && rowScrollCount > 0 && rowScrollCount < getProperties().getInteger("BulkFetchThreshold")){
      //few rows requested: fetch through SOAP and not the Bulk API.
      canBulkFetch = false;
    }
    if (isEnableBulkFetch && canBulkFetch) {
      // The count query reuses the generated text from its first " FROM " and stops before any "
      // ORDER BY ", which also drops a LIMIT written after it. Example: "SELECT Id,Name FROM
      // Account WHERE X = 1 ORDER BY Name ASC LIMIT 50" gives " SELECT COUNT()  FROM Account WHERE
      // X = 1". The first " FROM " is the outer one because canDoBulk already excluded child
      // subqueries.
      StringBuilder countSoql = new StringBuilder(" SELECT COUNT() ");
      int orderByIndex = soql.indexOf(" ORDER BY ");
      if (orderByIndex == -1) {
        countSoql.append(soql.substring(soql.indexOf(" FROM ")));
      } else {
        countSoql.append(soql.substring(soql.indexOf(" FROM "), orderByIndex));
      }
      QueryResult qresult = querySObjects(countSoql.toString(), (deletedRowsBehavior == 0));
      if (logger.isLoggable(Level.FINE)) {
        logger.withPair("SOQL generated", countSoql.toString());
        logger.withObject("rows returned", Integer.valueOf(qresult.getSize()));
        logger.log(Level.FINE, "Determining Bulk or SOAP path:");
      }
      // Only counts above BulkFetchThreshold go to the Bulk API; smaller results fall through to
      // the SOAP cursor. Example: with a threshold of 5000, a count of 12000 goes bulk and a count
      // of 3000 does not.
      if (qresult.getSize() > getProperties().getInteger("BulkFetchThreshold")) {
        //If PK chunking was already turned off, leave it off, else disable it when it is not wanted
        if(pkChunkingEnabled && (!getProperties().isTrue("EnablePKChunking") || qresult.getSize() <= getProperties().getInteger("PKChunkSize"))){
          this.pkChunkingEnabled = false; //no need for pk chunking if the resultset is small.
        }
        if (logger.isLoggable(Level.FINE)) {
          logger.log(Level.FINE, "Choosing bulk with PkChunking = " + this.pkChunkingEnabled);
        }
        // The bulk job runs the text from getNativeCommandText, which buildSoql produced with a
        // change count of 0 and the predicate included.
        return createBulkQueryCursor(query, soql);
      }
    }
    logger.log(Level.FINE, "Querying result using SOAP");
    // This rebuild passes the caller's changeCount and ignorePredicate, so the LastModifiedDate
    // filter and predicate suppression are part of the SOQL sent here.
    ColumnIndexes cols = buildSoql(query, changeCount, ignorePredicate, false);
    String soql2 = cols.entityName;
    if (soql2.length() > maxSoqlLength) {
      if (logger.isLoggable(Level.FINER)) {
        logger.log(Level.FINER, "SOQL TOO LONG. LENGTH: " + soql2.length() + " SOQL: " + soql2);
      }
      throw errorFactory2.newSoqlTooLongException(maxSoqlLength);
    }
    // Same rule as buildSoql: read-only queries and a deletedRowsBehavior of 0 go through
    // queryAll, which also returns deleted records.
    boolean deleted = query.readOnly || deletedRowsBehavior == 0;
    QueryResult queryResult = querySObjects(soql2, deleted);

    // The cursor starts from the first QueryResult page; cols gives it the positions buildSoql
    // recorded for IsDeleted and LastModifiedDate.
    ResultCursor cursor = new ResultCursor(this, query, cols);
    cursor.setQueryResult(queryResult);
    return cursor;
  }

  private boolean canDoBulk(NestedQuery query) {
    // Bulk fetching needs a plain single-object query: any join conditions, filters, child
    // subqueries or parent references keep it on SOAP.
    boolean canBulkFetch = true;
    if (query.joinConditions != null || query.filters != null
        || query.childCount() != 0 || query.getReferenceCount() != 0) {
      canBulkFetch = false;
    }
    if (logger.isLoggable(Level.FINE)) {
      logger.log(Level.FINE, "canDoBulk = " + canBulkFetch);
    }
    return canBulkFetch;
  }

  /*
   * Test a query for SFDC specific problems.
   * Return true if the query passed.
   */
  @Override
  public boolean validateQuery(NestedQuery query) throws PhoenixException
  {
    // Builds the same text as getNativeCommandText and checks only its length; the buildSoql call
    // can also clear pkChunkingEnabled.
    ColumnIndexes cols = buildSoql(query, 0, false, false);
    String soql = cols.entityName;
    if (soql.length() > maxSoqlLength) {
      return false;
    }
    return true;
  }

  /**
   * WHERE conditions are sent to the server: buildSoql writes them into the SOQL text with
   * WhereClauseBuilder.
   */
  @Override
  public boolean canPushFilter(NestedQuery query, QueryExpression predicate)
  {
    return true;
  }

  /**
   * Aggregates stay with the engine: buildSoql writes no function calls (WhereClauseBuilder
   * appends nothing for them) and ResultCursor supplies no aggregated column data.
   */
  @Override
  public boolean canPushAggregate(NestedQuery query)
  {
    return false;
  }

  /**
   * Return native command text generated from query.
   */
  @Override
  public String getNativeCommandText(NestedQuery query) throws PhoenixException
  {
    // Passes a change count of 0 and keeps the predicate, so the text carries no LastModifiedDate
    // filter; it still depends on the session's current skip, limit and ORDER BY state.
    ColumnIndexes cols = buildSoql(query, 0, false, false);
    return cols.entityName;
  }

  /**
   * @return the name of salesforce instance 
   */
  @Override
  public String getInstanceName() {
    return getClient().getInstanceName();
  }

  /**
   * @return the namespace prefix applied to defined names in this organization
   * @throws PhoenixException if the call fails
   */
  public String getNamespacePrefix() throws PhoenixException {
    String prefix = null;
    boolean ok = true;
    MetadataClient client = null;
    // Returns null rather than throwing when there is no row limiter or no metadata client.
    ok = getRowLimits() != null;
    if (ok) {
      client = getClient().getOperations(this);
      ok = client != null;
    }
    if (ok) {
      prefix = client.getNamespacePrefix();
    }
    return prefix;
  }

  @Override
  public int changeRows(RowBatch b) throws PhoenixException {
    int updCount = 0;
    // Bulk is used only if EnableBulkLoad is on, there are more rows than BulkLoadThreshold, there
    // are fewer than 5000 columns and no column is LONGVARBINARY. Example: with a threshold of
    // 1000, 1500 rows with no binary column go to executeBulk, while 800 rows use SOAP.
    int bulkThreshold = getProperties().getInteger("BulkLoadThreshold");
    boolean isEnableBulkLoad = getProperties().getBoolean("EnableBulkLoad");
    int rowCount = b.rows.length;

    if (isEnableBulkLoad && rowCount > bulkThreshold && b.columns.length < 5000) {
      boolean hasBinaryBlob = false;
      // A single binary column keeps the whole batch on the SOAP path.
      for (ColumnMapping col : b.columns) {
        SforceColumn sf = (SforceColumn) col.getInfo();
        if (sf.getSqlType() == Types.LONGVARBINARY) {
          hasBinaryBlob = true;
          break;
        }
      }
      if (!hasBinaryBlob) {
        return executeBulk(b);
      }
    }

    int offset = 0;
    // The row limiter is checked for the total number of calls before any call is made, so an
    // over-limit batch sends nothing.
    reportBatchCount(rowCount);
    // Walks the rows in slices of MAX_BATCH_SIZE. Example: 450 rows are sent at offsets 0, 200 and
    // 400 with counts 200, 200 and 50. With zero rows the loop still runs once with a count of 0;
    // the save and delete helpers return an empty result for an empty list without a remote call.
    do {
      int currentCount = Math.min(rowCount, MAX_BATCH_SIZE);
      logBatchRows(Level.FINEST, b, offset, currentCount);
      switch (b.type) {
        // Insert and update share saveBatch, which sets the record Id only for updates and writes
        // back new Ids only for inserts.
        case OP_INSERT:
        case OP_UPDATE:
          updCount += saveBatch(b, offset, currentCount);
          break;
        case OP_DELETE:
          updCount += deleteBatch(b, offset, currentCount);
          break;
        case OP_UPSERT:
          updCount += upsertBatch(b, offset, currentCount);
          break;
        default:
          // Any other batch type fails the precondition check.
          Preconditions.check(false,"no expecting operation type");
      }
      offset += currentCount;
      rowCount -= currentCount;
    } while (rowCount > 0);
    return updCount;
  }

  /*
   * Return the rows that were deleted, or that match the predicate, and changed after the given time
   */
  @Override
  public RowReader getCacheDeletedRows(MetaTable table, QueryExpression pred, long delta) throws PhoenixException
  {
    // The WHERE clause returns rows that were deleted, or that match the predicate, and in both
    // cases were modified after delta. Example: "SELECT ID, LastModifiedDate FROM Account WHERE
    // (IsDeleted = true OR (Name = 'x')) AND LastModifiedDate > <delta>".
    StringBuilder sb = new StringBuilder();
    SforceObject obj = (SforceObject) table.getTableDef();

    // getCacheDeletedRows relies on column 0 of the object being its Id, because selectColumns[0]
    // is taken from getFieldAt(0) to match the ID selected here.
    sb.append("SELECT ID, LastModifiedDate FROM ");
    sb.append(obj.getName());
    sb.append(" WHERE ");
    // Add an IsDeleted = true predicate
    if (pred != null) {
      WhereClauseBuilder wc = new WhereClauseBuilder(this);
      QueryExpression expr;
      // 20: group
      if (pred.getKind() == 20) {
        expr = ((GroupNode) pred).getChild();
      } else {
        expr = new GroupNode(pred);
      }
      sb.append("(IsDeleted = true OR (");
      sb.append(wc.build(expr));
      sb.append(")) AND LastModifiedDate > ");
    } else {
      sb.append("IsDeleted = true AND LastModifiedDate > ");
    }
    sb.append(DateTimeAccessor.formatTimestamp(delta));
    String soql = sb.toString();

    SforceColumn[] selectColumns = new SforceColumn[2];
    selectColumns[0] = (SforceColumn) obj.getFieldAt(0);
    selectColumns[1] = (SforceColumn) obj.getChildByName("LastModifiedDate");

    // Always uses queryAll, since deleted records are what this reader must find.
    QueryResult queryResult = querySObjects(soql, true);
    // The cursor is given explicit columns in the same order as the SELECT list, Id first and
    // LastModifiedDate second.
    ResultCursor cursor = new ResultCursor(this, obj, selectColumns);
    cursor.setQueryResult(queryResult);
    return cursor;
  }

  /*
   * The server time
   */
  @Override
  public long getServerTime() throws PhoenixException
  {
    // Converts the server's timestamp into epoch milliseconds.
    GregorianCalendar calendar = getServerTimestamp().getTimestamp().toGregorianCalendar();
    return calendar.getTimeInMillis();
  }

  /*
   * Add reference columns from a table reference to a query result.
   * Append to string builder.
   */
  private void appendReferenceColumns(TableReference tref, StringBuilder sb, String prefix) {
    // Builds the dotted relationship path recursively using each relationship's Salesforce name.
    // Example: with a query on Contact, a reference to Account that in turn references Owner adds
    // ", Account.Name, Account.Owner.Name"; with joins the path starts with the object name, as in
    // "Contact.Account.Name".
    SforceParentRelationship rel = (SforceParentRelationship) tref.getTable().getIndex();
    if (prefix.length() > 0) {
      prefix += ("." + rel.getSforceName());
    } else {
      prefix = rel.getSforceName();
    }
    AbstractField column;
    for (int i = 0; i < tref.getColumnCount(); i++) {
      column = tref.getColumn(i).getInfo();
      sb.append(", ");
      sb.append(prefix);
      sb.append(".");
      sb.append(column.getName());
    }
    for (int i = 0; i < tref.getReferenceCount(); i++) {
      appendReferenceColumns(tref.getReference(i), sb, prefix);
    }
  }

  /* If we can use the IN treatment for inserting into a SObject (a.k.a. building a query)
   * return an array of values.
   * Otherwise, return null
   */
  private Object[] collectInValues(NestedQuery query) throws PhoenixException
  {
    // Applies the same tests as the retrieve-reader branch of classifyQuery (no children or
    // references, a retrievable object, a bare IN on a column with an ordinal of 0 or more),
    // without the deleted-rows test.
    if (query.childCount() != 0 || query.getReferenceCount() != 0) {
      return null;
    }
    //
    // Make sure we are querying against a Sforce column that gives us the Id of the object
    //
    if (!((SforceObject)query.getMetadata().getTableDef()).isRetrievable()) {
      return null;
    }
    QueryExpression pred = query.getPredicate();
    if (pred == null) {
      return null;
    }
    // 30: IN expression
    if (pred.getKind() != 30) {
      return null;
    }
    InExpression inPred = (InExpression) pred;
    ColumnMapping col = ((ColumnExpression) inPred.getChild()).getColumn();
    if (col.getOrdinal() < 0) {
      return null;
    }
    return inPred.evaluateValues(this, col.getInfo().getHsqlType());
  }

  /*
   * Build SOQL query based on a NestedQuery
   */
  private ColumnIndexes buildSoql(NestedQuery query, long minChangeCount, boolean ignorePredicate, boolean useJoins)
      throws PhoenixException
  {
    int column;
    boolean deleted = query.readOnly || deletedRowsBehavior == 0;
    // retval gathers the SOQL text in entityName and the positions of IsDeleted and
    // LastModifiedDate; the checks against -1 below rely on those positions starting at -1 when
    // the column is not selected.
    ColumnIndexes retval = new ColumnIndexes();
    SforceObject obj = (SforceObject) query.getMetadata().getTableDef();

    StringBuilder sb = new StringBuilder();
    // The visitor comes from the context's factory and is cast, so that factory must return a
    // WhereClauseBuilder for this session.
    WhereClauseBuilder wc = (WhereClauseBuilder) context.createQueryExpressionVisitorClass(this);

    sb.append("SELECT ");
    boolean first = true;
    //
    // When get count of deleted and inserted rows (based on IsDeleted flag or effectiveDate flag), include those
    // columns as well.
    //
    AbstractField col;
    String name;
    for (column = 0; column < query.getColumnCount(); column++) {
      if (!first) {
        sb.append(',');
      }
      ColumnMapping mapping = query.getColumn(column);
      col = mapping.getInfo();
      if (useJoins) {
        sb.append(obj.getName());
        sb.append('.');
      }
      name = col.getName();
      sb.append(name);
      first = false;
      // Records where IsDeleted and LastModifiedDate already appear so they are not added twice
      // and the cursor can find them.
      if (name.equals("IsDeleted")) {
        retval.isDeletedIndex = column;
      } else if (name.equals("LastModifiedDate")) {
        retval.lastModifiedIndex = column;
      }
    }
    // Columns added here go right after the selected ones, and the post-increment gives
    // LastModifiedDate the next slot. Example: three selected columns in a read-only, scrollable
    // query give "SELECT A,B,C,IsDeleted,LastModifiedDate" with positions 3 and 4.
    if (query.readOnly && retval.isDeletedIndex == -1) {
      sb.append(",IsDeleted");
      retval.isDeletedIndex = column++;
    }
    if (query.scrollable && retval.lastModifiedIndex == -1) {
      sb.append(",LastModifiedDate");
      retval.lastModifiedIndex = column;
    }
    //
    // Add the columns of referenced parent objects
    //
    for (int r = 0; r < query.getReferenceCount(); r++) {
      appendReferenceColumns(query.getReference(r), sb, useJoins?obj.getName():"");
    }
    //
    // Add child queries as nested SOQL
    //
    ColumnIndexes innerSoqlInfo;
    // Each child query is built recursively with no change count and its own predicate, then
    // wrapped in parentheses. Example: "SELECT Id,(SELECT Id FROM Contacts) FROM Account", where a
    // nested query takes its FROM from the parent relationship's rule name.
    for (int child = 0; child < query.childCount(); child++) {
      sb.append(',');
      innerSoqlInfo = buildSoql(query.getChild(child), 0, false, useJoins);

      sb.append('(');
      sb.append(innerSoqlInfo.entityName);
      sb.append(')');
    }
    sb.append(" FROM ");
    QueryExpression pred = null;
    if (query.isNested()) {
      sb.append(query.getParentRef().getRule().getName());
    } else {
      sb.append(obj.getName());
    }
    //
    // If required, generate a where clause
    //
    pred = query.getPredicate();
    boolean whereGenerated = false;
    // When both filters apply, the predicate is parenthesized and ANDed after the change filter.
    // Example: " WHERE LastModifiedDate >= <t> AND (Name = 'x')".
    if (minChangeCount != 0) {
      sb.append(" WHERE LastModifiedDate >= ");
      sb.append(DateTimeAccessor.formatTimestamp(minChangeCount));
      whereGenerated = true;
    }

    if (!ignorePredicate && pred != null) {
      if (whereGenerated) {
        sb.append(" AND (");
      } else {
        sb.append(" WHERE ");
      }
      sb.append(wc.build(pred));
      if (whereGenerated) {
        sb.append(")");
      }
      whereGenerated = true;
    }

    // The result state is set only by canPushOrderBy, for a single sort column; isNullable true
    // writes DESC, otherwise ASC.
    if (query.getResultState() != null){
      //ordered results are not fetched with pk chunking
      pkChunkingEnabled = false;
      sb.append(" ORDER BY ");
      sb.append(query.getResultState().getMetadata().getInfo().getName());
      if (query.getResultState().isNullable()) {
        sb.append(" DESC");
      } else {
        sb.append(" ASC");
      }
    }

    // A LIMIT is written only when a limit was pushed and skip plus limit is below PKChunkSize.
    // The skipped rows are included because no OFFSET is written. Example: skip 10 and limit 50
    // with a PKChunkSize of 100000 give " LIMIT 60"; a larger sum writes no LIMIT and leaves
    // chunking as it is.
    int limit = getProperties().getInteger("PKChunkSize");
    if (limitCount > 0 && limitCount + skipCount < limit) {
      //The query has limit that is smaller than PKChunkSize - so do not do pkChunking
      pkChunkingEnabled = false;
      sb.append(" LIMIT ").append(limitCount + skipCount);
    }

    retval.entityName = sb.toString();
    return retval;
  }

  /**
   * Get a list of all SObjects, then describe them all.
   * @param alwaysEliminateSet a HashSet of object names always to eliminate from this schema
   * @return a list of objects found in this organization
   * @throws PhoenixException if any failure occurs
   */
  List<DescribeSObjectResult> describeFilteredSObjects(HashSet<String> alwaysEliminateSet) throws PhoenixException
  {
    // Without an open request there is no client to call, so error 9506 is thrown first.
    if (activeRequest == null) {
      throw errorFactory2.createError(null, 9506);
    }
    DescribeGlobalSObjectResult gsr;
    DescribeGlobalResult grp = describeGlobal();
    List<DescribeGlobalSObjectResult> l = grp.getSobjects();
    ArrayList<String> objectNames = new ArrayList<String>();
    String objectName;
    for (int i = 0; i < l.size(); i++) {
      gsr = l.get(i);
      objectName = gsr.getName();
      // The caller's set is changed: every unqueryable object name is added to it, so it grows
      // across calls.
      if (alwaysEliminateSet.contains(objectName)) {
        logger.log(Level.FINER, "Object in always eliminate list: " + objectName);
      } else if (!gsr.isQueryable()) {
        alwaysEliminateSet.add(objectName);
        logger.log(Level.FINER, "Eliminated unqueryable object: " + objectName);
      } else {
        objectNames.add(objectName);
      }
    }
    int toGet, start;
    toGet = objectNames.size();
    start = 0;
    ArrayList<DescribeSObjectResult> dsrList = new ArrayList<DescribeSObjectResult>(objectNames
        .size());
    // Describes objects in chunks of MaxDescribeObjects. Example: 250 names with a maximum of 100
    // are described as 0-99, 100-199 and 200-249. With no names the loop runs once with a count of
    // 0, and describeSObjects returns an empty list without a call.
    do {
      int maxObjectsToDescribe = getProperties().getInteger("MaxDescribeObjects");
      toGet = Math.min(toGet, maxObjectsToDescribe);
      describeChunk(objectNames, start, toGet, dsrList, alwaysEliminateSet);
      start += toGet;
      toGet = objectNames.size() - start;
    } while (toGet > 0);
    return dsrList;
  }

  private void describeChunk(List<String> objectNames, int start, int objectCount, ArrayList<DescribeSObjectResult> dsrList, HashSet<String> alwaysEliminateSet) throws PhoenixException
  {
    List<String> newList = null;
    // A sublist view is needed only when the list is split; a list that fits in one chunk is
    // passed as it is.
    if (start != 0 || objectNames.size() > getProperties().getInteger("MaxDescribeObjects")) {
      newList = objectNames.subList(start, start + objectCount);
    } else {
      newList = objectNames;
    }
    List<DescribeSObjectResult> l;
    l = describeSObjects(newList);
    for (int i = 0; i < l.size(); i++) {
      dsrList.add(l.get(i));
    }
  }

  private List<SObject> buildSObjects(RowBatch b, int start, int count) throws PhoenixException
  {
    // One DOM document and one ConversionContext serve every row of the call, so the field
    // elements of the whole batch belong to the same document.
    ArrayList<SObject> sobjList = new ArrayList<SObject>(count);
    Document document = getDocumentBuilder().newDocument();
    ConversionContext cc = new ConversionContext(this, document);
    int columnCount = b.columns.length;
    for (int i = 0; i < count; i++) {
      Object[] row = b.rows[i + start];
      SObject sforce = new SObject();
      sforce.setType(b.table.getTableDef().getName());
      List<Object> sforceObjs = sforce.getAny();
      List<String> fieldsToNull = sforce.getFieldsToNull();

      for (int j = 0; j < columnCount; j++) {
        // The position held in b.sqlTypes[0] is the key column: it is never sent as a field, and
        // for updates its value becomes the SObject Id.
        if (j == b.sqlTypes[0]) {
          //Do not write the key column
          continue;
        }
        ColumnMapping col = b.columns[j];
        SforceColumn info = (SforceColumn) col.getInfo();
        Object coltest = row[j];
        // Null values are listed in fieldsToNull rather than sent as elements, so an update clears
        // those fields on the server.
        if (coltest == null) {
          fieldsToNull.add(info.getName());
        } else {
          ColumnBinding cols;
          // A column that has a binding in b.bindings is sent as an element named after the parent
          // relationship. That element holds a type child naming the referenced object and the
          // bound column's value, not a plain field.
          if (b.bindings == null) {
            cols = null;
          } else {
            cols = b.bindings.get(col);
          }
          if (cols == null) {
            sforceObjs.add(info.toXmlElement(coltest, cc));
          } else {
            SforceParentRelationship srel = (SforceParentRelationship) cols.getRelationship().getIndex();
            Element parentElem = document.createElement(srel.getSforceName());
            // create default namespace element to retain completeness of current API usage.
            Element parentType = document.createElementNS("urn:sobject.partner.soap.sforce.com", "type");
            parentType.appendChild(document.createTextNode(srel.getParentObject().getName()));
            parentElem.appendChild(parentType);
            // child of the reference
            SforceColumn childColumnInfo = (SforceColumn) cols.getColumn().getInfo();
            Element childElem = childColumnInfo.toXmlElement(coltest, cc);
            // build and set the sforce object
            parentElem.appendChild(childElem);
            sforceObjs.add(parentElem);
          }
        }
      }
      if (b.type == OP_UPDATE)
      {
        sforce.setId((String)row[b.sqlTypes[0]]);
      }
      sobjList.add(sforce);
    }
    return sobjList;
  }

  /**
   * Upsert matches records on the column named by b.whereColumn, which is passed as the external
   * key. Results are taken in the same order as the rows sent, so result i belongs to row i +
   * start.
   */
  private int upsertBatch(RowBatch b, int start, int count) throws PhoenixException {
    List<SObject> objList = buildSObjects(b, start, count);
    List<UpsertResult> results = upsertSObjects(b.whereColumn.getInfo().getName(), objList);
    int updates = 0;
    RowError error;
    UpsertResult ur;
    com.sforce.soap.partner.Error err;
    int keyPosition = b.sqlTypes[0];
    for (int i = 0; i < results.size(); i++) {
      ur = results.get(i);
      if (ur.isSuccess()) {
        updates++;
        // On success the Id the server returns is written back into the row's key column unless
        // there is no key column (-1).
        if (keyPosition != -1) {
          b.rows[i + start][keyPosition] = ur.getId();
        }
      } else {
        // Only the first error of a failed result becomes a RowError, and it carries the row's
        // absolute index; the full error list is logged only when CONFIG logging is on.
        err = ur.getErrors().get(0);
        if (err != null) {
          error = errorFactory2.rowError(b.getIndex(), i + start, err);
          b.addError(error);
          if (logger.isLoggable(Level.CONFIG)) {
            logBatchFailure(Level.FINER, b, i, error);
            logErrors(ur.getErrors());
          }
        }
      }
    }
    return updates;
  }

  /*
   * Perform a save operation of a batch.
   */
  private int saveBatch(RowBatch b, int start, int count) throws PhoenixException {
    // Results are matched to rows by position, and result i belongs to row i + start.
    List<SObject> objList = buildSObjects(b, start, count);
    boolean updating = b.type == OP_UPDATE;
    int i, updates;
    updates = 0;
    RowError error;
    SaveResult sr;
    com.sforce.soap.partner.Error err;
    List<SaveResult> results;
    results = createOrUpdateSObjects(objList, updating);
    int keyPosition = b.sqlTypes[0];
    // Inserts write each new Id back into the key column; updates already carry the Id, so the key
    // position is disabled.
    if (updating) {
      // do not update the Id if it's an update statement
      keyPosition = -1;
    }
    for (i = 0; i < results.size(); i++) {
      sr = results.get(i);
      if (sr.isSuccess()) {
        updates++;
        if (keyPosition != -1) {
          b.rows[i + start][keyPosition] = sr.getId();
        }
      } else {
        err = sr.getErrors().get(0);
        if (err != null) {
          error = errorFactory2.rowError(b.getIndex(), i + start, err);
          b.addError(error);
          if (logger.isLoggable(Level.CONFIG)) {
            logBatchFailure(Level.FINER, b, i, error);
            logErrors(sr.getErrors());
          }
        }
      }
    }
    return updates;
  }

  /*
   * Perform a delete operation of a batch.
   */
  private int deleteBatch(RowBatch b, int start, int count) throws PhoenixException {
    // Record Ids are read from column 0 of each row, so delete batches must carry the Id first.
    int i, updates;
    ArrayList<String> fieldNames = new ArrayList<String>(count);
    for (i = 0; i < count; i++) {
      fieldNames.add((String) b.rows[i + start][0]);
    }
    updates = 0;
    RowError error;
    DeleteResult dr;
    com.sforce.soap.partner.Error err;
    List<DeleteResult> results = deleteSObjects(fieldNames);
    for (i = 0; i < results.size(); i++) {
      dr = results.get(i);
      if (dr.isSuccess()) {
        updates++;
      } else {
        err = dr.getErrors().get(0);
        if (err != null) {
          // A record that is already deleted counts as a successful delete instead of raising a
          // row error.
          if (err.getStatusCode().equals(StatusCode.ENTITY_IS_DELETED)) {
            updates++;
          } else {
            error = errorFactory2.rowError(b.getIndex(), i + start, err);
            b.addError(error);
            if (logger.isLoggable(Level.CONFIG)) {
              if (logger.isLoggable(Level.FINER)) {
                logBatchFailure(Level.FINER, b, i, error);
              }
              logErrors(dr.getErrors());
            }
          }
        }
      }
    }
    return updates;
  }

  private void reportBatchCount(int rowCount) throws PhoenixException {
    // Ceiling division. Example: 401 rows give 2 full calls plus 1 for the remainder, so the
    // limiter is asked to add 3.
    int batchCount = rowCount/MAX_BATCH_SIZE;
    if(rowCount % MAX_BATCH_SIZE > 0){
      batchCount++;
    }
    getRowLimits().checkAdd(batchCount);
  }

  /*
   * Determine how many batches will be sent to the server
   * and validate that this number is allowed.
   * Then increment the batch counter appropriately
   */
  void updateBatchRequestCount(int callCount) throws PhoenixException {
    // Charges the limiter with the number of create-column batches plus a metadata cost. Example:
    // callCount 25 with a batch size of 10 gives 1 + 2 + 1 = 4, and a client batch size of 10
    // gives a cost of 1 + ceil(40/10) + ceil(10/10) = 6, so 10 is checked. With callCount 0 only 1
    // is checked.
    int altBatches = 1;
    int callBatchSize = 1;
    double cost = 0;
    RowLimiter rows = getRowLimits();
    synchronized (activeRequest) {
      if(callCount > 0){
        //batch serialize;
        callBatchSize = getCreateColumnsBatchSize();
        altBatches += callCount/callBatchSize;
        if(callCount % callBatchSize > 0){
          altBatches++;
        }
        MetadataClient client = getClient().getOperations(this);
        int batches = 1;
        // With no metadata client, batches stays 1 and the cost becomes 1 + 40 + 10 = 51.
        if(client != null){
          batches = client.getBatchSize();
        }
        cost = 1 + Math.ceil(40.0/batches) + Math.ceil((40.0 * 0.25)/batches);
      }
    }
    rows.checkAdd(altBatches + (int)cost);
  }

  int getCreateColumnsBatchSize() throws PhoenixException {
    int callBatchSize = 1;
    boolean ok = true;
    MetadataClient client = null;
    // Returns 1, meaning one column per call, unless SerializeCreateColumns is false and both a
    // row limiter and a metadata client exist; then the client's batch size is used.
    if(getProperties().isFalse("SerializeCreateColumns")){
      ok = getRowLimits() != null;
      synchronized (activeRequest) {
        if(ok){
          client = getClient().getOperations(this);
          ok = client != null;
        }
        if(ok){
          callBatchSize = client.getBatchSize();
        }
      }
    }
    return callBatchSize;
  }

  /*
   * Log a list of errors to the log
   */
  private void logErrors(List<com.sforce.soap.partner.Error> errors) {
    if (errors != null) {
      for(int i = 0; i < errors.size(); i++){
        logError(errors.get(i));
      }
    }
  }

  /*
   * Log an error to the log
   */
  private void logError(com.sforce.soap.partner.Error err)
  {
    // Writes one CONFIG line shaped as "status:CODE|message|field1|field2".
    StringBuilder errorDescriber = new StringBuilder();
    errorDescriber.append("status:");
    errorDescriber.append(err.getStatusCode());
    errorDescriber.append("|");
    errorDescriber.append(err.getMessage());
    List<String> fields = err.getFields();
    if (fields != null) {
      for (int i = 0; i < fields.size(); i++) {
        errorDescriber.append("|");
        errorDescriber.append(fields.get(i));
      }
    }

    logger.log(Level.CONFIG, errorDescriber.toString());
  }

  /*
   * Log a metadata api error to the log
   */
  private void logMetadataError(com.sforce.soap._2006._04.metadata.Error err)
  {
    // Writes one CONFIG line shaped as "status: CODE | message: text | fields: a, b", leaving out
    // the fields part when there are none.
    StringBuilder errorDescriber = new StringBuilder();
    errorDescriber.append("status: ");
    errorDescriber.append(err.getStatusCode());
    errorDescriber.append(" | message: ");
    errorDescriber.append(err.getMessage());
    List<String> fields = err.getFields();
    if (fields != null && fields.size() > 0) {
      errorDescriber.append(" | fields: ");
      for (int i = 0; i < fields.size(); i++) {
        if (i > 0) {
          errorDescriber.append(", ");
        }
        errorDescriber.append(fields.get(i));
      }
    }

    logger.log(Level.CONFIG, errorDescriber.toString());
  }

  @Override
  public int getTotalWebServiceCallCount()
  {
    // Reads the client's count under the same lock the calls hold.
    synchronized (activeRequest) {
      return getClient().getWSCallCount();
    }
  }

  List<SObject> retrieveRecords(String tableName, String fieldList, List<String> instances) throws PhoenixException {
    List<SObject> results = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    // Retry pattern shared by most remote calls here: the loop ends only on success or when
    // handleRetry throws. handleRetry returns, allowing another attempt, after a successful
    // reconnect on the first failure or after a timeout below WSRetryCount. A success that needed
    // retries raises a retry warning with the count, and the row count is set from the records
    // returned.
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          results = getClient().retrieve(getProperties(), rowLimit, tableName, fieldList, instances);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          setRowCount(results.size());
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.retrieve", retryCounter);
          retryCounter++;
        }
      }
    }
    return results;
  }

  List<LeadConvertResult> convertLead(List<LeadConvert> toConvert) throws PhoenixException {
    List<LeadConvertResult> results = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    // Unlike the other loops, this one stops after two failed attempts that handleRetry let pass
    // and then returns null instead of throwing. No retry warning is raised on success.
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          results = getClient().convertLead(getProperties(), rowLimit, toConvert);
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.convertLead", retryCounter);
          retryCounter++;
          if(retryCounter >= 2){
            done = true;
          }
        }
      }
    }
    return results;
  }

  /*
   * Count the rows of a table
   */
  int countRows(SforceObject table) throws PhoenixException {
    String soql;
    int rowCount = 0;
    QueryResult result;
    StringBuilder soqlBuf = new StringBuilder();
    soqlBuf.append("select count() from ");
    soqlBuf.append(table.getName());
    soql = soqlBuf.toString();
    // Same query as getTableRowCount but returned as an int; the deletedRowsBehavior rule for
    // queryAll is the same.
    result = querySObjects(soql, deletedRowsBehavior == 0);
    rowCount = result.getSize();
    return rowCount;
  }

  /*
   * Execute a query of SObjects and return the multi-batch status object
   */
  QueryResult querySObjects(String soql, boolean queryAll) throws PhoenixException
  {
    boolean done = false;
    int retryCounter = 0;
    ResultHolder holder = null;
    // The SOQL goes in the batch's entityName field; queryAll also returns deleted records, while
    // select does not.
    SObjectBatch batch = new SObjectBatch();
    batch.entityName = soql;
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          if (queryAll) {
            holder = (ResultHolder)getClient().queryAll(this, batch);
          } else {
            holder = (ResultHolder)getClient().select(this, batch);
          }
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          // The session's row count is set from the total size of the result, not just from the
          // first page.
          this.setRowCount(holder.queryResult.getSize());
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.query", retryCounter);
          retryCounter++;
        }
      }
    }
    return holder == null ? null : holder.queryResult;
  }

  List<SaveResult> createOrUpdateSObjects(List<SObject> objList, boolean isUpdate) throws PhoenixException {
    // An empty list returns an empty result without a remote call.
    if (objList.size() == 0) {
      return new ArrayList<SaveResult>();
    }
    boolean done = false;
    int retryCounter = 0;
    ResultHolder holder = null;
    SObjectBatch batch = new SObjectBatch();
    batch.sobjects = objList;
    PhoenixException lastError = null;
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          if (isUpdate) {
            holder = (ResultHolder)activeRequest.update(this, batch);
          } else {
            holder = (ResultHolder)activeRequest.insert(this, batch);
          }
          done = true;
          break;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.createOrUpdate", retryCounter);
          retryCounter++;
          lastError = t;
        }
        // The loop gives up after two failed attempts that handleRetry let pass and throws the last
        // error instead of returning a result list.
        if (retryCounter >= 2) {
          throw lastError;
        }
      }
    }
    return holder == null ? null : holder.saveResults;
  }

  List<UpsertResult> upsertSObjects(String keyColumn, List<SObject> objList) throws PhoenixException {
    boolean done = false;
    int retryCounter = 0;
    ResultHolder holder = null;
    SObjectBatch batch = new SObjectBatch();
    batch.sobjects = objList;
    // The external key column name travels in the batch's soqlQuery field. This method has no
    // empty-list shortcut, and like createOrUpdateSObjects it throws the last error after two
    // failed attempts that handleRetry let pass.
    batch.soqlQuery = keyColumn;
    PhoenixException lastError = null;
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          holder = (ResultHolder)getClient().upsert(this, batch);
          done = true;
          break;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.upsert", retryCounter);
          retryCounter++;
          lastError = t;
        }
        if (retryCounter >= 2) {
          throw lastError;
        }
      }
    }
    return holder == null ? null : holder.upsertResults;
  }

  /**
   * An empty Id list returns an empty result without a remote call. Otherwise at most two attempts
   * are made, and the last error is thrown if both fail without handleRetry throwing.
   */
  List<DeleteResult> deleteSObjects(List<String> idList) throws PhoenixException {
    if (idList.size() == 0) {
      return new ArrayList<DeleteResult>();
    }
    boolean done = false;
    int retryCounter = 0;
    ResultHolder holder = null;
    SObjectBatch batch = new SObjectBatch();
    batch.fieldNames = idList;
    PhoenixException lastError = null;
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          holder = (ResultHolder)activeRequest.delete(this, batch);
          done = true;
          break;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.delete", retryCounter);
          retryCounter++;
          lastError = t;
        }
        if (retryCounter >= 2) {
          throw lastError;
        }
      }
    }
    return holder == null ? null : holder.deleteResults;
  }

  private List<DescribeSObjectResult> describeSObjects(List<String> objectNames) throws PhoenixException {
    // An empty name list returns an empty result without a call; describeFilteredSObjects relies
    // on this when there are no objects.
    if (objectNames.size() == 0) {
      return new ArrayList<DescribeSObjectResult>();
    }
    List<DescribeSObjectResult> objList = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          objList = getClient().describeSObjects(getProperties(), rowLimit, objectNames);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.describeSObjects", retryCounter);
          retryCounter++;
        }
      }
    }
    return objList;
  }

  /*
   * Describe Global returns a list of all objects in the database.
   */
  private DescribeGlobalResult describeGlobal() throws PhoenixException
  {
    // Lists every object in the organization; describeFilteredSObjects filters this list before
    // describing each object.
    DescribeGlobalResult dcl = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          dcl = getClient().describeGlobal(getProperties(), rowLimit);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.describeGlobal", retryCounter);
          retryCounter++;
        }
      }
    }
    return dcl;
  }

  private GetServerTimestampResult getServerTimestamp() throws PhoenixException
  {
    // Used by getServerTime; it follows the same retry pattern as the queries.
    GetServerTimestampResult sts = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          sts = getClient().getServerTimestamp(getProperties(), rowLimit);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.getServerTimestamp", retryCounter);
          retryCounter++;
        }
      }
    }
    return sts;
  }

  private GetUpdatedResult getUpdatedIds(String name, XMLGregorianCalendar start, XMLGregorianCalendar end) throws PhoenixException
  {
    // Returns the Ids of records of the named object that changed between start and end;
    // updatedRowsReader feeds them to the retrieve reader.
    GetUpdatedResult sts = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          sts = getClient().getUpdated(name, start, end, getProperties(), rowLimit);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.getUpdated", retryCounter);
          retryCounter++;
        }
      }
    }
    return sts;
  }

  private GetDeletedResult getDeletedIds(String name, XMLGregorianCalendar start, XMLGregorianCalendar end) throws PhoenixException
  {
    // Returns Id and delete-date pairs for records of the named object that were deleted between
    // start and end.
    GetDeletedResult sts = null;
    boolean done = false;
    int retryCounter = 0;
    RowLimiter rowLimit = getRowLimits();
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          sts = getClient().getDeleted(name, start, end, getProperties(), rowLimit);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.getDeleted", retryCounter);
          retryCounter++;
        }
      }
    }
    return sts;
  }

  /*
   * Perform query more to retrieve the next QueryResult for a partial SOQL query
   */
  QueryResult queryMore(String soql) throws PhoenixException
  {
    boolean done = false;
    int retryCounter = 0;
    ResultHolder holder = null;
    SObjectBatch batch = new SObjectBatch();
    // Despite its name, the argument is the query locator from the previous page, and it is sent
    // as the batch's queryLocator.
    batch.queryLocator = soql;
    synchronized (activeRequest) {
      while (!done) {
        this.setCountingEnabled(true);
        try {
          holder = (ResultHolder)getClient().queryMore(this, batch);
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          this.setRowCount(holder.queryResult.getSize());
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.queryMore", retryCounter);
          retryCounter++;
        }
      }
    }
    return holder.queryResult;
  }

  /**
   * Enable field access for the specified custom fields
   *
   * @param fields the fields whose access is to be enabled.
   * @throws PhoenixException if it fails in any way.
   * Always true when no error.
   */
  boolean enableFieldAccess(List<CustomField> fields) throws PhoenixException
  {
    boolean ok = true;
    boolean required;
    int i, j, current, profileSize;
    int readCount = 0;
    int batchSize = 0;
    int fieldCount = 0;
    MetadataClient client = null;
    List<CustomField> usedFields = new ArrayList<CustomField>();
    List<String> names;
    List<Metadata> metadataList;
    List<FileProperties> profiles = null;
    List<Metadata> records;
    List<Metadata> desiredProfiles = null;
    //
    // Do every thing in a critical section to ensure that we are not used by other threads while this is going on.
    //
    ok &= fields != null;
    // A null field list or a missing row limiter sets ok to false, and the method ends in the
    // error thrown below rather than returning false.
    if (ok) {
      ok = getRowLimits() != null;
    }
    synchronized (activeRequest) {
      //
      // Eliminate custom fields that already have field access
      //
      if (ok) {
        fieldCount = fields.size();
        // An empty list makes ok false and ends in the thrown error, while a list holding only
        // required fields returns true below without any remote call.
        ok = fieldCount > 0;
      }
      if (ok) {
        for (i = 0; i < fieldCount; i++) {
          CustomField custField = fields.get(i);
          // Required fields and master-detail fields are dropped from the list.
          required = custField.isRequired() == Boolean.TRUE || custField.getType() == FieldType.MASTER_DETAIL;
          if (!required) {
            usedFields.add(custField);
          }
        }
        fields = usedFields;
        if (fields.size() == 0) {
          return true;
        }
      }
      //
      // Get the metadata client, which gives the maximum number of objects for a metadata api call.
      //
      if (ok) {
        client = getClient().getOperations(this);
        ok = client != null;
      }
      //
      // Get all the profiles in the org
      //
      if (ok) {
        profiles = listMetadata("Profile");
        ok = profiles != null;
      }
      //
      // From these profiles, select the ones with View or Modify All Data
      // Fetch them in batches
      //
      if (ok) {
        batchSize = client.getBatchSize();
        names = new ArrayList<String>();
        desiredProfiles = new ArrayList<Metadata>();
        for (i = 0, profileSize = profiles.size(); i < profileSize; i++) {
          names.add(profiles.get(i).getFullName());
        }
        // Profiles are read in slices of the client's batch size. Example: 25 profiles with a
        // batch size of 10 are read as 10, 10 and 5. A slice that returns a different number of
        // records than requested sets ok to false.
        for (i = 0, profileSize = names.size(); ok && i < profileSize; i += batchSize) {
          current = profileSize - i;
          if (current > batchSize) {
            current = batchSize;
          }
          List<String> batch = names.subList(i, i + current);
          records = readMetadata("Profile", batch);
          ok = records != null;
          if (ok) {
            readCount = records.size();
            ok = readCount == current;
          }
          if (ok) {
            for (j = 0; ok && j < readCount; j++) {
              Profile prof1 = (Profile) records.get(j);
              // Only profiles where ViewAllData or ModifyAllData is enabled receive the new field
              // permissions.
              if (hasViewOrModifyAllData(prof1)) {
                desiredProfiles.add(prof1);
              }
            }
          }
        }
      }
      //
      // Examine all desired profiles and add the custom fields that the profiles lack.
      // Put desired profiles into metadata list
      //
      if (ok) {
        Profile prof2;
        readCount = desiredProfiles.size();
        for (i = 0; ok && i < readCount; i++) {
          prof2 = (Profile) desiredProfiles.get(i);
          // A new Profile holding only the full name and the added field permissions replaces the
          // one read, so the update sends just those permissions rather than the whole profile.
          Profile newProf = new Profile();
          newProf.setFullName(prof2.getFullName());
          ok = grantProfileFieldAccess(newProf, fields);
          if (ok) {
            desiredProfiles.set(i, newProf);
          }
        }
      }
      //
      // Update the whole organization with the desired profiles, one batch at a time.
      //
      if (ok) {
        // readCount still holds desiredProfiles.size(), so slices are sized against the same list.
        // With no qualifying profiles no update is made and true is returned.
        for (i = 0; ok && i < desiredProfiles.size(); i += batchSize) {
          current = readCount - i;
          if (current > batchSize) {
            current = batchSize;
          }
          metadataList = desiredProfiles.subList(i, i + current);
          if (ok) {
            ok = updateMetadata2(metadataList);
          }
        }
      }
      // Every failure path ends here with SQL state HY000 and code 10013, so callers never receive
      // false.
      if (!ok) {
        throw errorFactory2.createErrorWithState(null, "Failed to enable access for requested fields.",
            "HY000", 10013);
      }
      return ok;
    }
  }

  /**
   * Grant field access for the fields to the profile
   *
   * @param prof the profile to change
   * @param fields the fields to grant access to
   * @return true if the profile and fields were usable
   */
  boolean grantProfileFieldAccess(Profile prof, List<CustomField> fields) {
    boolean ok = true;
    ok &= prof != null;
    // A null profile or a null or empty field list returns false and changes nothing.
    ok &= fields != null && fields.size() > 0;
    List<ProfileFieldLevelSecurity> dest;
    CustomField field;
    ProfileFieldLevelSecurity fp;
    //
    // Add all of the fields provided to the Profile.
    //
    if (ok) {
      dest = prof.getFieldPermissions();
      for (int i = 0, destSize = fields.size(); i < destSize; i++) {
        field = fields.get(i);
        String qualifiedName = field.getFullName();
        // An existing entry for the field's full name is reused; otherwise a new entry is added to
        // the list returned by getFieldPermissions. Either way the field becomes readable and
        // editable.
        fp = findFieldSecurity(dest, qualifiedName);
        if (fp == null) {
          fp = new ProfileFieldLevelSecurity();
          fp.setField(qualifiedName);
          dest.add(fp);
        }
        fp.setReadable(true);
        fp.setEditable(true);
      }
    }
    return ok;
  }

  /**
   * Determine if the profile allows SYSTEM access
   *
   * @param prof the profile to examine
   * @return true if View All Data or Modify All Data is enabled
   */
  boolean hasViewOrModifyAllData(Profile prof) {
    boolean ok = true;
    boolean result =false;
    ok &= prof != null;
    List<ProfileUserPermission> o;
    String perm;
    int permCount;
    if (ok) {
      o = prof.getUserPermissions();
      permCount = o.size();
      // Permission names are matched without regard to case. The loop stops at the first enabled
      // match, so a disabled ViewAllData does not hide an enabled ModifyAllData. A null profile
      // gives false.
      for (int i = 0; result == false && i < permCount; i++) {
        ProfileUserPermission p = o.get(i);
        perm = p.getName();
        if (perm.equalsIgnoreCase("ViewAllData") ||
            perm.equalsIgnoreCase("ModifyAllData")) {
          result = p.isEnabled();
        }
      }
    }
    return result;
  }

  /**
   * Find the profile security field for the one specified
   *
   * @param sects the field securities to search
   * @param fullid the full name of the field
   * @return the matching field security, or null
   */
  ProfileFieldLevelSecurity findFieldSecurity(List<ProfileFieldLevelSecurity> sects, String fullid) {
    ProfileFieldLevelSecurity fp = null;
    boolean ok = true;
    int i, fieldCount;
    ok &= sects != null && sects.size() > 0;
    ok &= fullid != null && fullid.length() > 0;
    if (ok) {
      // Returns the first entry whose field equals fullid exactly (case-sensitive), or null for an
      // empty list, an empty name or no match.
      for (i = 0, fieldCount = sects.size(); fp == null && i < fieldCount; i++) {
        ProfileFieldLevelSecurity secs = sects.get(i);
        if (secs.getField().equals(fullid)) {
          fp = secs;
        }
      }
    }
    return fp;
  }

  /*
   * Return a list of reports in this Salesforce instance.
   * Don't build the metadata for each report now; this will be done just before the first report runs.
   * Report names must conform to Identifier rules.
   */
  @Override
  public Procedure[] buildReportList() throws PhoenixException
  {
    SforceReportColumn[] p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11;
    ArrayList<Procedure> reports = null;
    if (activeRequest == null) {
      throw errorFactory2.createError(null, 9506);
    }
    // Reports need both the Report and Folder objects in the adapter's first package; if either is
    // missing, the list is empty.
    SforceNativeAdapter adapter = (SforceNativeAdapter) currentTarget.getSettings();
    // if the organization doesn't include Report object or Folder(view access), then
    // return an empty report list.
    if (adapter.getPackage(0).getObjectByName("Report") == null ||
        adapter.getPackage(0).getObjectByName("Folder") == null) {
      return new Procedure[0];
    }
    synchronized (activeRequest) {
      MetaReport p;
      //set English locale or not for every buildReportList(), it will be used when runReport().
      String localeString = getClient().getLocale().toString();
      englishLocale = localeString.equals(DEFAULT_LOCALE);

      reports = new ArrayList<Procedure>();
      try {
        //get all folders
        String folderSoql = "SELECT ID, NAME FROM FOLDER";
        QueryResult result1 = querySObjects(folderSoql, false);
        List<SObject> fObjList = result1.getRecords();
        boolean reportsInFolderType = true;
        HashMap<String, String> folderNameMap = new HashMap<String, String>();
        //The id is in the first column, and the name in the next.
        do {
          for (int i = 0; i < fObjList.size(); i++) {
            SObject o = fObjList.get(i);
            List<Object> temp = o.getAny();
            String folderId = o.getId();
            String folderName = temp.get(1) != null? temp.get(1).toString() : null;
            folderNameMap.put(folderId, folderName);
          }
          if (result1.isDone()) {
            break;
          }
          result1 = queryMore(result1.getQueryLocator());
          fObjList = result1.getRecords();
        } while (true);
        //get all organization
        String orgSoql = "SELECT ID, NAME FROM ORGANIZATION";
        result1 = querySObjects(orgSoql, false);
        fObjList = result1.getRecords();
        HashMap<String, String> orgNameMap = new HashMap<String, String>();
        for (int i = 0; i < result1.getSize(); i++) {
          SObject o = fObjList.get(i);
          List<Object> temp = o.getAny();
          String orgId = o.getId();
          String orgName = temp.get(1) != null? temp.get(1).toString() : null;
          orgNameMap.put(orgId, orgName);
        }
        String reportSoql = "SELECT ID, DESCRIPTION, NAME, OWNERID, FORMAT FROM REPORT";
        result1 = querySObjects(reportSoql, false);
        // These are 1-based positions in the SELECT list; subtracting one gives the index into
        // getAny(), whose element 0 is ID. Example: NAME is third, so its value is at index 2, and
        // OWNERID, one before FORMAT, is at index 3.
        int idIndex = 1;
        int descriptionIndex = 2;
        int nameIndex = 3;
        int ownerId = 4;
        int format = 5;

          // Loop through the pages of the query result.
          String unSupportedRptFormat = "multiblock";
          HashSet<String> uniqueNames = new HashSet<String>();
          do {
            List<SObject> rptObjList = result1.getRecords();
            for (int i = 0; i < rptObjList.size(); i++)
            {
              // Reports in the multiblock format are left out of the list.
              if (rptObjList.get(i).getAny().get(format - 1).toString().equalsIgnoreCase(unSupportedRptFormat)) {
              if (logger.isLoggable(Level.FINER)) {
                logger.log(Level.FINER,"The report: " + rptObjList.get(i).getAny().get(nameIndex - 1).toString()
                      + ", is of format: " + rptObjList.get(i).getAny().get(format - 1).toString()
                      + ", which is an unsupported format.  This report is being excluded from the list of reports.");

                }
              } else {
                p = new MetaReport();
                String reportId = rptObjList.get(i).getId();
                SObject rObj = rptObjList.get(i);

                // The owner id is looked up first among folders and then among organizations; a
                // report matching neither gets no prefix.
                String parentFolderName = folderNameMap.get(rObj.getAny().get(format - 2));
                if (parentFolderName == null) {
                  String parentOrgName = orgNameMap.get(rObj.getAny().get(format - 2));
                  if (parentOrgName != null) {
                    parentFolderName = UNFILED_PUBLIC_FOLDER;
                  }
                }

                String reportName = rptObjList.get(i).getAny().get(nameIndex - 1).toString();
                // The REST resource for the report. "?isExcel=1" is added when it is stored, and
                // loadReportDescribe strips it again before calling describe.
                String reportUrl = getClient().getBaseURL() + "services/data/v" + context.getVersion()
                    + "/analytics/reports/" + reportId;
                // The folder name becomes a prefix before the name is turned into an identifier.
                // Example: folder "Sales" and report "Pipeline Q1" give "SALES_PIPELINE_Q1".
                if (parentFolderName != null) {
                  reportName = parentFolderName + "_" + reportName;
                }
                String s = toIdentifier(reportName);
                //The first one is never a duplicate
                if (uniqueNames.isEmpty()) {
                  uniqueNames.add(s);
                } else {
                  // Duplicate identifiers get the first free numeric suffix. Example: a second
                  // "SALES_PIPELINE" becomes "SALES_PIPELINE_1", and a third becomes
                  // "SALES_PIPELINE_2".
                  if (uniqueNames.contains(s)) {
                    int suffix = 0;
                    String b = s;
                    do {
                      suffix++;
                      s = b + "_" + Integer.toString(suffix);
                    } while (uniqueNames.contains(s));
                    uniqueNames.add(s);
                  } else {
                    uniqueNames.add(s);
                  }
                }
                p.setName(s);
                p.setURL(reportUrl + "?isExcel=1");
                p.setID(reportId);
                Object reportDesc = rptObjList.get(i).getAny().get(descriptionIndex - 1);
                String reportDescription = reportDesc == null? "" : reportDesc.toString();
                p.setDescription(reportDescription);
                reports.add(p);
              }
            }

            if (result1.isDone()) {
              break;
            } else {
              result1 = queryMore(result1.getQueryLocator());
            }
          } while (true);
        }
        catch (Throwable t) {
          // Any failure while listing, including a query error, is rethrown as an unchecked
          // exception that carries only the message.
          throw new RuntimeException (t.getMessage());
        }
    }
    //Add some test procedures to the end of the list if the property EnableTestProcs is set to true
    int testCount = getProperties().isTrue("EnableTestProcs")? 12 : 0;
    Procedure[] results = new Procedure[reports.size() + testCount];
    // Reports fill the front of the array and the test procedures fill the last testCount slots.
    reports.toArray(results);
    //
    // These test procedures are used for back-door testing
    //
    if (testCount > 0) {
      int index = results.length - testCount;
      p1 = new SforceReportColumn[1];
      p1[0] = new SforceReportColumn("TESTNUM", Types.INTEGER);
      results[index++] = new SforceReport(TEST_METADATA_API_PROC, p1);
      p2 = new SforceReportColumn[1];
      p2[0] = new SforceReportColumn("TABLENAME", TABLE_NAME_LENGTH);
      results[index++] = new SforceReport(DROP_TABLE_PROC, p2);
      p3 = new SforceReportColumn[1];
      p3[0] = new SforceReportColumn("TABLENAME", TABLE_NAME_LENGTH);
      results[index++] = new SforceReport(GET_ROW_COUNT_PROC, p3);
      p4 = new SforceReportColumn[1];
      p4[0] = new SforceReportColumn("TABLENAME", TABLE_NAME_LENGTH);
      results[index++] = new SforceReport(GET_TABLE_NATIVE_DDL_PROC, p4);
      p5 = new SforceReportColumn[1];
      p5[0] = new SforceReportColumn("TABLENAME", TABLE_NAME_LENGTH);
      results[index++] = new SforceReport(GET_TABLE_ANSI_DDL_PROC, p5);
      p6 = new SforceReportColumn[0];
      results[index++] = new SforceReport(GET_ALL_TABLE_ANSI_DDL_PROC, p6);
      p7 = new SforceReportColumn[1];
      p7[0] = new SforceReportColumn("OBJECTNAME", TABLE_NAME_LENGTH);
      results[index++] = new SforceReport(DESCRIBE_OBJECT_PROC, p7);
      p8 = new SforceReportColumn[9];
      int i = 0;
      p8[i++] = new SforceReportColumn("ACCOUNTID", TABLE_NAME_LENGTH);
      p8[i++] = new SforceReportColumn("CONTACTID", TABLE_NAME_LENGTH);
      p8[i++] = new SforceReportColumn("CONVERTEDSTATUS", TABLE_NAME_LENGTH);
      p8[i++] = new SforceReportColumn("DONOTCREATEOPPORTUNITY", Types.BOOLEAN);
      p8[i++] = new SforceReportColumn("LEADID", TABLE_NAME_LENGTH);
      p8[i++] = new SforceReportColumn("OPPORTUNITYNAME", TABLE_NAME_LENGTH);
      p8[i++] = new SforceReportColumn("OVERWRITELEADSOURCE", Types.BOOLEAN);
      p8[i++] = new SforceReportColumn("OWNERID", TABLE_NAME_LENGTH);
      p8[i++] = new SforceReportColumn("SENDNOTIFICATIONEMAIL", Types.BOOLEAN);
      results[index++] = new SforceReport(CONVERT_LEAD_PROC, p8);
      i = 0;
      p9 = new SforceReportColumn[3];
      p9[i++] = new SforceReportColumn("TABLENAME", TABLE_NAME_LENGTH);
      p9[i++] = new SforceReportColumn("STARTDATE", Types.TIMESTAMP);
      p9[i++] = new SforceReportColumn("ENDDATE", Types.TIMESTAMP);
      results[index++] = new SforceReport(GET_UPDATED_ROWS_PROC, p9);
      results[index++] = new SforceReport(GET_DELETED_PROC, p9);
      p10 = new SforceReportColumn[1];
      p10[0] = new SforceReportColumn("SECONDS", Types.INTEGER);
      results[index++] = new SforceReport(SLEEP_PROC, p10);
      p11 = new SforceReportColumn[1];
      p11[0] = new SforceReportColumn("IDS", Types.ARRAY);
      results[index++] = new SforceReport(EMPTY_RECYCLE_BIN_PROC, p11);
    }
    return results;
  }

  @Override
  public com.ellefen.phoenix6_00_1327.api.io.ResultCursor executeReport(Procedure report, Parameter[] parameters, Object[] suppliedValues) throws PhoenixException
  {
    boolean noInputParams;
    com.ellefen.phoenix6_00_1327.api.io.ResultCursor retval;
    // Test procedures run only while EnableTestProcs is true; with it off, any report is cast to
    // MetaReport.
    if (getProperties().isTrue("EnableTestProcs") && report instanceof SforceReport) {
      retval = runTestProcedure((SforceReport) report, parameters, suppliedValues);
    } else {
      MetaReport sr = (MetaReport) report;
      noInputParams = parameters == null || parameters.length <= 0;
      // A report with no supplied parameters and no parameter form is fetched with a GET.
      // Otherwise its metadata is loaded once (when it has no parameters yet) and the report is
      // POSTed with the values.
      if (noInputParams && !sr.hasParameterForm()) {
        retval = runReportAsGet(sr);
      } else {
        //make sure the report metadata is loaded once before running the report with parameters
        if (!sr.hasParameters()){
          loadReportMetadata(sr);
        }
        retval = runReportWithParams(sr, parameters, suppliedValues);
      }
    }
    return retval;
  }

  /**
   * Builds a UTC calendar from epoch milliseconds; a DatatypeFactory configuration failure is
   * rethrown unchecked.
   */
  private XMLGregorianCalendar toXmlCalendar(Long l) {
    DatatypeFactory df;
    try {
      df = DatatypeFactory.newInstance();
    } catch (DatatypeConfigurationException e) {
      throw new RuntimeException(e.getMessage());
    }
    GregorianCalendar c = new GregorianCalendar();
    c.setTimeZone(TimeZone.getTimeZone("UTC"));
    c.setTimeInMillis(l);
    XMLGregorianCalendar xgc = df.newXMLGregorianCalendar(c);
    return xgc;
  }

  /*
   * Read some updated rows for testing
   */
  private com.ellefen.phoenix6_00_1327.api.io.ResultCursor updatedRowsReader(MetaTable table, Long startDate, Long endDate) throws PhoenixException
  {
    XMLGregorianCalendar startTime, endTime;
    startTime = toXmlCalendar(startDate);
    endTime = toXmlCalendar(endDate);

    // The Ids returned by getUpdated feed a retrieve reader that fetches every column of the table
    // for those records.
    GetUpdatedResult gur = getUpdatedIds(table.getNativeName(),
        startTime, endTime);
    int fieldCount = table.getColumnCount();
    SforceColumn[] tableColumns = new SforceColumn[fieldCount];
    ColumnMapping[] mappings = new ColumnMapping[fieldCount];
    for(int i = 0; i < fieldCount; i++){
      ColumnMapping columnBinding = table.getColumn(i);
      mappings[i] = columnBinding;
      tableColumns[i] = (SforceColumn) columnBinding.getInfo();
    }
    SObjectResultReader srr = new SObjectResultReader(this, (SforceObject)table.getTableDef(), tableColumns, mappings);
    List<String> fieldList = gur.getIds();
    String[] ids = new String[fieldList.size()];
    fieldList.toArray(ids);
    srr.setInputValues(ids);
    return srr;
  }

  /*
   * Read some deleted rows for testing
   */
  private com.ellefen.phoenix6_00_1327.api.io.ResultCursor deletedRowsReader(MetaTable table, Long startDate, Long endDate) throws PhoenixException
  {
    XMLGregorianCalendar startTime = toXmlCalendar(startDate);
    XMLGregorianCalendar endTime = toXmlCalendar(endDate);

    GetDeletedResult gdr = getDeletedIds(table.getNativeName(),
        startTime, endTime);
    // Each deleted record becomes a row of its Id and its delete date in XML date-time format.
    ListRowSet retval = new ListRowSet(new String[]{ "ROWID", "DELETEDATE"}, errorFactory2);
    List<DeletedRecord> fieldList = gdr.getDeletedRecords();
    String[] fields;
    DeletedRecord dr;
    for (int i = 0, fieldListSize = fieldList.size(); i < fieldListSize; i++) {
      dr = fieldList.get(i);
      fields = new String[2];
      fields[0] = dr.getId();
      fields[1] = dr.getDeletedDate().toXMLFormat();
      retval.addRow(fields);
    }
    return retval;
  }

  /*
   * Empty recycle bin for testing
   */
  private String emptyRecycleBin(ArrayList<String> ids) throws PhoenixException
  {
    String retval = "ok";
    // Returns "ok" whenever the client call does not throw.
    getClient().emptyRecycleBin(ids, getProperties(), getRowLimits());
    return retval;
  }

  /*
   * Execute a test procedure
   */
  private com.ellefen.phoenix6_00_1327.api.io.ResultCursor runTestProcedure(SforceReport report, Parameter[] parameters, Object[] values)
    throws PhoenixException
  {
    String status, name;
    status = "ok";
    name = report.getName();

    if (name.equals(TEST_METADATA_API_PROC)) {
    } else if (name.equals(DROP_TABLE_PROC)) {
    } else if (name.equals(GET_ROW_COUNT_PROC)) {
      String tableName = (String) values[0];
      // Tables are looked up by name in schema 0; an unknown name throws error 6620.
      MetaTable mt = getMetadata().getSchema(0).getTableByName(tableName);
      if (mt == null) {
        throw errorFactory2.createError(null, 6620);
      }
      status = Integer.toString(countRows((SforceObject)mt.getTableDef()));
    } else if (name.equals(GET_TABLE_NATIVE_DDL_PROC)) {
      String tableName = (String) values[0];
      MetaTable mt = getMetadata().getSchema(0).getTableByName(tableName);
      if (mt == null) {
        throw errorFactory2.createError(null, 6620);
      }
      status = CustomObjectTable.buildCreateNativeTableSql(mt);
    } else if (name.equals(GET_TABLE_ANSI_DDL_PROC)) {
      String tableName = (String) values[0];
      MetaTable mt = getMetadata().getSchema(0).getTableByName(tableName);
      if (mt == null) {
        throw errorFactory2.createError(null, 6620);
      }
      status = CustomObjectTable.buildCreateTableSql(mt);
    } else if (name.equals(GET_ALL_TABLE_ANSI_DDL_PROC)) {
      ListRowSet retval = new ListRowSet(new String[]{ "TABLE_DEFINITION"}, errorFactory2);
      Schema schema = getMetadata().getSchema(0);
      MetaTable mt;
      String str;
      // Only custom objects get ANSI DDL rows.
      for (int i = 0, tableCount = schema.getTableCount(); i < tableCount; i++) {
        mt = schema.getTable(i);
        SforceObject obj = (SforceObject)mt.getTableDef();
        if (obj.isCustom()) {
          str = CustomObjectTable.buildCreateTableSql(mt);
          retval.addRow(new String[]{str});
        }
      }
      retval.finalizeSizes();
      return retval;
    } else if (name.equals(DESCRIBE_OBJECT_PROC)) {
      String tableName = (String) values[0];
      ArrayList<String> objectNames = new ArrayList<String>();
      objectNames.add(tableName);
      status = Integer.toString(describeSObjects(objectNames).size());
    } else if (name.equals(CONVERT_LEAD_PROC)) {
      LeadConvert toConvert = new LeadConvert();
      Object o;
      String paramName;
      // Values are matched to LeadConvert fields by parameter name, and unknown names are ignored.
      // Boolean parameters left null default to false.
      for (int i = 0; i < parameters.length; i++) {
        o = values[i];
        paramName = parameters[i].getName();
        if (paramName.equals("ACCOUNTID")) {
          toConvert.setAccountId((String)o);
        } else if (paramName.equals("CONTACTID")) {
          toConvert.setContactId((String)o);
        } else if (paramName.equals("CONVERTEDSTATUS")) {
          toConvert.setConvertedStatus((String)o);
        } else if (paramName.equals("DONOTCREATEOPPORTUNITY")) {
          toConvert.setDoNotCreateOpportunity(toBoolean(o, false));
        } else if (paramName.equals("LEADID")) {
          toConvert.setLeadId((String)o);
        } else if (paramName.equals("OPPORTUNITYNAME")) {
          toConvert.setOpportunityName((String)o);
        } else if (paramName.equals("OVERWRITELEADSOURCE")) {
          toConvert.setOverwriteLeadSource(toBoolean(o, false));
        } else if (paramName.equals("OWNERID")) {
          toConvert.setOwnerId((String)o);
        } else if (paramName.equals("SENDNOTIFICATIONEMAIL")) {
          toConvert.setSendNotificationEmail(toBoolean(o, false));
        }
      }
      ArrayList<LeadConvert> toConcertList = new ArrayList<LeadConvert>(1);
      toConcertList.add(toConvert);
      List<LeadConvertResult> result = convertLead(toConcertList);
      ListRowSet retval = new ListRowSet(new String[]{"ACCOUNTID", "CONTACTID", "LEADID", "OPPORTUNITYID", "SUCCESS"}, errorFactory2);
      LeadConvertResult res = result.get(0);
      List<com.sforce.soap.partner.Error> errors = res.getErrors();
      // The first error of the conversion is rethrown as an exception carrying the row error's
      // message, SQL state and code.
      if(errors != null && errors.size() > 0) {
        com.sforce.soap.partner.Error error = errors.get(0);
        RowError ph = errorFactory2.rowError(0, 0, error);
        throw errorFactory2.createErrorWithState(null, ph.getMessage(), ph.getSqlState(), ph.getErrorCode());
      }
      String[] fields = new String[5];
      fields[0] = res.getAccountId();
      fields[1] = res.getContactId();
      fields[2] = res.getLeadId();
      fields[3] = res.getOpportunityId();
      fields[4] = res.isSuccess()? "TRUE" : "FALSE";
      retval.addRow(fields);
      return retval;
    } else if (name.equals(GET_UPDATED_ROWS_PROC) || name.equals(GET_DELETED_PROC)) {
      Long endDate = null;
      Long startDate = null;
      String tableName = null;
      for (int i = 0; i < parameters.length; i++) {
        Object o = values[i];
        String paramName = parameters[i].getName();
        if (paramName.equals("TABLENAME")) {
          tableName = (String)o;
        } else {
          DateTimeValue x = (DateTimeValue)o;
          // DateTimeValue gives seconds, converted here to milliseconds; for example 90 seconds
          // give 90000. A missing STARTDATE throws error 423, and a missing ENDDATE defaults to
          // the current time.
          long millis = x.getSeconds() * 1000L;
          if (paramName.equals("STARTDATE")) {
            startDate = millis;
          } else if (paramName.equals("ENDDATE")) {
            endDate = millis;
          }
        }
      }
      MetaTable table = getMetadata().getSchema(0).getTableByName(tableName);
      if (table == null) {
        throw errorFactory2.createError(null, 6620);
      }
      if (startDate == null) {
        throw errorFactory2.createError(null, 423);
      }
      if (endDate == null) {
        endDate = System.currentTimeMillis();
      }
      if (name.equals(GET_UPDATED_ROWS_PROC)) {
        return updatedRowsReader(table, startDate, endDate);
      } else {
        return deletedRowsReader(table, startDate, endDate);
      }
    } else if (name.equals(SLEEP_PROC)) {
      //
      // Sleep the given number of seconds
      //
      Integer secondsToSleep = (Integer) values[0];
      // After an interrupt the sleep resumes for the time left. Example: a 5 second sleep
      // interrupted after 2 seconds sleeps about 3 seconds more.
      long millis = 1000 * secondsToSleep;
      long target = millis;
      long start = System.currentTimeMillis();
      while (true) {
        try {
          Thread.sleep(target);
        } catch (InterruptedException e) {
          target = start + millis - System.currentTimeMillis();
          if (target < 0) {
            break;
          }
          continue;
        }
        break;
      }
      status = secondsToSleep.toString();
    } else if (name.equals(EMPTY_RECYCLE_BIN_PROC)) {
      // Splits the comma-separated Id list. Example: "a,b" gives [a, b], an empty item between two
      // commas is kept as an empty string, and a trailing comma adds nothing. More than 200 Ids
      // throws.
      String ids = (String) values[0];
      ArrayList<String> idList = new ArrayList<String>(200);
      int position = 0;
      int delimPosition;
      while (position < ids.length()) {
        delimPosition = ids.indexOf(',', position);
        if (delimPosition >= 0) {
          idList.add(ids.substring(position, delimPosition));
          position = delimPosition + 1;
        } else {
          idList.add(ids.substring(position));
          position = ids.length();
        }
      }
      if (idList.size() > 200) {
        throw errorFactory2.createErrorWithState(null, "Too many ids: " + idList.size() + " > 200",
            "HY000", 0);
      }
      status = emptyRecycleBin(idList);
    } else {
      status = "procedure not found";
    }
    // Every procedure that does not return its own row set reports a single VARCHAR STATUS row.
    ListRowSet retval = new ListRowSet(new String[]{ "STATUS" }, errorFactory2);
    retval.addRow(new String[]{status});
    retval.finalizeSizes();
    retval.setPrecision(0, 0);
    retval.setScale(0, 0);
    retval.setSqlType(0, Types.VARCHAR);
    retval.setNativeType(0, 22);
    return retval;
  }

  private static boolean toBoolean(Object x, boolean defaultValue) {
    // A null value gives the default; any other value must be a Boolean or the cast throws.
    return x == null? defaultValue : (Boolean)x;
  }

  /*
   * Run a report with parameters through the analytics REST api
   */
    private ListRowSet runReportWithParams(MetaReport report, Parameter[] actualParams, Object[] values)
        throws PhoenixException
    {
      // The POST handler sends the parameter values and stores the parsed report in reportResult,
      // which is read after each successful post.
      PostReportOperation action = new PostReportOperation (this, report, actualParams, values);
      boolean done = false;
      ListRowSet retval = null;
      int retryCounter = 0;
      synchronized (activeRequest) {
        while (!done) {
          try {
            SfWebServiceSession webservice = getClient();
            webservice.doHttpPost(action, getProperties());
            retval = action.reportResult;
            if (retryCounter > 0) {
              raiseError(errorFactory2.newRetryWarning(retryCounter));
            }
            done = true;
          } catch (PhoenixException t) {
            handleRetry(t, "SfSession.runReportAsPost", retryCounter);
            retryCounter++;
          }
        }
          /*
           * Override JDBC types for English locale only
           */
          if (englishLocale){
          // Column types from the report describe are applied only for the English locale;
          // otherwise the result keeps the types the handler gave it.
          applyColumnTypes(retval, report);
          }
    }
    return retval;
  }

  /*
   * Run a report without parameters through the analytics REST api
   */
  private ListRowSet runReportAsGet(MetaReport report)
    throws PhoenixException
  {
    // The GET handler stores the parsed report in reportResult; the types are overridden under the
    // same locale rule as runReportWithParams.
    GetReportHandler action = new GetReportHandler (this, report);
    boolean done = false;
    int retryCounter = 0;
    ListRowSet retval = null;
    synchronized (activeRequest) {
      while (!done) {
        try {
          SfWebServiceSession webservice = getClient();
          webservice.doHttpGet(action, getProperties());
          retval = action.reportResult;
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.runReportAsGet", retryCounter);
          retryCounter++;
        }
      }
    /*
     * Override JDBC types for English locale only
     */
      if (englishLocale){
        applyColumnTypes(retval, report);
    }
    }
    return retval;
  }

  @Override
  public int getBulkMaxBatchSize(int operation) {
    // Delete jobs allow at most 200 rows per batch and other jobs 10000; a nonzero
    // BulkLoadBatchSize can only lower this. Example: 5000 gives 5000 for an insert, while a
    // delete still gets 200.
    int maxSize = operation == OP_DELETE ? 200 : 10000;
    int bulkLoadBatchSize = getProperties().getInteger("BulkLoadBatchSize");
    if (bulkLoadBatchSize != 0 && bulkLoadBatchSize < maxSize) {
      maxSize = bulkLoadBatchSize;
    }
    return maxSize;
  }

  @Override
  public BulkOperation createBulkJob(BulkOperation.BulkInfo info) throws PhoenixException {
    BulkOperation job;
    // A query (5) always runs as a Bulk API job, and so do insert, delete, update and upsert (1-4)
    // while EnableBulkLoad is on. With EnableBulkLoad off, the row changes go through
    // ChangeRowsJob, whose changeRows calls then take the SOAP path.
    if (info.operation != OP_QUERY && !getProperties().getBoolean("EnableBulkLoad")) {
      job = new ChangeRowsJob(this, info);
    } else {
      job = new BulkJob(this, info);
    }
    return (job);
  }

  BatchInfo createBulkJobInstance(BulkJob job, BulkDataBuffer dataBuffer) throws PhoenixException {
    BatchInfo retval;
    // Posts one batch's data buffer to the job without a retry loop; the handler fills in the
    // BatchInfo that is returned.
    synchronized (activeRequest) {
      BulkBatchPostHandler action = new BulkBatchPostHandler(this, job, dataBuffer);
      getClient().doHttpPost(action, getProperties());
      retval = action.batch;
    }
    return (retval);
  }

  void restBulkJob(BulkJob job, String requestXML) throws PhoenixException {
    boolean done = false;
    int retryCounter = 0;
    synchronized (activeRequest) {
      BulkJobPostHandler action = new BulkJobPostHandler(this, job, requestXML);
      while (!done) {
        try {
          // Without a body the job's state is polled: a GET of the same job URL returns its jobInfo.
          if (requestXML == null) {
            getClient().doHttpGet(action, getProperties());
          } else {
            getClient().doHttpPost(action, getProperties());
          }
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.restBulkJob", retryCounter);
          retryCounter++;
        }
      }
    }
  }

  void refreshBatchStatus(BatchInfo batch) throws PhoenixException {
    boolean done = false;
    int retryCounter = 0;
    // The handler updates the given batch's status in place; nothing is returned.
    BulkBatchStatusHandler action = new BulkBatchStatusHandler(this, batch);
    synchronized (activeRequest) {
      while (!done) {
        try {
          getClient().doHttpGet(action, getProperties());
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.refreshBatchStatus", retryCounter);
          retryCounter++;
        }
      }
    }
  }

  ListRowSet processBatchResults(BatchInfo batch) throws PhoenixException {
    boolean done = false;
    int retryCounter = 0;
    ListRowSet retval = null;
    // The handler parses the batch's result into a row set, which is returned after the GET
    // succeeds.
    BulkBatchResultHandler action = new BulkBatchResultHandler(this, batch);
    synchronized (activeRequest) {
      while (!done) {
        try {
          getClient().doHttpGet(action, getProperties());
          retval = action.batchResult;
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.processBatchResults", retryCounter);
          retryCounter++;
        }
      }
    }
    return retval;
  }

  BatchRowSet processBulkQueryResults(BatchInfo batch) throws PhoenixException {
    boolean done = false;
    int retryCounter = 0;
    BatchRowSet retval = null;
    BulkBatchResultHandler action = new BulkBatchResultHandler(this, batch);
    synchronized (activeRequest) {
      while (!done) {
        InputStream[] streamArray = null;
        try {
          // Do an intermediate call to retrieve the result-list and then for each result ID make a REST
          // call to bulk API.
          String resultQueryBatchUri = action.getURL(getClient().getBaseURL());
          HttpGet getResultQueryBatch = new HttpGet(resultQueryBatchUri);
          getResultQueryBatch.setHeader("X-SFDC-Session", getClient().sessionId);
          getClient().incrementHttpCallCount();
          HttpResponseBody commandResponse = executeRequest(getResultQueryBatch, CommandType.SELECT, null, ResultFormat.XML,
              "SfSession.processBulkQueryBatchResults_resultList");
          // The result list comes back as XML turned into JSON nodes: several results form an
          // array and a single result is an object, so both shapes are read.
          JsonNode resultList = StringUtils.getNode(commandResponse.peekBody(), "/result-list");
          JsonNode[] arrayResultIds;
          if(resultList.isArray()) {
            int resultListSize = resultList.size();
            arrayResultIds = new JsonNode[resultListSize];
            for (int i = 0; i < resultListSize; i++) {
              arrayResultIds[i] = StringUtils.getNode(resultList.get(i), "result/#text");
            }
          } else {
            arrayResultIds = new JsonNode[1];
            arrayResultIds[0] = StringUtils.getNode(resultList, "result/#text");
          }
          streamArray = new InputStream[arrayResultIds.length];
          int streamCount = 0;
          for(JsonNode resultId : arrayResultIds) {
            // A result node without an id means the list was not as expected; the handler turns
            // the response's status and content into an error.
            if(resultId == null) {
              throw action.createError(commandResponse.getStatusCode(), commandResponse.getContent());
            }
            // toString on a JSON text node includes the surrounding quotes, which are stripped
            // before the id is used in the URL.
            String resultIdString = resultId.toString();
            if(resultIdString.charAt(0) == '"' && resultIdString.charAt(resultIdString.length() - 1) == '"') {
              resultIdString = resultIdString.substring(1, resultIdString.length() - 1);
            }
            if(logger.isLoggable(Level.FINE))
              logger.log(Level.FINE, "URL invoked for the batch = " + resultQueryBatchUri + "/" +resultIdString);
            HttpGet getQueryResult = new HttpGet(resultQueryBatchUri + "/" +resultIdString);
            getQueryResult.setHeader("X-SFDC-Session", getClient().sessionId);
            getClient().incrementHttpCallCount();
            HttpResponseBody resultResponse = executeRequest(getQueryResult, CommandType.SELECT, null, ResultFormat.STREAM_CSV,
                "SfSession.processBulkQueryBatchResults_result");
            if(logger.isLoggable(Level.FINE))
              logger.log(Level.FINE,"HTTP status code = " + resultResponse.getStatusCode());
            // The CSV streams are kept open and read in order by the parser, which starts with
            // stream 0; on success they are closed by whatever consumes the row set.
            streamArray[streamCount++] = resultResponse.getContent();
          }

          CsvParser parser = new CsvParser(errorFactory2);
          parser.setInputStreams(streamArray);
          parser.openStream(0);
          retval = parser.getTarget();
          batch.setResultRows(retval);

          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          // Streams opened before a failure are closed before handleRetry decides whether to try
          // again.
          closeStreams(streamArray);
          handleRetry(t, "SfSession.processBatchResults", retryCounter);
          retryCounter++;
        }
      }
    }
    return retval;
  }

  private static void closeStreams(InputStream[] streams) {
    if (streams == null) {
      return;
    }
    for (InputStream s : streams) {
      StringUtils.closeQuietly(s);
    }
  }

  @Override
  public int getTotalRestCallCount() {
    synchronized (activeRequest) {
      return getClient().getHttpCallCount();
    }
  }

  /*
   * Load report metadata
   */
  private void loadReportMetadata(Procedure report) {
    // Order matters: the describe call fills the result columns first, then the parameter info GET
    // tells whether the report has a parameter form, and only then are the parameter details
    // loaded.
    try {
      loadReportDescribe((MetaReport)report);
    } catch (IOException e) {
      throw ErrorFactory.fromIoException(e);
    }

    boolean done = false;
    int retryCounter = 0;
    MetaReport mReport = (MetaReport)report;
    GetParameterInfoHandler action = new GetParameterInfoHandler(this, mReport);
    synchronized (activeRequest) {
      while (!done) {
        try {
          getClient().doHttpGet(action, getProperties());
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.loadReportParameterInfo", retryCounter);
          retryCounter++;
        }
      }
    }

    if (mReport.hasParameterForm()) {
      loadReportParameterDetails(report);
    }
  }

  @Override
  public void loadReportParameterInfo(Procedure report) throws PhoenixException {
    if (getProperties().isFalse("EnableReportParameters")) {
      //Input parameter support for reports is disabled unless the property "EnableReportParameters" is true.
      enabled = false;
      report.setParameters(new Parameter[0]);
    } else if (report instanceof MetaReport) {
      // test procedures carry their parameters from buildReportList and have no report form
      loadReportMetadata(report);
    }
  }

  private void loadReportParameterDetails(Procedure report) throws PhoenixException {
    boolean done = false;
    int retryCounter = 0;
    MetaReport mReport = (MetaReport)report;

    // The operation fills in the report's parameter details; it follows the same retry pattern as
    // the other report calls.
    GetParameterInfoOperation action = new GetParameterInfoOperation(this, mReport);
    synchronized (activeRequest) {
      while (!done) {
        try {
          getClient().doHttpGet(action, getProperties());
          if (retryCounter > 0) {
            raiseError(errorFactory2.newRetryWarning(retryCounter));
          }
          done = true;
        } catch (PhoenixException t) {
          handleRetry(t, "SfSession.loadReportParameterInfo2", retryCounter);
          retryCounter++;
        }
      }
    }
  }

  DateFormat getDateFormat() {
    // The null check runs outside the lock, so two threads may both build the format; each builds
    // it from the same locale.
    if (dateFormat == null) {
      synchronized (activeRequest) {
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, getClient().getLocale());
      }
    }
    return dateFormat;
  }

  /*
   * Create a table with the provided definition
   */
  @Override
  public HashMap<String, Integer> createTable(AbstractColumnSet table) throws PhoenixException
  {
    // Schema changes are delegated to MetadataSchemaWriter, and the returned map is whatever that
    // writer reports.
    MetadataSchemaWriter writer = new MetadataSchemaWriter(this);
    return writer.createCustomObject((CustomObjectTable)table);
  }

  /*
   * Add a column to a table
   */
  @Override
  public HashMap<String, Integer> alterAddColumn(MetaTable table, SchemaElement newCol, int offset) throws PhoenixException
  {
    MetadataSchemaWriter writer = new MetadataSchemaWriter(this);
    return writer.addColumn(table, (SforceFieldDefinition) newCol, offset);
  }

  /*
   * Drop the indicated column
   */
  @Override
  public HashMap<String, Integer> alterDropColumn(ColumnMapping col) throws PhoenixException
  {
    MetadataSchemaWriter writer = new MetadataSchemaWriter(this);
    return writer.alterDropColumn(col);
  }

  /*
   * Drop a table
   */
  @Override
  public HashMap<String, Integer> dropTable(MetaTable table, boolean cascade) throws PhoenixException
  {
    SforceObject obj = (SforceObject) table.getTableDef();
    MetadataSchemaWriter writer = new MetadataSchemaWriter(this);
    // The map is seeded with the adapter's navigation objects before the drop, and the same map is
    // returned.
    HashMap<String, Integer> offsets = new HashMap<String, Integer>();
    ((SforceNativeAdapter)currentTarget.getSettings()).addNavObjects(offsets);
    writer.dropCustomObject(obj, cascade, offsets);
    return offsets;
  }

  /*
   * add reference
   */
  @Override
  public HashMap<String, Integer> alterAddForeignKey(MetaTable table, ColumnMapping referenceColumn,
      AbstractMetaTable referencedTable) throws PhoenixException
  {
    MetadataSchemaWriter writer = new MetadataSchemaWriter(this);
    return writer.alterAddForeignKey(table, referenceColumn, referencedTable);
  }

  DocumentBuilder getDocumentBuilder() throws PhoenixException {
    // Built once and reused; a parser configuration failure becomes error 10010.
    if (documentBuilder == null) {
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
      try {
        documentBuilder = builderFactory.newDocumentBuilder();
      } catch (ParserConfigurationException pce) {
        throw errorFactory2.fromException(pce, 10010);
      }
    }
    return documentBuilder;
  }

  void setTypeInfo(SforceNativeAdapter adapter) {
    synchronized (activeRequest) {
      // Registers the adapter as a type handler with the client under the request lock.
      getClient().registerHandler(adapter);
    }
  }

  /*
   * Return the refresh mode that can actually be used for the cached table
   */
  @Override
  public int getActualRefreshMode(int refreshMode, CacheSpec cs)
  {
    // Returns 4 when deleted rows are not tracked (a deletedRowsBehavior of 0) or the object has
    // no change tracking; otherwise the base class decides.
    if (deletedRowsBehavior == 0 || !((SforceObject) cs.table.getTableDef()).hasChangeTracking()) {
      return 4;
    }
    return super.getActualRefreshMode(refreshMode, cs);
  }

  /*
   * Based on the error and the number of times retryCount, determine if a failover
   * is possible.
   * Return true if successful
   */
  boolean attemptFailover(PhoenixException error, int retryCount, int maxRetries)
  {
    // Failover needs a non-null error, a retryCount from 1 to maxRetries, SQL state 08S01 and a
    // row limiter. Callers pass a maxRetries of 1, so only the first failure is retried: a second
    // failure gives retryCount 2 and returns false, and the caller rethrows.
    boolean ok = true;
    boolean failover = false;
    ok &= error != null;
    ok &= retryCount > 0;
    ok &= maxRetries > 0;
    if (ok) {
      ok = retryCount <= maxRetries;
    }
    if (ok) {
      ok = failover | error.getSQLState().equals("08S01");
    }
    if (ok) {
      ok = getRowLimits() != null;
    }
    if (ok) {
      try {
        logger.log(Level.CONFIG, "Attempting failover login");
        setCountingEnabled(true);
        String authMethod = getProperties().getString("authenticationMethod");
        // OAuth2.0 sessions are reauthenticated first; the request is reopened for every method
        // (as in handleRetry), since the SOAP session id comes from openRequest.
        if(authMethod.equals("OAuth2.0"))
          getAuthenticator().reauthenticate(this);
        activeRequest.openRequest(this);
        // A successful reopen raises error 9508 through raiseError before the operation is tried
        // again.
        raiseError(errorFactory2.createError(null, 9508));
      } catch (PhoenixException t) {
        // A failed reopen returns false, so the caller throws its original error rather than this
        // one.
        ok = false;
      }
    }
    return ok;
  }

  /**
   * List the metadata of the given type
   */
  public List<FileProperties> listMetadata(String type) throws PhoenixException {
    List<FileProperties> fprops = null;
    int failures;
    boolean ok = true;
    boolean done = false;
    RowLimiter rows = null;
    MetadataClient client = null;
    failures = 0;
    //
    // Setup and validation
    //
    synchronized (activeRequest) {
      // A null or empty type, a missing limiter or a missing client returns null without a call.
      ok &= type != null && type.length() > 0;
      if (ok) {
        rows = getRowLimits();
        ok = rows != null;
      }
      if (ok) {
        client = getClient().getOperations(this);
        ok = client != null;
      }
      //
      // Retry operation if a failover was successful
      //
      if (ok) {
        while (!done) {
          try {
            //
            // Fetch all of the metadata of a particular type.
            //
            this.setCountingEnabled(true);
            fprops = client.listMetadata(type, getVersion(), getProperties(), rows);
            done = true;
          } catch (PhoenixException t) {
            failures++;
            if (attemptFailover(t, failures, 1)) {
            } else {
              throw t;
            }
          }
        }
      }
    }
    return fprops;
  }

  /**
   * Create the given metadata on the server
   */
  public boolean createMetadata2(List<Metadata> mlist) throws PhoenixException {
    boolean ok = true;
    boolean done = false;
    int failures;
    List<com.sforce.soap._2006._04.metadata.SaveResult> results = null;
    com.sforce.soap._2006._04.metadata.SaveResult result;
    RowLimiter rows = null;
    MetadataClient client = null;
    //
    // Set up and validate
    //
    failures = 0;
    // The list must be non-empty and no larger than the client's batch size; otherwise false is
    // returned without a call.
    ok &= mlist != null && mlist.size() > 0;
    if (ok) {
      rows = getRowLimits();
      ok = rows != null;
    }
    synchronized (activeRequest) {

      if (ok) {
        client = getClient().getOperations(this);
        ok = client != null;
      }
      if (ok) {
        int batchSize = client.getBatchSize();
        ok = mlist.size() <= batchSize;
      }
      //
      // Retry operation if a failover was successful.
      // Retrieve transaction information
      //
      if (ok) {
        while (!done) {
          try {
            this.setCountingEnabled(true);
            results = client.createMetadata(mlist, getProperties(), rows);
            done = true;
          } catch (PhoenixException t) {
            failures++;
            if (attemptFailover(t, failures, 1)) {
            } else {
              throw t;
            }
          }
        }
        // An empty or missing result list gives false.
        ok = results != null && results.size() > 0;
      }
      //
      // Determine if the operation was successful
      //
      if (ok) {
        int i;
        for (i = 0; i < results.size(); i++) {
          result = results.get(i);
          if (!result.isSuccess()) {
            logger.log(Level.CONFIG,
                "Errors detected during createMetadata() for object: " + result.getFullName());
            // A failed result with errors throws the first one, so ok becomes false only when a
            // failed result carries no first error.
            throwMetadataErrors(result.getErrors());
            ok = false;
          }
        }
      }
    }
    return ok;
  }

  /**
   * @param type the metadata type
   * @param fullnameList the full names of the metadata to read
   * @return the metadata read
   * @throws PhoenixException if the call fails
   */
  public List<Metadata> readMetadata(String type, List<String> fullnameList) throws PhoenixException {
    boolean ok = true;
    boolean done = false;
    int failures;
    RowLimiter rows = null;
    MetadataClient client = null;
    ReadResult rr = null;
    List<Metadata> records = null;
    //
    // Set up and validation
    //
    failures = 0;
    // Validation failures (an empty type, an empty name list, a list larger than the batch size,
    // no limiter or no client) return null without a call.
    ok &= type != null && type.length() > 0;
    ok &= fullnameList != null && fullnameList.size() > 0;
    if (ok) {
      rows = getRowLimits();
      ok = rows != null;
    }
    synchronized (activeRequest) {

      if (ok) {
        client = getClient().getOperations(this);
        ok = client != null;
      }
      if (ok) {
        int batchSize = client.getBatchSize();
        ok = fullnameList.size() <= batchSize;
      }
      //
      // Retry operation if a failover was successful
      //
      if (ok) {
        while (!done) {
          try {
            this.setCountingEnabled(true);
            rr = client.readMetadata(type, fullnameList, getProperties(), rows);
            done = true;
          } catch (PhoenixException t) {
            failures++;
            if (attemptFailover(t, failures, 1)) {
            } else {
              throw t;
            }
          }
        }
        ok = rr != null;
      }
      //
      // Calculate value based on operation
      //
      if (ok) {
        records = rr.getRecords();
      }
    }
    return records;
  }

  /**
   * @param mlist the files to update on the server
   * @return true iff the operation was successful.
   * @throws PhoenixException if it fails in any way.
   */
  public boolean updateMetadata2(List<Metadata> mlist) throws PhoenixException {
    boolean ok = true;
    boolean done = false;
    int failures;
    List<com.sforce.soap._2006._04.metadata.SaveResult> results = null;
    com.sforce.soap._2006._04.metadata.SaveResult result;
    RowLimiter rows = null;
    MetadataClient client = null;
    //
    // Set up and validation
    //
    failures = 0;
    // Follows the same rules as createMetadata2: a non-empty list within the batch size, one
    // failover, and the first error of a failed result thrown.
    ok &= mlist != null && mlist.size() > 0;
    if (ok) {
      rows = getRowLimits();
      ok = rows != null;
    }
    synchronized (activeRequest) {
      if (ok) {
        client = getClient().getOperations(this);
        ok = client != null;
      }
      if (ok) {
        int batchSize = client.getBatchSize();
        ok = mlist.size() <= batchSize;
      }
      //
      // Retry operation if a failover was successful
      //
      if (ok) {
        while (!done) {
          try {
            this.setCountingEnabled(true);
            results = client.updateMetadata(mlist, getProperties(), rows);
            done = true;
          } catch (PhoenixException t) {
            failures++;
            if (attemptFailover(t, failures, 1)) {
            } else {
              throw t;
            }
          }
        }
        ok = results != null && results.size() > 0;
      }
      //
      // Determine if the operation was successful
      //
      if (ok) {
        for (int i = 0; i < results.size(); i++) {
          result = results.get(i);
          if (!result.isSuccess()) {
            logger.log(Level.CONFIG,
                "Errors detected during updateMetadata() for object: " + result.getFullName());
            throwMetadataErrors(result.getErrors());
            ok = false;
          }
        }
      }
    }
    return ok;
  }

  /**
   * @param mlist the set of files to delete
   * @return true iff the operation was successful, else throw an exception
   * @throws PhoenixException if it fails
   */
  public boolean deleteMetadata2(String type, List<String> mlist) throws PhoenixException {
    boolean ok = true;
    boolean done = false;
    int failures;
    List<com.sforce.soap._2006._04.metadata.DeleteResult> results = null;
    com.sforce.soap._2006._04.metadata.DeleteResult result;
    RowLimiter rows = null;
    MetadataClient client = null;

    failures = 0;
    // Needs a type and a non-empty name list within the batch size; a failed result's first error
    // is thrown as in createMetadata2.
    ok &= type != null && type.length() > 0;
    ok &= mlist != null && mlist.size() > 0;
    if (ok) {
      rows = getRowLimits();
      ok = rows != null;
    }
    synchronized (activeRequest) {
      if (ok) {
        client = getClient().getOperations(this);
        ok = client != null;
      }
      if (ok) {
        int batchSize = client.getBatchSize();
        ok = mlist.size() <= batchSize;
      }
      //
      // Retry operation if a failover was successful
      //
      if (ok) {
        while (!done) {
          try {
            this.setCountingEnabled(true);
            results = client.deleteMetadata(type, mlist, getProperties(), rows);
            done = true;
          } catch (PhoenixException t) {
            failures++;
            if (attemptFailover(t, failures, 1)) {
            } else {
              throw t;
            }
          }
        }
        ok = results != null && results.size() > 0;
      }
      //
      // Determine if the operation was successful
      //
      if (ok) {
        for (int i = 0; i < results.size(); i++) {
          result = results.get(i);
          if (!result.isSuccess()) {
            logger.log(Level.CONFIG,
                "Errors detected during deleteMetadata() for object: " + result.getFullName());
            throwMetadataErrors(result.getErrors());
            ok = false;
          }
        }
      }
    }
    return ok;
  }

  private void throwMetadataErrors(List<com.sforce.soap._2006._04.metadata.Error> errors) throws PhoenixException {
    if (errors != null) {
      // All errors are logged at CONFIG before the first one is thrown as a metadata error.
      if (logger.isLoggable(Level.CONFIG)) {
        for (int i = 0, errorSize = errors.size(); i < errorSize; i++) {
          logMetadataError(errors.get(i));
        }
      }
      com.sforce.soap._2006._04.metadata.Error first = errors.get(0);
      if (first != null) {
        throw errorFactory2.metaDataError(first.getStatusCode(), first.getMessage());
      }
    }
  }

  // Load describe for a report
  private void loadReportDescribe(MetaReport report) throws java.io.IOException {

    // The describe resource hangs off the report's path, so the stored query ("?isExcel=1") is
    // left off.
    String reportUrl = report.getURL();
    int query = reportUrl.indexOf('?');
    String codeUrl = (query < 0 ? reportUrl : reportUrl.substring(0, query)) + "/describe";
    HttpGet httpGetCmd = new HttpGet(codeUrl);
    // The session id is sent as a Bearer token for this analytics REST call.
    httpGetCmd.setHeader("Authorization", "Bearer " + getClient().sessionId);
    getClient().incrementHttpCallCount();

    HttpResponseBody commandResponse = executeRequest(httpGetCmd, CommandType.API, null, "describeReportMetadata");
    // A 403 on describe is not an error. The report is simply left without typed result columns.
    if (commandResponse.getStatusCode() == 403) {
      return;
    }

    // The column lists are found anywhere under each top-level element and added in the order
    // aggregate, detail, grouping, which fixes the order of the report's columns.
    Iterator<JsonNode> res = commandResponse.peekBody().elements();
    ArrayList<Parameter> columns = new ArrayList<Parameter>();
    while (res.hasNext()) {
      JsonNode reportData = res.next();
      JsonNode aggregateColumns = reportData.findValue("aggregateColumnInfo");
      if (aggregateColumns != null)
        addColumnsFromJson(aggregateColumns, columns);
      JsonNode detailColumns = reportData.findValue("detailColumnInfo");
      if (detailColumns != null){
        addColumnsFromJson(detailColumns, columns);
      }
      JsonNode groupingColumns = reportData.findValue("groupingColumnInfo");
      if (groupingColumns != null){
        addColumnsFromJson(groupingColumns, columns);
      }
    }
    report.setColumns(columns.toArray(new Parameter[columns.size()]));

  }

  private void addColumnsFromJson(JsonNode root, ArrayList<Parameter> columns ) {
    Iterator<JsonNode> j = root.elements();
    SforceNativeAdapter adapter = (SforceNativeAdapter)currentTarget.getSettings();
    while (j.hasNext()) {
      JsonNode column = j.next();
      // The label's JSON text form includes quotes, so its first and last characters are removed.
      String label = column.findValue("label").toString().substring(1, column.findValue("label").toString().length()-1);
      TypedParameter c;
      if (!englishLocale) {
        c = new TypedParameter(label, 22, (SforceTypeRegistry) context.getTypeFactory());
      } else {
        // Use dataType and some hardcoded data for the English locale only
        // dataType is: id, string, textarea, phone, url, email, reference, picklist, multipicklist, combobox, currency, double,
        //   percent, boolean, date, datetime, time, location, address
        // Note: datetime is similar to DateTimeOffSet
        String sforceTypeName = column.findValue("dataType").toString().replace("\"", "");
        // The Salesforce data type name is mapped to a type position; positions 15 and 16 are
        // replaced with 22 before precision, scale and the auto-increment flag are read from the
        // adapter.
        Integer parameterType = context.getTypeFactory().findTypeByName(sforceTypeName).getPosition();
        if (parameterType.intValue() == 15 || parameterType.intValue() == 16) {
          parameterType = 22;
        }
        c = new TypedParameter(label, parameterType, (SforceTypeRegistry) context.getTypeFactory());
        c.setPrecision(adapter.getTypePrecision(parameterType));
        Integer s = adapter.getTypeMaxScale(parameterType);
        if (s != null) {
        c.setScale(s);
        }
        // The auto-increment flag follows whether the adapter's getTypeNullable value for the type
        // is 1.
        if(adapter.getTypeNullable(parameterType.intValue()).intValue() == 1) {
          c.setAutoIncrement(true);
        } else {
          c.setAutoIncrement(false);
        }
      }
      c.setDisplayName(label);
      c.setName(label);

      columns.add(c);
    }
  }
  /*-
   * Override report column JDBC types for English locale only
   */
  private void applyColumnTypes(ListRowSet retval, MetaReport report) throws PhoenixException {
    // Columns are matched to report parameters by name; an unmatched column becomes VARCHAR with
    // precision and scale 0, native type 22 and the default converter.
    for (int i = 0; i < retval.getFieldCount(); i++) {
      String columnLabel = retval.getName(i);
      TypedParameter p = report.getParameter(columnLabel);
      if (p != null) {
        retval.setPrecision(i, p.getPrecision());
        retval.setScale(i, p.getScale());
        retval.setSqlType(i, p.getSqlType());
        retval.setNativeType(i, p.getNativeTypeId());
        retval.setConverter(i, p.getConverter());
      } else {
        retval.setPrecision(i, 0);
        retval.setScale(i, 0);
        retval.setSqlType(i, Types.VARCHAR);
        retval.setNativeType(i, 22);
        retval.setConverter(i, ConverterDefaults.DEFAULT);
      }
    }
  }

  /**
   * Convert the name of a report into a field name, if necessary
   * @param s the report name
   * @return the alternative name if the input string is illegal as a column name.
   */
  private static String toIdentifier(String s) {
    // Example: "Sales Pipeline #1 (Q.2)" becomes "Sales_Pipeline_number1_(Q_2)", then loses the
    // parentheses, and is uppercased to "SALES_PIPELINE_NUMBER1_Q_2". The loop collapses any run
    // of underscores to one, and a name made only of symbols gives an empty string.
    String r = s.replace("#", "number").replace(' ', '_').replace('.', '_')
        .replaceAll("[^a-zA-Z0-9_]", "");
    do {
      r = r.replace("__", "_");
    } while (r.indexOf("__") > -1);
    return r.toUpperCase();
  }

  @Override
  public int getWebServiceSkipCount() {
    return this.skipCount;
  }

  @Override
  public void setWebServiceSkipCount(int skipCount) {
    this.skipCount = skipCount;
  }

  @Override
  public int getWebServiceLimitCount() {
    return this.limitCount;
  }

  @Override
  public void setWebServiceLimitCount(int limitCount) {
    this.limitCount = limitCount;
  }

  @Override
  public void pushSkipAndLimit(NestedQuery command, int skipCount, int limitCount) {
    // The command is ignored; the values stay on the session and apply to every later query until
    // they are replaced.
    this.skipCount = skipCount;
    this.limitCount = limitCount;
  }

  @Override
  public boolean canPushOrderBy(NestedQuery command, ParseNode[] args){

    // Only one sort key is pushed.
    if (args.length != 1) {
      //We only support sorting on a single column for now.
        return false;
    }
    ParseNode orderByNode = args[0];
    // A negative index means the sort key is not a plain column, so sorting stays with the engine.
    int ordinal = orderByNode.getOperands()[0].getColumnIndex();
    if (ordinal < 0){
      return false;
    }
    boolean isDesc = ((OrderByItem)orderByNode).isDescending();
    FlaggedColumn orderByCol = new FlaggedColumn(command.getMetadata().getColumn(ordinal), isDesc);
    // Once the result state is set, classifyQuery returns OP_NONE and buildSoql writes the ORDER
    // BY and turns off PK chunking.
    command.setResultState(orderByCol);
    return true;
  }

  BatchResultCursor createBulkQueryCursor(NestedQuery query,
      String soql) throws PhoenixException {
    if (logger.isLoggable(Level.FINE)){
          logger.log(Level.FINE, "SOQL generated for creating job " + " = " + soql);
    }
    final BatchRowSet batchResult;
    int operation = -1;
    // A query job covers every column of the table. createBulkJob always builds a BulkJob for
    // OP_QUERY, so the cast holds; the job is started before the SOQL batch is added.
    ColumnBindingMap bindings = new ColumnBindingMap(query.getMetadata());
    BulkOperation.BulkInfo bulkQueryInfo = new BulkOperation.BulkInfo(query.getMetadata(), query.getMetadata().getColumns(),
        bindings, null, OP_QUERY,
        -1, false, 0);
    BulkJob bulkJob = (BulkJob)createBulkJob(bulkQueryInfo);
    bulkJob.startJob();
    bulkJob.addBatchFromXml(soql);
    batchResult = bulkJob.getBulkResult();
    return new BatchResultCursor(query, this, batchResult, bulkJob);
  }

  /*
  * Based on the error and the number of times retryCount, determine if a failover
  * is possible.
  * Handle the errors appropriately
  */
  private void handleRetry(PhoenixException t, String method, int retryCounter){
      // A connection failure (08S01) on the first attempt reauthenticates for OAuth2.0, reopens
      // the request and returns so the caller retries; a failed reopen rethrows the original
      // error. Timeouts (HYT00) are retried while retryCounter is below WSRetryCount. Example:
      // with a WSRetryCount of 3, timeouts at counters 0, 1 and 2 are retried, and the fourth
      // failure throws. Any other error is thrown at once.
      String sqlState = t.getSQLState();

      if(sqlState.equals("08S01") && retryCounter == 0){
        try {
          logger.logText(Level.CONFIG, method, "Attempting failover login");
          String authMethod = getProperties().getString("authenticationMethod");
          if(authMethod.equals("OAuth2.0")) {
            getAuthenticator().reauthenticate(this);
          } else {
            setCountingEnabled(true);
          }
          activeRequest.openRequest(this);
          raiseError(errorFactory2.createError(null, 9508));
        } catch (PhoenixException t1) {
          throw t;
        }
      } else if(sqlState.equals("HYT00") && retryCounter < getProperties().getInteger("WSRetryCount")){
        logger.log(Level.CONFIG, "Detected timeout. Retrying operation.  Retry count: " + retryCounter);
      } else {
        throw t;
      }
    }

    @Override
    public boolean supportsParamBatchUpdate() {
      return true;
    }

    @Override
    public boolean supportsParamBatchDelete() {
      return true;
    }

    @Override
    public AbstractSession getRequest() {
      // The engine's request object is this session's web service client.
      return getClient();
    }
  }
