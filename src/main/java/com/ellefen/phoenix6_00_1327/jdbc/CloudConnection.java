/*
 * Abstract JDBC connection that opens an SQL engine Session from the driver's connection
 * properties and maps that session's behaviour and errors onto the base driver framework. Either
 * open() or initProperties() builds an engine property set and hands it to initEngine, which
 * checks and decodes FetchSize, TransactionMode, the scrollable mode, engine mode, host and port,
 * forwards tuning values and only then opens the Session. The session kept in nativeConnection is
 * shared by the commit, rollback, auto-commit and read-only methods, and its pending warnings are
 * copied into the connection's warnings after each engine call. The transaction methods
 * dereference the session without a null check, so they need a successful open first. Helpers
 * outside the session flow resolve and check the schema map ".config" path, quote engine
 * properties, clean up user names and turn DriverException and ErrorList into SQLException chains.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseColumnInfo;
import com.ellefen.jdbc.base6_00_000632.BaseImplConnection;
import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseData;
import com.ellefen.jdbc.base6_00_000632.BaseEscapeTranslator;
import com.ellefen.jdbc.base6_00_000632.BaseImplBulkLoad;
import com.ellefen.jdbc.base6_00_000632.BaseImplDatabaseMetaData;
import com.ellefen.jdbc.base6_00_000632.BaseImplStatement;
import com.ellefen.jdbc.base6_00_000632.BaseWarnings;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.Session;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.props.PropertyKeys;
import com.ellefen.phoenix6_00_1327.sql.ErrorList;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.util6_00_000341.DecodeException;
import com.ellefen.util6_00_000341.PathUtils;
import com.ellefen.util6_00_000341.ResourceLoader;
import com.ellefen.util6_00_000341.TextUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base connection of the cloud driver, backed by an SQL engine session.
 */
public abstract class CloudConnection extends BaseImplConnection implements PropertyKeys {
    
    
    /** create db property */
    public final static String createDb             = "createdb";
    
    /** enable scrollable result sets (default off) */
    public final static String enableScrollableResultSets = "enablescrollableresultsets";

    
    /** maximum rows in an in-memory result */
    public final static String resultMemoryRows     = "resultmemoryrows";

    
    /** query evaluation mode (default=1)*/
    public final static String queryEvaluationMode = "queryevaluationmode";
    
    /** Async Queue Size */
    public final static String asyncQueueSize       = "asyncqueuesize";
    
    /** Maximum Memory of a result */
    public final static String resultMemorySize     = "resultmemorysize";
    
    /** Maximum Memory of fetch data for a result */
    public final static String fetchMemorySize     = "fetchmemorysize";
    
    /** sqlEngineMode = direct | server | directSerial | broker 
     * (default=direct)*/
    public final static String sqlEngineMode        = "sqlenginemode";

    /** Port Number (default=9001) */
    public final static String serverPortNumber     = "serverportnumber";

    /** Server hostname (default='localhost') */
    public final static String serverHostName      = "serverHostName";
 
    /** Persistence Info */
    public final static String persistenceInfo    =   "persistenceInfo";
    
    /** Persistence ID */
    public final static String persistenceId    =   "persistenceID";
    
    public final static String disableFeatures       = "disableFeatures";
    
    /** Client timezone */
    public final static String clientTimezone       = "clientTimezone";
    
    /**Application workaround properties  **/
    public final static String appWorkarounds  = "appworkarounds";
    
    /**enable streaming mode flag*/
    public final static String enableStreaming = "enablestreaming";
    
    /**
     * getSchemaMap reads this key only when "SchemaMap" is null or empty.
     */
    public final static String schemaDefinition = "schemadefinition";
    /**
     * allowRelativeSchema reads this key first and falls back to allowRelativeSchemaDefinition
     * only when this one is null or empty.
     */
    public final static String allowRelativeSchemaMap = "allowrelativeschemamap";
    public final static String allowRelativeSchemaDefinition = "allowrelativeschemadefinition";

    
    
    /**
     * Values accepted by initEngine for sqlEngineMode, compared case-insensitively; directEngine
     * becomes engineMode 0 and server, directserial and broker become 1, 2 and 3.
     */
    public static final String serverMode           = "server";
    
    public static final String directMode           = "direct";
    
    public static final String directSerialMode = "directserial";
    
    public static final String brokerMode        = "broker";
    
    public static final   String directEngine       = "direct";
    
    /**
     * String form of the port number 9001.
     */
    public  static final String defaultPort         = Integer.toString(9001);
    
    public  static final String defaultHost         = "localhost";
    
    /**
     * Only these two values are accepted for enableScrollableResultSets; any other number, or text
     * that does not parse, fails initEngine with error 7005.
     */
    static final int scrollableOff = 1;
    static final int scrollableOn  = 3;
    
    // defaults
    public static final String emptyValue = "";

    public static final int    defaultLimit     = 100;
    
    public static final int    defaultFetchMode = 1;


    /**
     * Engine session created by initEngine; it is null before open and after close, and getEngine
     * returns it as it is.
     */
    Session nativeConnection;
    /**
     * Set by close so that a second close, including the one from finalize, returns at once.
     */
    boolean  isClosed;

    /**
     * Parsed by initEngine from the FetchSize property and never negative once the connection is
     * open.
     */
    private int  fetchSize;
    /**
     * 0 for NoTransactions or any unrecognized value, 1 for Ignore, 2 for BatchEmulated and 3 for
     * Full, as decoded in initEngine.
     */
    private int  transactionMode;
    private int  scrollableMode = scrollableOff; // default = scrollableOff

    /**
     * Default used for StmtCallLimit when that property is absent or not an integer.
     */
    protected int  stmtCallLimit = 0;
    private Calendar calendar; //calendar used to set time/timestamp and date only. It uses the clientTimezone property's timezone

    /**
     * 0 direct, 1 server, 2 directserial, 3 broker; any other sqlEngineMode value fails initEngine
     * before this field changes.
     */
    int engineMode;

    
    /**
     * Calls close() on this object before it is garbage collected.
     */
    @Override
    protected void finalize() {
        // close is idempotent, so a connection that was already closed explicitly does nothing
        // here, and any SQLException from the engine is discarded.
        try{
            close();
        }catch(SQLException e){}        
    }
    
    /**
     * Returned by sanitizeUserName when no character of a non-empty name survives filtering.
     */
    protected  static final String DEFAULT_USER_NAME = "USER";

    /**
     * Initializes ConnectionContext, then returns a log handler specification for the database, or
     * null when its logger is below FINER. For dbPath "/data/sales" the logger name ends in
     * ".sales" and the result is "(log=(generic)...CloudCommonLoggingWriter:<logger name>)", with
     * ";logIS=yes" before the closing parenthesis when FINEST is also enabled.
     */
    public static String loggingSettings(String product, String dbPath) {

        ConnectionContext.initialize(
                product, dbPath);

        // get log name
        String dbName = new File(dbPath).getName();

        
        // Only the last path component of dbPath becomes part of the name, so levels set on the
        // common parent logger apply to every database.
        String jdbcLoggerName = "datadirect.jdbc.cloud." + dbName;
  
        // logger names form a hierarchy separated by "."
        Logger logger = Logger.getLogger(jdbcLoggerName);

        if (logger.isLoggable(Level.FINER)) {
            // create dd custom handler name mapping
            StringBuilder customHandlerName = new StringBuilder();
            customHandlerName.append("(log=(generic)com.ellefen.phoenix6_00_1327.jdbc.CloudCommonLoggingWriter:"
                    + jdbcLoggerName);

            // at FINEST level log the input stream as well
            if (logger.isLoggable(Level.FINEST)) {                    
                customHandlerName.append(";logIS=yes");                    
            }    

            customHandlerName.append(")");
            
            return customHandlerName.toString();
        }
        return null;
    }
    
    /**
     * Determine the current catalog.
     *
     * The string is empty, never null.
     *
     * @return catalog
     */
    @Override
    protected String getCatalog() throws SQLException {
        return "";
    }

    /**
     * Closes the underlying engine session, if any, and marks this
     * connection as closed. Further calls have no effect.
     */
    @Override
    public void close() throws SQLException{
    	if(isClosed){
    		return;
    	}
        if (nativeConnection != null) {
            nativeConnection.close();
        }
        nativeConnection = null;
        isClosed = true;
    }

    @Override
    public boolean supportsQueryTimeout() { 
        return true; 
    }

    @Override
    protected boolean enableXlobOnLongVarX() { 
        return true; 
    }

    @Override
    protected BaseImplDatabaseMetaData createImplDatabaseMetaData() throws SQLException {
        return new CloudDatabaseMetaData(this);
    }

    @Override
    protected BaseImplStatement createImplStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // The requested result set type and concurrency are not used; every statement is a
        // PreparedStatementImpl bound to this connection.
        return new PreparedStatementImpl(this);
    }

    @Override
    public BaseEscapeTranslator createEscapeTranslator() throws SQLException {
        return new CloudEscapeTranslator(this);

    }
    
    /**
     * Create the System dependant Bulk Loader implementation.
     * @return a SystemBulkLoad object.
     */
    @Override
    public BaseImplBulkLoad createImplBulkLoad() {
        return new BulkLoader(this);
    }
    
    @Override
    public void open() throws SQLException {
    	
        // Passes the cloudAdapter and cloudconnectionstring connection properties to the engine
        // under its own keys and starts it with an empty write mode.
        HsqlProperties props = new HsqlProperties();
        // adapter class name and connection params
        String adapter = super.connectionProperties.get("cloudAdapter");
        String connParordStr = super.connectionProperties.get("cloudconnectionstring");
        props.setProperty("clouddb.adapter", adapter);
        props.setProperty("clouddb.connection_string", connParordStr);
        initEngine(props, emptyValue);
        
    }
    
    /**
     * Replaces null or "" with the default, so ("", "x") gives "x" while " " stays unchanged.
     */
    public static String defaultIfEmpty(String str, String defaultStr){
        if(str == null || str.length()==0)
            str = defaultStr;
        return str;
    }
    
    /**
     * "SchemaMap" takes precedence; the result may still be null or empty when neither key is set.
     */
    public static String getSchemaMap(BaseConnectionProperties connectionProps){
        String s0 = connectionProps.get("SchemaMap");
        if (s0 == null || s0.length() == 0)
            s0 = connectionProps.get(CloudConnection.schemaDefinition);
        return s0;
    }
    
    /**
     * Default used by allowRelativeSchema when neither relative-schema key is set; subclasses can
     * override it.
     */
    public Boolean allowRelativeDefault(){
        return true;
    }

    /**
     * The first non-empty value of the two keys is converted with TextUtils.toBoolean; with
     * neither set, allowRelativeDefault decides.
     */
    public Boolean allowRelativeSchema(){
        String s0 = super.connectionProperties.get(CloudConnection.allowRelativeSchemaMap);
        if (s0 == null || s0.isEmpty())
            s0 = super.connectionProperties.get(CloudConnection.allowRelativeSchemaDefinition);
        if (s0 != null && !s0.isEmpty())
            return TextUtils.toBoolean(s0);
        else
            return allowRelativeDefault();        
    }
    /**
     * Builds the schema map path from the connection URL, the given default or the default
     * directory, and returns it without its ".config" extension after checkConfigPath has
     * validated it.
     */
    public String resolveConfigPath(String defaultMapConfigString, String productName) throws SQLException {
        // get schema map name from urls
        String fileName = getSchemaMap(super.connectionProperties);
        // A relative default is appended directly to the resolved default directory, so any
        // separator between them must come from one of the two strings.
        if (StringUtils.isEmpty(fileName)){
            if (!StringUtils.isEmpty(defaultMapConfigString)){
                File f = new File(defaultMapConfigString);
                if (f.isAbsolute())
                    fileName = f.getAbsolutePath();
                else
                    fileName = resolveDirectory(super.baseConnection.defaultDirectory) + defaultMapConfigString;
            }else
                fileName = resolveDirectory(super.baseConnection.defaultDirectory);
        }
        // A trailing slash or backslash means the value names a folder, so the product name
        // becomes the file name; "maps/" with product "Sales" gives "maps/Sales".
        if(fileName.endsWith("/") || fileName.endsWith("\\")){
            fileName = fileName +productName;
        }
        // Turns every '/' and '\' into the platform separator, so values written with either style
        // work on any system.
        char[] newChars = new char[fileName.length()];
        for (int i=0; i < newChars.length; i++){
            char jj = fileName.charAt(i);
            if (jj == '/' || jj == '\\'){
                jj = File.separatorChar;                        
            }
            newChars[i] = jj;
        }
        fileName = new String(newChars);
        
        fileName = checkConfigPath(fileName);

        return fileName;

    }

    public static String resolveDirectory(String expr){
        return PathUtils.resolve(expr);
    }
    
    /**
     * Appends ".config" when it is missing, checks that file's location and returns the name
     * without the extension again; "a/b" and "a/b.config" both return "a/b". An empty name fails
     * with 7010.
     */
    public String checkConfigPath(String fileName)
            throws SQLException {
        if(fileName == null || fileName.length()==0)
            throw exceptions.createException(7010, "08001");

        if(!fileName.endsWith(".config")){
            fileName =  fileName + ".config";
        }
        
        String persisentInfo = connectionProperties.get(CloudConnection.persistenceInfo);
        String createMap = getCreateMap2(super.connectionProperties);
        
        // The filesystem checks run only when no persistence info is set and the create-map value
        // is not "Session", ignoring case.
        boolean checkConfigFileExists = 
                StringUtils.isEmpty(persisentInfo) &&
                !("Session".equalsIgnoreCase(createMap));
        if (checkConfigFileExists) {
            File f = new File(fileName);
            // A relative path is accepted only when allowRelativeSchema returns true.
            if (!f.isAbsolute() && !allowRelativeSchema())
                throw exceptions.createException(7006, "08001");
            else
            {
                // an existing path must not be a directory
                if (f.exists()) {
                    if (f.isDirectory()) {
                        throw exceptions.createException(7007, "08001");
                    }
                } else {
                    // ensure parent folder exists
                    File parent = f.getParentFile();
                    if (null != parent) {
                        if (parent.exists()) {
                            if (!parent.isDirectory()) {
                                throw exceptions.createException(7008, new String[] { parent.getPath() }, "08001");
                            }
                        } else {
                            // Missing parent folders are created here, before the engine opens the
                            // file. A failure to create them becomes error 7009
                            // naming the parent path.
                            try {
                                // A false result from mkdirs is treated as failure only if the
                                // folder still does not exist, so a folder that appeared in the
                                // meantime is accepted.
                                if (!parent.mkdirs() && !parent.isDirectory()) {
                                    throw exceptions.createException(7009, new String[] { parent.getPath() }, "08001");
                                }
                            } catch (Exception ex) {
                                // Also catches the 7009 thrown just above and any runtime
                                // exception from mkdirs, reporting both as the same 7009 for the
                                // parent path.
                                throw exceptions.createException(7009, new String[] { parent.getPath() }, "08001");
                            }
                        }
                    }
                }

            }
        }
        // The name is guaranteed to end in ".config" at this point, so exactly those seven
        // characters are removed.
        return fileName.substring(0, fileName.length()-(".config").length());
    }
    
    /**
     * Appends a String property to the buffer of properties to be
     * sent to the native engine for the connection. Nothing is
     * appended if the value is null. Values containing quotes,
     * '=' or ';' are quoted.
     *
     * @param buffer       The buffer of properties to be sent to the native engine
     * @param name         The name of the property to be set
     * @param value        The value of the property
     */
    public static void appendProperty(
        StringBuilder buffer,
        String         name,
        String         value){

        if(value!=null){
            buffer.append(name);
            buffer.append("=");

            int  indexQuote   = value.indexOf( '\'' );
            int  indexQuote_2 = value.indexOf( '"' );
            if((indexQuote   != -1) ||(indexQuote_2 != -1) || (value.indexOf('=') != -1) || (value.indexOf(';') != -1)){
                // Without double quotes the value is wrapped in double quotes; with only double
                // quotes it is wrapped in single quotes; with both kinds every single quote is
                // doubled inside single quotes, so it's "x" becomes 'it''s "x"'.
                if (indexQuote_2 == -1){
                    buffer.append( '"' );
                    buffer.append(value);
                    buffer.append( '"' );
                } else if (indexQuote == -1){
                    buffer.append( '\'' );
                    buffer.append(value);
                    buffer.append( '\'' );
                } else {
                    buffer.append( '\'' );
                    int len = value.length();
                    for ( int i = 0; i < len; i++ ) {
                        char c = value.charAt(i);
                        
                        if ( c == '\'' )
                            buffer.append("''");
                        else
                            buffer.append(c);
                    }
                    buffer.append( '\'' );
                }
            } else {
                buffer.append(value);
            }

            // Every appended entry ends with ';', including the last one in the buffer.
            buffer.append(";");
        }
    }

    /**
     * Upper-cases the name, drops characters until one can start a Java identifier, then keeps
     * identifier parts, '@' and '.'. "1john.doe-x" gives "JOHN.DOEX"; "123" keeps nothing and
     * gives "USER"; null or "" gives "".
     */
    public  static String sanitizeUserName(final String user) {
        String result = user;
        if (user==null || user.length()==0)
            return "";

        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < user.length(); i++) {
            char c = Character.toUpperCase(user.charAt(i));
            if (buffer.length()==0) {
                if (Character.isJavaIdentifierStart(c)) {
                    buffer.append(c);
                }
            } else if (Character.isJavaIdentifierPart(c) || c=='@' || c=='.') {
                buffer.append(c);
            }
        }
        result = buffer.toString();

        if ("".equals(result))
            result = DEFAULT_USER_NAME;

        return result;
    }

    @Override
    public String getBulkCsvFileDefaultEncoding() {
        return "utf-8";
    }

    @Override
    public boolean getBulkSupportsTimeout() {
        return true;
    }

    /**
     * Copies TimeLiteralDefaultTimezone under its lower-case key and adds SchemaView as a number
     * before starting the engine with these properties.
     */
    public final void initProperties(Properties props, String writeMode) throws SQLException {
        String str = super.connectionProperties.get("TimeLiteralDefaultTimezone");
        if(str != null){
            props.put("TimeLiteralDefaultTimezone".toLowerCase(), str);
        }
        
        str = super.connectionProperties.get("SchemaView");
        int view = 0;
        if (str != null){
            // The match is case-sensitive: no property gives 0, exactly "Native" gives 1, and any
            // other text, "native" included, gives 2.
            switch (str) {
            case "Native":
                view = 1;
                break;
            case "Normalized":
            default:
                view = 2;
            }
        }
        props.put("SchemaView", Integer.toString(view));
        
        // start the engine
        HsqlProperties hsqlProps = new HsqlProperties(props);
        initEngine(hsqlProps, writeMode);
    }
    
    final void initEngine(HsqlProperties props, String writeMode) throws SQLException{
        // FetchSize must be present: Integer.parseInt(null) throws NumberFormatException, so a
        // missing value fails with 7005 just like a non-number or a negative number.
        String fs = super.connectionProperties.get("FetchSize");
        try {
            fetchSize = Integer.parseInt(fs);
            if(fetchSize < 0)
                throw exceptions.createException( 7005, new String[]{"FetchSize"}, "08001");
        }catch(NumberFormatException ex){
            throw exceptions.createException( 7005, new String[]{"FetchSize"}, "08001");
        }
        
        // Compared case-insensitively; an absent, empty or unknown value leaves the connection at
        // 0.
        String tm = getStringProperty("TransactionMode", "NoTransactions");
        if(tm.equalsIgnoreCase("BatchEmulated")){
            transactionMode = 2;
        }else if(tm.equalsIgnoreCase("Full")){
            transactionMode = 3;            
        }else if(tm.equalsIgnoreCase("Ignore")){
            transactionMode = 1;
        }else{
            transactionMode = 0;
        }
            
        // get scrollable mode		
        String str = super.connectionProperties.get(CloudConnection.enableScrollableResultSets);
        if (str != null){
            try {
                scrollableMode = Integer.parseInt(str);
                if (scrollableMode != scrollableOff && scrollableMode != scrollableOn ){
                    throw exceptions.createException( 7005, new String[]{CloudConnection.enableScrollableResultSets}, "08001");
                }
            } catch (Exception ex) {
                throw exceptions.createException( 7005, new String[]{CloudConnection.enableScrollableResultSets}, "08001");
            }
        }

        // get statement callback limit
        int stmtLimit = getIntProperty( "StmtCallLimit", stmtCallLimit);
        int stmtLimitBehavior = 1;
        String stmtLimitProperty = getStringProperty( "StmtCallLimitBehavior", "ErrorAlways");
        if (stmtLimitProperty.equalsIgnoreCase("ReturnResults"))
            stmtLimitBehavior = 2;

        // shutdown
        props.setProperty("shutdown", true);
      
        // persisted to file?
    	String persistenceInfo = super.connectionProperties.get(CloudConnection.persistenceInfo);
        // The engine lock file is turned off whenever persistence info is given.
        if (persistenceInfo != null && persistenceInfo.length() > 0){
    		props.setProperty("hsqldb.lock_file", "false");
    	}

        // result memory rows
        String str2 = super.connectionProperties.get(CloudConnection.resultMemoryRows);
        // These four tuning values are passed on unparsed under "cloud"-prefixed keys, and only
        // when they are set.
        if (str2 != null){
            props.setProperty("cloudresultmemoryrows", str2);
        }
        
        // asyncQueueSize
        str2 = super.connectionProperties.get(CloudConnection.asyncQueueSize);
        if (str2 != null){
            props.setProperty("cloudasyncqueuesize", str2);
        }

        // resultMemorySize
        str2 = super.connectionProperties.get(CloudConnection.resultMemorySize);
        if (str2 != null){
            props.setProperty("cloudresultmemorysize", str2);
        }

        // fetchMemorySize
        str2 = super.connectionProperties.get(CloudConnection.fetchMemorySize);
        if (str2 != null){
            props.setProperty("cloudfetchmemorysize", str2);
        }

        // evaluation mode
        int evaluationMode = getIntProperty( CloudConnection.queryEvaluationMode, 1);
        props.setProperty("cloudqueryevaluationmode", evaluationMode);

        // get engine mode		
        str = getStringProperty(CloudConnection.sqlEngineMode, directEngine);
        if (str.equalsIgnoreCase(CloudConnection.directEngine)){
            engineMode = 0;
        } else if (str.equalsIgnoreCase(serverMode)){
            engineMode = 1;			
        } else if (str.equalsIgnoreCase(directSerialMode)){
            engineMode = 2;			
        } else if (str.equalsIgnoreCase(brokerMode)){
            engineMode = 3;			
        } else {
            throw exceptions.createException( 7005, new String[]{CloudConnection.sqlEngineMode}, "08001");
        }

        // get host information
        int portNumber     = getIntProperty(   CloudConnection.serverPortNumber, 9001 );
        String hostname = getStringProperty(CloudConnection.serverHostName, "localhost");
        
        str = super.connectionProperties.get(CloudConnection.enableStreaming);
        if (str != null){
            props.setProperty("cloudenablestreaming", str);
        }
         

        try {
            // The session opens only after every property has been checked, so a validation error
            // never leaves an open session; warnings raised while opening are moved into the
            // connection's warnings.
            nativeConnection = Session.open(props, writeMode, stmtLimit, stmtLimitBehavior, engineMode, hostname, portNumber, false);
            copyWarnings(super.warnings); 
        } catch (DriverException e) {
            throw toSqlException( e);
        } 
    }

    /**
     * Fetch the value for an integer property.
     * 
     * Checks the property is present and a valid integer else returns the default.
     *
     * @param key The name of the property.
     *
     * @param default_value The default value to be used if the property is not set
     * or is not a valid integer.
     *
     * @return The value for that property if it is set and valid, else the default value.
     */
    public int getIntProperty(
        String key,
        int    default_value) {

        int value = default_value;

        // Get the int property from our internal register
        String p = super.connectionProperties.get(key);
        if (p != null) {
            try {
                value = Integer.parseInt(p);
            } catch (Exception e) {
                value = default_value;
            }
        }
        
        return value;
    }

    /**
     * Fetches the property for a String property
     * 
     * Checks the property is present and non-empty else returns the default.
     * 
     * @param name The name of the property
     * @param default_value The default value to be used if the property is not set
     *            
     * @return The value for that property if it is set, else the default value.
     */

    String getStringProperty(final String name, String default_value) {

        String p = connectionProperties.get(name);

        if (p == null || p.length() == 0){
            return default_value;
        }

        return p;
    }
    
    /**
     * Sets the server read only mode. 
     * @param isReadOnly - flag to indicate the read only mode required.
     * @throws SQLException
     */
    @Override
    public void setReadOnly(boolean isReadOnly) throws SQLException{
        // Does nothing before open or after close, when there is no session.
        try {
            if (nativeConnection != null)
                nativeConnection.setReadOnly(isReadOnly);
        } catch (DriverException e) {
            throw toSqlException(e);
        }        
    }

    // transaction processing
    @Override
    protected void commitTransaction() throws SQLException {
    	// In Ignore mode commit returns without contacting the engine.
    	if(transactionMode == 1)
    		return;
        try {
            nativeConnection.commit();
            copyWarnings(super.warnings);
        }catch (ErrorList ae) {
            throw toSqlExceptionChain(ae);
        }catch (DriverException ae) {
            throw toSqlException(ae);
        }
    }

    @Override
    protected void rollbackTransaction() throws SQLException {
    	// Unlike commit, a rollback in Ignore mode is not silent and fails with 7002.
    	if(transactionMode == 1){
            throw exceptions.createException(7002, "25000");
    	}
        try {
            nativeConnection.rollback();
            copyWarnings(super.warnings);
        }  catch (DriverException ae) {
            throw toSqlException(ae);	
        }
    }

    @Override
    protected void startManualTransactionMode() throws SQLException { 
    	// Ignore mode keeps auto-commit as it is, NoTransactions refuses manual mode with 7001,
    	// and only BatchEmulated and Full switch the session to manual commit.
    	if(transactionMode == 1)
    		return;
    	else if(transactionMode == 0){
            throw exceptions.createException(7001, "HYC00");
    	}
        try {
            nativeConnection.setAutoCommit2(false);
            copyWarnings(super.warnings);
        }catch (ErrorList ae) {
            throw toSqlExceptionChain(ae);
        }catch (DriverException ae) {
            throw toSqlException(ae);
        }
    }

    @Override
    protected void stopManualTransactionMode() throws SQLException { 
        // No transaction-mode check is made here, so auto-commit is switched back on in every
        // mode.
        try {
            nativeConnection.setAutoCommit2(true);
            copyWarnings(super.warnings);
        }catch (ErrorList ae) {
            throw toSqlExceptionChain(ae);
        }catch (DriverException ae) {
            throw toSqlException(ae);
        }
    }


    @Override
    protected boolean supportsRowId() {
        // Row ids are reported as supported only when scrollable result sets are set to 3.
        return (scrollableMode == CloudConnection.scrollableOn);
    }
    
    int getFetchSize() {
        return fetchSize;
    }

    int getTransactionMode() {
        return transactionMode;
    }

    /**
     * Replaces the calendar on each call; TimeZone.getTimeZone gives GMT for an unrecognized ID
     * rather than failing.
     */
    protected void setClientTimezone(String timezone){
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
    }

    /**
     * Getter for calendar used to create time/timestamp and date.
     * The calendar uses the timezone set by setClientTimezone, else the default one.
     */
    Calendar getCalendar(){
        // Created lazily in the default time zone, and the same instance is returned on every
        // call, so callers share its state.
        if (calendar == null){
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    public abstract String getProductName() throws PhoenixException;

    public abstract String getProductFullName() throws PhoenixException;

    /**
     * Appends the build id from cloud.properties and the text after the first '(' of the version.
     * "6.0 (b12)" with build id 45 gives " (C45.b12)"; a version without '(' has all of it
     * appended, and a failed read leaves the id as "??".
     */
    @Override
    protected String getComponentVersions(String version) {
        String buildID = "??";
        String bugFix = "";
        try {
            ResourceLoader resLoc = new ResourceLoader(VersionInfo.class, "cloud.properties");


            Properties components = resLoc.getAsProperties();
            buildID = components.getProperty("buildid", "??");
        } catch (DecodeException ex) {

            // just proceed.
        }
        String addon = " (C"+buildID+".";
        int parenIndex = version.indexOf('(');
        bugFix = version.substring(parenIndex+1);
        addon = addon+ bugFix;
        return addon;
    }

    SQLException resultToSqlException(final com.ellefen.phoenix6_00_1327.sql.result.Result result) {
        
        // Unlike toSqlException, no cause is attached; the message, SQL state and error code of
        // the result are kept.
        String[] errorParameters = new String[]{result.getErrorMessage()};
        String sqlState = result.getSqlStateCode();
        int errorCode = result.getErrorCode();
        return exceptions.createException(
                    6001, 
                    errorParameters,
                    sqlState,
                    errorCode,
                    null);
        
    }
    
    
    /**
     * The driver propagates an DriverException up from the database.
     * 
     * The errorCode and SQLState are preserved.
     *
     * The message of an embedded cause is kept as a chained exception.
     */
    SQLException toSqlException(final DriverException exception) {

        String[] errorParameters = new String[1];
        errorParameters [0] = exception.getMessage();

        String sqlState = exception.getSQLState();

        int driverErrorCode = exception.getErrorCode();
        SQLException result = exceptions.createException(
                6001, // General driver error messages
                errorParameters,
                sqlState,
                driverErrorCode,
                exception);

        // The cause message is chained only when the main message does not already contain it, so
        // "open failed: disk full" caused by "disk full" adds no second exception.
        Throwable e = exception.getCause();

        if (e != null && e.getMessage() != null
                && (exception.getMessage() == null || !(exception.getMessage().contains(e.getMessage())))) {

            // copy the cause message to a separate SQLException
            result.setNextException(new SQLException(e.getMessage()));
        }

        return result;
    }

    /**
     * Translate an ErrorList exception to a chain of SQLExceptions.
     * 
     * @param e the error list
     * @return SQLException
     */
    SQLException toSqlExceptionChain(ErrorList e) {
        // Builds the detail chain from the last error back to the first, so with three errors the
        // result is summary, then error 0, error 1 and error 2; with no errors only the summary is
        // returned.
        SQLException result = null;

        int j = e.getErrorCount();
        for (int i = j - 1; i >= 0; i--) {
            SQLException detail = toSqlException(e.getError(i));
            if(result != null){
            	detail.setNextException(result);
            }
            result = detail;

        }
    	SQLException summary = toSqlException(e);
    	if(result != null){
    		summary.setNextException(result);
        }
        return summary;
    }
    /**
     * Copy the pending warnings of the engine session to a warning store.
     */
    void copyWarnings(final BaseWarnings warningStore) {

        // Each pending engine error becomes a warning with message 6001, keeping its text, SQL
        // state and error code; a null array adds nothing.
        DriverException[] errors = nativeConnection.takePendingErrors();

        if (errors != null) {
            for (DriverException de : errors){

                String sqlState = de.getSQLState();

                String[] errorParameters = new String[1];
                errorParameters [0] = de.getMessage();

                warningStore.add(6001,
                        errorParameters,
                        sqlState,
                        de.getErrorCode());
            }
        }
    }
    
    public abstract String mapNativeIdToNativeTypeName(int serverTypeId);

    public Session getEngine(){
        return nativeConnection;
    }

    @Override
    public BaseData  createDataInstance(int typeCode, BaseColumnInfo dataInfo) {
        // Type codes 51 to 61 get engine-specific value objects, which also receive the SQL type
        // for 53 and the scale for 59 and 60; every other code is left to the base class.
        switch (typeCode) {
            case 51:
                return new CloudBitValue(baseConnection);

            case 52:
                return new CloudIntegerValue(baseConnection);

            case 53:
                return new CloudDoubleValue(baseConnection, dataInfo.getSqlType());

            case 54:
                return new CloudLongValue(baseConnection);

            case 55:
                return new CloudNumericValue(baseConnection);

            case 56:
                return new CloudFloatValue(baseConnection);

            case 57:
                return new CloudBytesValue(baseConnection);

            case 58:
                return new CloudTimestampValue(baseConnection);

            case 59:
                return new CloudDecimalValue(baseConnection, dataInfo.getScale());

            case 60:
                return new CloudTimeValue(baseConnection, dataInfo.getScale());

            case 61:
                return new CloudBooleanValue(baseConnection);

            default:
                return super.createDataInstance(typeCode, dataInfo);

        }
    }
    
    /**
     * Returns the first non-empty value among createmap, cloudcreatemap, createdb and
     * cloudcreatedb, in that order; when all are empty the value of the last key, possibly null,
     * is returned.
     */
    public static String getCreateMap2(Properties connProps){
        String s1 = connProps.getProperty("CreateMap".toLowerCase());
        if (StringUtils.isEmpty(s1))
            s1 = connProps.getProperty("cloudcreatemap");
        if (StringUtils.isEmpty(s1))
            s1 = connProps.getProperty("createdb");
        if (StringUtils.isEmpty(s1))
            s1 = connProps.getProperty("cloudcreatedb");
        return s1;
    }
}
