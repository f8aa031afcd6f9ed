package com.ellefen.phoenix6_00_1327.api;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import com.ellefen.phoenix.api.core.ColumnTypeResolver;
import com.ellefen.phoenix6_00_1327.api.auth.AuthContext;
import com.ellefen.phoenix6_00_1327.api.auth.Authenticator;
import com.ellefen.phoenix6_00_1327.api.auth.NoneAuthenticator;
import com.ellefen.phoenix6_00_1327.api.core.ActionRule;
import com.ellefen.phoenix6_00_1327.api.core.BufferedResponseStream;
import com.ellefen.phoenix6_00_1327.api.core.CacheManager;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.FetchStatus;
import com.ellefen.phoenix6_00_1327.api.core.HttpClientHelper;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.HttpTraceRecord;
import com.ellefen.phoenix6_00_1327.api.core.ResourceResponse;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.io.BulkOperation;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.io.ResultCursor;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.type.NumericFormatter;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrDriver;
import com.ellefen.phoenix6_00_1327.sql.EngineDatabase;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DatabaseURLType;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.RestConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

/**
 * Extends the basic concept of the Phoenix session for REST data sources.
 * <p>
 * This level deals with interfacing to the data through concrete endpoint
 * calls, including authentication, retries, response caching and debug
 * recording and playback of the exchanges.
 */
public abstract class RestSession extends AbstractAdapter implements AuthContext
{
	private static final String RECORD_FILE_NAME = ".pxrecord";
    private final PropertyStore sessionOptions;
    private Authenticator authenticator;
    private CloseableHttpClient httpClient = null;
    protected AbstractSession activeRequest;
	private RequestConfig defaultRequestConfig;
	private RequestConfig sslRequestConfig;
    private final ArrayList<HttpTraceRecord> recordedEvents;
    private String recordSessionId;
    private final File recordFile;
    private final File playbackFile;
	private int recordIndex = 0;
    private String recordKey;
    private final CacheManager restState;

    private static final Procedure[] EMPTY_REPORTS = new Procedure[0];

    public static final int FLAG_RECORD = 0x02;
    public static final int FLAG_PLAYBACK = 0x04;
    
    private int rowCount = 0;
    private int openCount = 0;
    private long webServiceTime = 0;
    private int pendingRequests = 0;
    private int webServiceSkipCount = 0;
    private int webServiceLimitCount = 0;
    private int totalWebServiceCalls = 0;
    private int totalRestCalls = 0;
    private long lastAuthTime = 0;

	public RestSession(DriverBase config, CloudAdapter md, PropertyStore serverOptions, PropertyStore configOptions, 
			DriverRegistry policies)
	{
		super(config, md, policies);
		sessionOptions = serverOptions;
		properties = configOptions;
        // recordedEvents is non-null only when RecordRESTEvents is set. Every later use tests it
        // for null.
        recordedEvents = sessionOptions.isTrue("RecordRESTEvents") ? new ArrayList<HttpTraceRecord>() : null;
        restState = CacheManager.getManager(this);
        String recordPath = serverOptions.getString("DebugRecord");
        recordFile = StringUtils.isEmpty(recordPath) ? null : new File(recordPath);
        String playbackPath = serverOptions.getString("DebugPlayback");
        playbackFile = StringUtils.isEmpty(playbackPath) ? null : new File(playbackPath);
        // Without registered driver properties no authentication is used. The configured method is
        // passed only when explicitly set.
        DriverProperties configuredDriver = DriverRegistry.findDriverProperties(config.getUrl());
        String authMethod = null;
        if (serverOptions.isKnown("authenticationMethod"))
        {
        	authMethod = serverOptions.getString("authenticationMethod");
        }
        authenticator = (configuredDriver == null) ? new NoneAuthenticator() : configuredDriver.selectAuthenticationModel(authMethod);
	}
	
    /**
     * Establishes a session with the server.
     */
    private void createRequest()
    {
    	// Only one active request per session; a second open fails with 9505.
    	if (activeRequest != null)
    	{
    		throw ErrorFactory.createErrorByCode2(9505);
    	}

        if (logger.isLoggable(Level.FINE))
        {
            logger.beginSection()
            	.withPair("ServerName",sessionOptions.getString("servername"))
            	.withPair("SessionOptionsString",sessionOptions.getUserSettings())
            	.withPair("ConfigOptionsString",properties.getUserSettings())
            	.log(Level.FINE,getClass().getName() + ".open");
        }
        
        try 
        {
        	activeRequest = metadataProvider.getSessionManager().attach(this);
        	Authenticator a = activeRequest.getAuth();
        	if (a != null)
        	{
        		// The session's authenticator replaces the configured one for all later requests
        		// and reconnects.
        		authenticator = a;
        	}
        	openCount++;	// Count the open
        }
        catch (PhoenixException pe)
        {
        	// Error 9900 is remapped to 9957 carrying the original message, while other errors
        	// pass through unchanged.
        	if (pe.getErrorCode() == 9900)
        	{
        		throw ErrorFactory.createErrorWithContextArgs(null, pe, 9957, new Object[] {pe.getMessage()});
        	}
        	throw pe;	// everything else gets passed along
        }
    }

    public final void connect()
    {
    	// Authentication runs before the session is opened, with the authenticator chosen in the
    	// constructor.
    	if (!needsAuthentication())
    	{
    		authenticator.authenticate(this);
    	}
    	// Set up the open call
    	if (metadataProvider.getSessionManager() != null) createRequest();
    	open();
    }

    private final void reauthenticateAndOpen()
    {
		authenticator.reauthenticate(this);
    	open();
    }

    /**
     * Terminate the current session.
     */
    public final void disconnect()
    {
    	if (metadataProvider.getSessionManager() != null) metadataProvider.getSessionManager().detach(this);
    	close();
    }

	/**
	 * Extends the logical open method to open activities for the REST connection 
	 */
    @Override
	public void open()
	{
    	if (activeRequest != null)
    	{
    		activeRequest.openRequest(this);
    	}
	}
    
    /**
	 * Extends the logical close method to close activities for the REST connection 
	 */
    @Override
   public void close()
   {
       if (activeRequest != null)
       {
    	   activeRequest.closeRequest(this);
       }
 	}
    
    /**
     * When true, {@link #connect()} skips the initial authentication.
     * 
     * @return  False by default.
     */
	public boolean needsAuthentication() 	{ return false; }
	
	/**
	 * Checks if the HTTP client has been created, if not, a new one is created with
	 * the preferred options for connections.  This call is also responsible for saving
	 * the HTTP routing and proxy configuration options for use with each connection.
	 * 
	 * @return New or pre-existing HTTP client
	 */
    public synchronized CloseableHttpClient getHttpClient()
    {
    	// Built once per session. Proxy configs are captured at the same time and are not reread
    	// later.
    	if (httpClient == null)
    	{
    		HttpClientBuilder clientBuilder = HttpClientBuilder.create();
    		HttpClientHelper util = new HttpClientHelper(context, sessionOptions);
    		util.configure(clientBuilder);
    		httpClient = clientBuilder.build();
    		defaultRequestConfig = util.getHttpProxyConfig();
    		sslRequestConfig = util.getHttpsProxyConfig();
    	}
    	return httpClient;
	}
	
    /**
     * Creates a response handler for the given request specification.
     * 
     * @param request  Request specification
     * @param task      The fetch task to receive the rows
     * @return  Null by default.
     */
    public PagedResponseHandler createCursor(com.ellefen.phoenix6_00_1327.api.ColumnMapping request, FetchTask task)
    {
    	return null;
    }
	
	/** 
	 * If an HTTP proxy is being configured for a connection, this checks the common
	 * Java system option for no proxy hosts to see if the host is in the list.  The
	 * list supports simple leading or trailing wildcard entries.
	 * 
	 * @param req
	 * @return Assigned proxy based on configuration and host.
	 */
	private RequestConfig resolveRequestConfig(HttpRequestBase req) 
	{
		// The proxy configs are filled only when the client is built, so the client is built
		// first.
		if (httpClient == null) getHttpClient();

		// HTTPS and HTTP use separate proxy settings. With none configured for the scheme, no
		// config is applied.
		RequestConfig routeConfig = "https".equals(req.getURI().getScheme()) ? sslRequestConfig : defaultRequestConfig;
		if (routeConfig == null) return null;

		String nonProxy = System.getProperty("http.nonProxyHosts");
		if (StringUtils.isEmpty(nonProxy)) return routeConfig;

		String host = req.getURI().getHost();
		for (String h : StringUtils.split(nonProxy, '|')) 
		{
			// The switch value encodes wildcards: 1 for a leading '*', 2 for a trailing one, 3 for
			// both. "*.local" matches by suffix, "10.*" by prefix, "*corp*" by substring, and
			// anything else must match exactly.
			switch ((h.startsWith("*") ? 1 : 0) + (h.endsWith("*") ? 2 : 0)) 
			{
			// Returning null leaves the request without a per-request config, so no proxy is
			// applied to it.
			case 0: if (host.equals(h))					return null; else break;
			case 1: if (host.endsWith(h.substring(1)))	return null; else break;
			case 2: if (host.startsWith(h.substring(0, h.length() - 1))) return null; else break;
			default: if (host.contains(h.substring(1, h.length() - 1))) return null; else break;
			}
		}
        return routeConfig;
	}

	/**
     * Returns a driver specific error factory for this session.
     * 
     * @return Error factory for this session.
     */
	 @Override
	public ErrorFactory createError()
	{
		return new ErrorFactory( context.getUrl(), getLogger());
	}

	/**
	 * Non-polymorphic driver accessor to the core data properties
	 * of a driver.
	 * 
	 * @return The data properties associated with the driver.
	 */
	public final DriverBase getServerInfo()
	{
		return context;
	}
	
	/**
	 * Returns the session options for this REST connection.
	 */
    @Override
    public final PropertyStore getProperties()
    {
    	return sessionOptions;
    }
    
    /**
     * Retrieves the configuration options of the session.
     */
	@Override
    public final PropertyStore getProperties2()
    {
    	return properties;
    }
	
	/**
	 * Shared driver utilities sometime need to know if object names are always upper case.
	 * 
	 * @return True if the option UppercaseIdentifiers is set.
	 */
	public boolean isUppercaseIdentifiers()
	{
		return properties.getBoolean("UppercaseIdentifiers");
	}

	/**
	 * Retrieves the response cache of the session.
	 * 
	 * @return  Response cache of the session
	 */
	public final CacheManager getRestState()
	{
		return restState;
	}
	
    /**
     * Generates the native command text for the given query.
     */	
    @Override
	public abstract String getNativeCommandText(NestedQuery query);


    /** {@inheritDoc} */
    @Override
    public long getTableRowCount(MetaTable table)
    {
    	return -1L;
    }
    
    /**
     * Executes the report associated with the given Procedure, passing the supplied parameter list. 
     * 
     * @param reportObj Procedure to select 
     * @param parms     A list of parameters for the corresponding input-out or in parameters. 
     * @param values    The values of the prompted parameters.
     * 
     * @return  the ResultCursor representing the execution result. 
     */
    @Override
    public ResultCursor executeReport(Procedure reportObj, Parameter[] parms, Object[] values)
    {
    	return null;	// No report support by default
    }
    
	@Override
	public void pushSkipAndLimit(NestedQuery query, int skip, int limit)
	{
		query.setUserData(new RowRange(skip, limit));
	}
    
    /**
     * Default query options are those set on a table or column basis including as a default set for all 
     * objects. These are paired with a wildcard. 
     * 
     * @return List of default query options.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, String> getDefaultQueryOptions()
	{
    	Map defaults = new HashMap<String, String>();
        Map m = this.getProperties().getMap("DefaultQueryOptions");
        if (m != null)
        {
        	for (Map.Entry s : (Set<Map.Entry>) m.entrySet())
        	{
        		defaults.put((String) s.getKey()+"/*", s.getValue());
        	}
        }
    	return defaults;
	}
    
	/** 
	 * {@inheritDoc} 
	 */
    @Override
	public Procedure[] buildReportList()
    {
    	return EMPTY_REPORTS;
    }
    
    /**
     * Loads the parameter information of the given report. Does nothing by default.
     * 
     * @param reportObj  The report to process.
     */
    @Override
    public void loadReportParameterInfo(Procedure reportObj)
    {
    }

    /**
     * Called for the statements that change data in the data source.
     * Not supported by default.
     */
    @Override
    public int changeRows(RowBatch changeSet)
    {
    	throw SqlErrorFactory.createErrorByCode(9073);
    }
    
    /**
     * Set the row count statistics
     * @param rcount row count
     */
    public void setRowCount(int rcount)
    {
    	rowCount = rcount;
    }
    
    /**
     * Returns the accumulated rows statistics by REST
     * @return accumulated rows statistics
     */
    public int getRowCount()
    {
    	return rowCount;
    }

    @Override
    public void setCountingEnabled(boolean isWebService)
    {
    	// Without an active request every call bumps openCount, which getRestSkipCount() returns.
    	if (activeRequest == null)
    	{
    		openCount++;
    	}
    	else
    	{
    		activeRequest.setCountingEnabled(isWebService);
    	}
    	// Count the total counts that we have seen both ways
    	if (isWebService)
    	{
    		totalWebServiceCalls++;
    	}
    	else
    	{
    		totalRestCalls++;
    	}
    }

    /**
     * Returns the REST call count of the active request, or of this session if there is none.
     * @return REST call count
     */
    @Override
	public int getRestSkipCount()
    {
    	if (activeRequest == null)
    	{
    		return openCount;
    	}
    	else
    	{
    		return activeRequest.getRestSkipCount();
    	}
    }

    @Override
    public void setRestCallCount(int restCount)
    {
    	if (activeRequest == null)
    	{
    		openCount = restCount;
    	}
    	else
    	{
    		activeRequest.setRestCallCount(restCount);
    	}
    }
    
    @Override
    public int getTotalWebServiceCallCount()
    {
    	return totalWebServiceCalls;
    }

    @Override
    public int getTotalRestCallCount()
    {
    	return totalRestCalls;
    }

    @Override
    public long getElapsedTime()
    {
    	if (activeRequest == null)
    	{
    		return webServiceTime;
    	}
    	else
    	{
    		return activeRequest.getElapsedTime();
    	}
    }

    @Override
    public void setWebServiceCallCount(int wsCount)
    {
    	if (activeRequest == null)
    	{
    		webServiceTime += wsCount;
    	}
    	else
    	{
    		activeRequest.setWebServiceCallCount(wsCount);
    	}
    }

    @Override
    public void addElapsedTime(long elapsed)
    {
    	if (activeRequest == null)
    	{
    		webServiceTime = elapsed;
    	}
    	else
    	{
    		activeRequest.addElapsedTime(elapsed);
    	}
    }

    @Override
    public int getRestLimitCount()
    {
    	if (activeRequest == null)
    	{
    		return pendingRequests;
    	}
    	else
    	{
    		return activeRequest.getRestLimitCount();
    	}
    }
    
    @Override
    public void resetCounts()
    {
    	if (activeRequest == null)
    	{
    		pendingRequests++;
    	}
    	else
    	{
    		activeRequest.resetCounts();
    	}
    }

    @Override
    public void incrementRestCallCount()
    {
    	if (activeRequest == null)
    	{
    		pendingRequests--;
    	}
    	else
    	{
    		activeRequest.incrementRestCallCount();
    	}
    }

    @Override
    public void setRestSkipCount(int skip)
    {
    	if (activeRequest == null)
    	{
    		pendingRequests = skip;
    	}
    	else
    	{
    		activeRequest.setRestSkipCount(skip);
    	}
    }
    
    @Override
    public int getWebServiceSkipCount()
    {
    	if (activeRequest == null)
    	{
    		return webServiceSkipCount;
    	}
    	else
    	{
    		return activeRequest.getWebServiceSkipCount();
    	}
    }

    @Override
    public void incrementWebServiceCallCount()
    {
    	if (activeRequest == null)
    	{
    		webServiceSkipCount++;
    	}
    	else
    	{
    		activeRequest.incrementWebServiceCallCount();
    	}
    }

    @Override
    public void resetWebServiceCounters()
    {
    	if (activeRequest == null)
    	{
    		webServiceSkipCount--;
    	}
    	else
    	{
    		activeRequest.resetWebServiceCounters();
    	}
    }
    
    @Override
    public void setWebServiceSkipCount(int restOpenCallCount)
    {
    	if (activeRequest == null)
    	{
    		webServiceSkipCount = restOpenCallCount;
    	}
    	else
    	{
    		activeRequest.setWebServiceSkipCount(restOpenCallCount);
    	}
    }

    @Override
    public int getWebServiceLimitCount()
    {
    	if (activeRequest == null)
    	{
    		return webServiceLimitCount;
    	}
    	else
    	{
    		return activeRequest.getWebServiceLimitCount();
    	}
    }
    
    @Override
    public void decrementWebServiceLimit()
    {
    	if (activeRequest == null)
    	{
    		webServiceLimitCount++;
    	}
    	else
    	{
    		activeRequest.decrementWebServiceLimit();
    	}
    }
    
    @Override
    public void resetWebServiceLimit()
    {
    	if (activeRequest == null)
    	{
    		webServiceLimitCount--;
    	}
    	else
    	{
    		activeRequest.resetWebServiceLimit();
    	}
    }
    
    @Override
    public void setWebServiceLimitCount(int wsLimitCount)
    {
    	if (activeRequest == null)
    	{
    		webServiceLimitCount = wsLimitCount;
    	}
    	else
    	{
    		activeRequest.setWebServiceLimitCount(wsLimitCount);
    	}
    }
    
    /**
	 * Determines the maximum batch size for a given entity type.
	 *  
	 * @param type  Entity type for batch
	 * @return Maximum batch size for a given entity type
	 */
    @Override
    public int getBulkMaxBatchSize(int type)
    {
    	return 0;
    }
	
    /**
	 * Creates the handler for bulk row operations. None by default.
	 * 
	 * @param info Configuration for the bulk request
	 * @return Operation handler for the Bulk API
	 */
    @Override
	public BulkOperation createBulkJob(BulkOperation.BulkInfo info)
	{
		return null;
	}
    
	/**
	 * Creates a new table from a given table meta-data (AbstractColumnSet) template.
	 * Not supported by default.
	 * 
	 * @param tableMeta The AbstractColumnSet which provides a template for the new table 
	 * 
	 * @return A map of data indicating how many entities were processed successful in the data source.
	 */
	@Override
	public HashMap<String, Integer> createTable(AbstractColumnSet tableMeta)
	{
		throw ErrorFactory.notSupported("CREATE TABLE");
	}

	/**
	 * Drops the specified table. Not supported by default.
	 * 
	 * @param tableMeta  MetaTable to drop  
	 * @param cascadeDrop cascade drop
	 * 
	 * @return A map of data indicating how many entities were processed successful in the data source.
	 */
	@Override
    public HashMap<String, Integer> dropTable(MetaTable tableMeta, boolean cascadeDrop)
	{
		throw ErrorFactory.notSupported("DROP TABLE");	
	}

	/**
	 * Adds a column to an existing table. Not supported by default.
	 * 
	 * @param tableMeta The table the column will be added to 
	 * @param column The details of the column to be added.
	 * @param position The position to add the column.
	 * 
	 * @return A map of data indicating how many entities were processed successful in the data source.
	 */
	@Override
	public HashMap<String, Integer> alterAddColumn(MetaTable tableMeta, SchemaElement column, int position)
	{
		throw ErrorFactory.notSupported("ALTER TABLE ADD COLUMN"); 
	}

	/**
	 * Drops a column from the nominated table. Not supported by default.
	 * 
	 * @param column The column to drop.
	 * 
	 * @return A map of data indicating how many objects were affected by the operation.
	 */
	@Override
	public HashMap<String, Integer> alterDropColumn(ColumnMapping column)
	{
		throw ErrorFactory.notSupported("ALTER TABLE DROP COLUMN"); 
	}

	/**
	 * Adds a foreign key constraint to a table. Not supported by default.
	 * 
	 * @param table The table the foreign key will be added to 
	 * @param fkColumn The foreign key column to add.
	 * @param fkTable The table that the foreign key refers to.
	 * 
	 * @return A map of data indicating how many objects were affected by the operation.
	 */
	@Override
	public HashMap<String, Integer> alterAddForeignKey(MetaTable table, ColumnMapping fkColumn, AbstractMetaTable fkTable)
	{
		throw ErrorFactory.notSupported("ALTER TABLE ADD FOREIGN KEY"); 
	}

	@Override
    public long getServerTime()
    {
    	return System.currentTimeMillis();
    }

	@Override
    public RowReader getCacheDeletedRows(MetaTable table, QueryExpression qexpr, long lastMSec)
    {
    	return null;
    }
	
	@Override
	public String getVersion()
	{
		return context.getVersion();
	}
		
	/**
	 * Retrieves the name used to identify this application. Default
	 * implementation provides no specific application name.
	 * 
	 * @return No application name by default.
	 */
	@Override
	public String getInstanceName()
	{
		return null;
	}

	/**
	 * Contains a series of recorded events for later analysis. This is only
	 * created in debug scenarios where the "RecordRESTEvents" property is used.
	 * 
	 * @return The recorded series of REST Events, otherwise null for no recorded
	 *         events.
	 */
	public final List<HttpTraceRecord> getRecordedEvents()
	{
		return recordedEvents;
	}
	
	/**
	 * Builds a new URI based on the session and meta-data information.
	 * 
	 * @param path Path of request
	 * @param params Parameters in request
	 * @return new URI for new request.
	 * @throws URISyntaxException 
	 */
	public final URI buildServerUri(final String path, final List<NameValuePair> params) throws URISyntaxException
	{
		return buildServerUriBuilder(path, params, null).build(); 
	}

	/**
	 * Creates a URIBuilder from the path and name-value pair parameter list for this
	 * session based on its input options and the provided NativeMetaData.  The base URL
	 * of the NMD is used when the session has no server name.
	 * 
	 * @param path Core path of URL
	 * @param params Parameters to configure URL header with
	 * @param metaData REST meta-data with formatting instructions/IO bindings
	 * @return URI builder for new request.
	 */
	public final URIBuilder buildServerUriBuilder(CharSequence path, final List<NameValuePair> params, NativeMetaData metaData)
	{
		String name = sessionOptions.getString("encryptionMethod");
		Integer port = sessionOptions.getInteger("portnumber");
		boolean useScheme = true;
		if (metaData == null && getMetadata() != null) {
			metaData = (NativeMetaData) getMetadata().getSettings();
		}
		String server = null;
		String subPath = sessionOptions.getString("ServerPath");
		// Server precedence is the driver's base URI, then servername, then the metadata base URI.
		// Failing all of these, the path itself is taken as the full URL.
		if (context instanceof ZephyrDriver) {
			server = ((ZephyrDriver)context).getBaseUri();
			// With no base URI from the driver, useScheme is false, so a scheme prefix on
			// servername does not override encryptionMethod.
			useScheme = (server != null);
		}
		if (server == null) {
			server = sessionOptions.getString("servername");
			if (metaData != null && server == null) {
				server = metaData.getBaseUri();
			}
			if (server == null) {
				// The path becomes the server. An empty name yields the file scheme unless the
				// URL's http or https prefix sets it below.
				name   = "";
				server = path.toString();
				subPath = null;
				path = null;
			} else if (path != null) {
				try {
					// A full URL is reduced to path, query and fragment so it is appended to the
					// configured server.
					path = toPathAndQuery(path);
				} catch (MalformedURLException e) {
					// Not a full URL, the path is used as given
				}
			}
		}
		if (useScheme) {
			// An explicit scheme in the server overrides encryptionMethod.
			if (server.startsWith("https:")) {
				name = "SSL";
			}
			if (server.startsWith("http:")) {
				name = "NoEncryption";
			}
		}
		return buildUriBuilder(name, server, port, subPath, path, params);
	}

	/**
	 * Reduces a full URL to its path, query and fragment.
	 * 
	 * @param path Full URL
	 * @return Path with query and fragment of the URL.
	 * @throws MalformedURLException if the path is not a valid URL
	 */
	protected String toPathAndQuery(final CharSequence path) throws MalformedURLException {
		URL url = new URL(path.toString());
		StringBuilder buffer = new StringBuilder(url.getPath());
		if (url.getQuery() != null) {
			buffer.append('?').append(url.getQuery());
		}
		if (url.getRef() != null) {
			buffer.append('#').append(url.getRef());
		}
		return buffer.toString();
	}

	/**
	 * Builds a new URI from the compositional data of a URL.  If multiple paths
	 * are specified, they will all be combined.  Checks are made by each section
	 * to verify its expected content.
	 * 
	 * @param name Encryption type
	 * @param server Server name
	 * @param port Server port number
	 * @param subPath Additional path info
	 * @param path Core path of URL
	 * @param params Parameters to configure URL header with
	 * @return URI builder for new request.
	 */
	public static final URIBuilder buildUriBuilder(final String name, final String server, Integer port, final String subPath, final CharSequence path, final List<NameValuePair> params) {
		if (port == null) {
			port = 0;
		}
		String scheme;
		if ("SSL".equalsIgnoreCase(name)) {
			scheme = "https";
			// Default ports are dropped. Port 0 is never set on the builder, so "https" with 443
			// gives no port in the URI.
			if (port.intValue() == 443) {
				port = 0;
			}
		} else if ("NoEncryption".equalsIgnoreCase(name)) {
			scheme = "http";
			if (port.intValue() == 80) {
				port = 0;
			}
		} else {
			scheme = "file";
		}
		String host = (server == null) ? "" : server;
		if (host.length() > 0) {
			if (host.startsWith("https:")) {
				host = host.substring(6);
			} else if (host.startsWith("http:")) {
				host = host.substring(5);
			} else if (host.startsWith("file:")) {
				host = host.substring(5);
				scheme = "file";
			} else if (host.startsWith("res:")) {
				host = host.substring(4);
				scheme = "res";
			}
		}
		host = StringUtils.trim(host, '/');
		int pos = host.indexOf('/');
		String pathName;
		if (pos > -1) {
			// A path inside the server value replaces subPath.
			pathName = host.substring(pos);
			host = host.substring(0, pos);
		} else {
			pathName = subPath;
		}
		if (pathName == null) {
			pathName = "/";
		} else if (!pathName.startsWith("/")) {
			pathName = '/' + pathName;
		}
		CharSequence combinedPath;
		// Joins with exactly one slash: "/v1/" with "/items" and "/v1" with "items" both give
		// "/v1/items".
		if (pathName.endsWith("/") && path != null && path.length() > 0 && path.charAt(0) == '/') {
			// Both paths have the slash, drop the one of the second path
			combinedPath = pathName + path.toString().substring(1);
		} else if (path == null) {
			combinedPath = pathName;
		} else {
			if (pathName.endsWith("/") || (path.length() > 0 && path.charAt(0) == '/')) {
				// If one of the two paths has a slash just build the URL with a concat
				combinedPath = pathName + path;
			} else {
				// Add a slash between the two paths
				combinedPath = pathName + '/' + path;
			}
		}
		URIBuilder uriBuilder = new URIBuilder();
		uriBuilder.setScheme(scheme);
		uriBuilder.setHost(host);
		uriBuilder.setPath(combinedPath.toString());
		if (port.intValue() > 0) {
			uriBuilder.setPort(port);
		}
		if (params != null) {
			uriBuilder.setParameters(params);
		}
		return uriBuilder;
	}
	
	/**
	 * Executes a given REST call based on the authentication type,
	 * debugging flags, parsing of results and recovery from errors.
	 * The request is released once it has been completed.
	 * 
	 * @param req      Request to execute
	 * @param cmdType  Type of the command
	 * @param handler  Handler of the response, may be null
	 * @param sql      Statement text used for logging
	 * @return  The fully parsed response of the request
	 */
	public final HttpResponseBody executeRequest(final HttpRequestBase req, final CommandType cmdType, final PagedResponseHandler handler, final String sql) {
		// Only SELECT responses are streamable. The request is released even when execution
		// throws.
		try {
			return executeWithRetry(req, cmdType, handler, (cmdType == CommandType.SELECT), ResultFormat.AUTO, sql);
		} finally {
			StringUtils.release(req);				
		}
	}

	/**
	 * Executes a given REST call based on the authentication type,
	 * debugging flags, parsing of results and recovery from errors.
	 * The request is released once it has been completed.
	 * 
	 * @param req      Request to execute
	 * @param cmdType  Type of the command
	 * @param handler  Handler of the response, may be null
	 * @param format   Expected format of the result
	 * @param sql      Statement text used for logging
	 * @return  The fully parsed response of the request
	 */
	public final HttpResponseBody executeRequest(final HttpRequestBase req, final CommandType cmdType, final PagedResponseHandler handler, final ResultFormat format, final String sql) {
		try {
			return executeWithRetry(req, cmdType, handler, (cmdType == CommandType.SELECT), format, sql);
		} finally {
			StringUtils.release(req);				
		}
	}

	/**
	 * Executes a given GET request without a handler.
	 * The request is released once it has been completed.
	 * 
	 * @param req      Request to execute
	 * @param format   Expected format of the result
	 * @param sql      Statement text used for logging
	 * @return  The fully parsed response of the request
	 */
	public final HttpResponseBody executeGet(final HttpGet req, final ResultFormat format, final String sql) {
		try {
			return executeWithRetry(req, CommandType.SELECT, null, true, format, sql);
		} finally {
			StringUtils.release(req);				
		}
	}

	/**
	 * Sets the key value paired with the current statement 
	 * that will be recorded after executing the REST request.
	 * 
	 * @param recordKey Key to associate with the current request.
	 */
	public final void setRecordKey(final String recordKey) {
		this.recordKey = recordKey;
	}
	
	private final HttpResponseBody executeWithRetry(final HttpRequestBase httpRequest, final CommandType cmdType, final PagedResponseHandler handler, final boolean streamable, final ResultFormat format, final String sql) {
		// Auth time captured before the first attempt. reconnect() compares it with the latest
		// one, so when several requests fail on the same expired credentials, only the first
		// re-authenticates and the others just resend with fresh headers.
		long lastAuth = (activeRequest == null) ? lastAuthTime : activeRequest.getLastAccessTime();
		authenticator.addAuthHeader(this, httpRequest, cmdType);
		onBeforeRequest(httpRequest, cmdType);
		
		CloseableHttpResponse httpResponse = null;
		HttpTraceRecord traceRecord = null;
		final CloudLogger logger = getLogger();
		final ErrorFactory errMgr = getErrorFactory();
		// A LOGIN gets maxTry 1, at most two attempts, so a failing login cannot loop. Other
		// commands use WSRetryCount.
		int maxTry = (cmdType == CommandType.LOGIN) ? 1 : sessionOptions.getInteger("WSRetryCount").intValue();
		// Total time budget across all attempts. For example, WSRetryCount 3 and WSTimeout 30 give
		// (3 + 1) * 30 * 1000 = 120000 ms.
		long maxWait = (maxTry + 1) * sessionOptions.getInteger("WSTimeout").intValue() * 1000L;
		long deadline = System.currentTimeMillis() + maxWait;
		long responseTime = 0L;
		boolean retriedOnce = false;
		
		// Set up stream for provided handler and supports buffering
		final BufferedResponseStream sink = new BufferedResponseStream(streamable);
		// User-Agent is set only when the caller has not supplied one.
		httpRequest.setHeader("Accept-Encoding", "gzip,x-gzip,deflate");
		if (httpRequest.getFirstHeader("User-Agent") == null) {
			httpRequest.setHeader("User-Agent", "Acme Data " + context.getUrl() + " Driver");
		}
		IOException exceptionEncountered = null;

		// The bound is inclusive, so maxTry retries means maxTry + 1 attempts, e.g. 4 for
		// WSRetryCount 3. The switch below may lower or raise maxTry while the loop runs.
		for (int count = 0; count <= maxTry; ++count) {
			exceptionEncountered = null;
			httpResponse = null;
			final ConnectionContext trx = ConnectionContext.current();
			// Without a current context the given text is marked with a leading "--".
			final String statement = (trx == null) ? "--" + sql : trx.getSql();
			boolean cacheable = false;
			try {
				if (logger.isLoggable(Level.FINE)) {
					logger.beginSection();
					logRequest(logger, cmdType, httpRequest);
					logger.log(Level.FINE, sql);
				}
				responseTime = 0L;
				IOException failure = null;
				final long startMillis = System.currentTimeMillis();
				try {
					try {
						if (playbackFile != null) {
							// In playback, the first request picks up after the stored marker for
							// recordKey (stored index + 1, or 0 with no matching marker). Each
							// later request takes the next snapshot. The marker is rewritten every
							// time so a later run resumes from here.
							final String markerKey = (recordKey != null) ? recordKey : "";
							recordIndex = (recordIndex == 0) ? readRecordMarker(playbackFile, markerKey) : (recordIndex + 1);
							File snapshotFile = getSnapshotFile(playbackFile, recordIndex);
							httpResponse = new ResourceResponse(httpRequest, sink, snapshotFile, this.recordSessionId);
							if (recordSessionId == null) {
								// The session id of the first snapshot is kept and passed to every
								// later snapshot of this session.
								recordSessionId = ((ResourceResponse)httpResponse).getSessionId();
							}
							writeRecordMarker(playbackFile, markerKey, recordIndex);
						} else if (httpRequest.getURI().getScheme() != null && !httpRequest.getURI().getScheme().equals("file")) {
							
							// res and jar URIs are served from bundled resources, and file or
							// scheme-less URIs from the file system below. None of these reach the
							// HTTP client or the response cache.
							if (httpRequest.getURI().getScheme().equals("res")) {
								String path = StringUtils.trim(httpRequest.getURI().getSchemeSpecificPart(), '/');
								httpResponse = new ResourceResponse(sink, ResourceResponse.Source.RES, this, path, format);
							} else if (httpRequest.getURI().getScheme().equals("jar")) {
								httpResponse = new ResourceResponse(sink, ResourceResponse.Source.JAR, this, httpRequest.getURI().toString(), format);
							} else {
								// A pinned cache always answers from the cache. Otherwise only an
								// untagged, unexpired entry is returned directly. A tagged entry
								// is revalidated with If-None-Match.
								HttpResponseBody cached = restState.find(httpRequest);
								if (cached != null) {
									if (this.restState.isPinned()) {
										// Pinned in cache don't re-execute REST, but return the response
										return cached;
									}
									if ((cached.getEtag() == null) && !cached.isExpired(startMillis)) {
										// Un-expired and un-tagged response found in cache, can return without REST call
										return cached;
									}
								}
								RequestConfig config = resolveRequestConfig(httpRequest);
								if (config != null) {
									httpRequest.setConfig(config);
								}
								boolean useEtag = false;
								if ((cached != null) && (cached.getEtag() != null)) {
									useEtag = true;
									httpRequest.setHeader("If-None-Match", cached.getEtag());
								}
								httpResponse = getHttpClient().execute(httpRequest, sink, null);
								// 304 confirms the cached body. The exchange is still recorded,
								// but the cached body is returned instead of the empty 304.
								if (useEtag && httpResponse.getStatusLine().getStatusCode() == 304) {
									// Un-modified, the cached response is still valid
									recordExchange(httpRequest, cmdType, statement, trx, startMillis, httpResponse, sink, recordedEvents == null);
									return cached;
								}
								// Only responses fetched over HTTP are stashed in the cache.
								cacheable = true;
							}
						} else {
							String fileName = httpRequest.getURI().getSchemeSpecificPart();
							httpResponse = new ResourceResponse(sink, ResourceResponse.Source.FILE, this, fileName, format);
						}
						// Record the exchange before any parse errors
						recordExchange(httpRequest, cmdType, statement, trx, startMillis, httpResponse, sink, recordedEvents == null);
					} catch (ConnectException ce) {
						// Handled by the action rules below
						failure = ce;
					} catch (IOException ioe) {
						failure = ioe;
						// Rethrown after being kept for the trace record. The outer catch turns it
						// into another attempt until maxTry is used up.
						throw ioe;
					}
				} finally {
					// This runs in finally, so failed attempts are counted as calls too.
					setRestCallCount( (getRestSkipCount() + 1) );
					// Timer continues until all data has been moved into the cache
					responseTime = System.currentTimeMillis() - startMillis;
					
					if (recordedEvents != null) {
						if (handler != null) {
							if (handler.getMapping().isIdentity()) {
								traceRecord = new HttpTraceRecord(statement, httpRequest, httpResponse, responseTime, 0, 1, handler.getMapping().getIdentityIndex());
							} else {
								traceRecord = new HttpTraceRecord(statement, httpRequest, httpResponse, responseTime, handler.getResult().offset(), handler.getResult().count(), handler.getMapping().getIdentityIndex());
							}
						} else {
							traceRecord = new HttpTraceRecord(statement, httpRequest, httpResponse, responseTime, 0, 0, -1);
						}
						if (failure != null) {
							traceRecord.setError(failure);
						}
						synchronized (recordedEvents) {
							recordedEvents.add(traceRecord);
						}
					}
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.beginSection();
					logResponse(logger, cmdType, httpResponse, failure);
					logger.log(Level.FINE, sql);
				}

				// Counted as a REST call, not a web-service call.
				setCountingEnabled(false);

				HttpResponseBody body = null;
				try {
					if (httpResponse != null) {
						body = new HttpResponseBody(this, httpRequest, httpResponse, sink, responseTime, format);
						if (cacheable) {
							restState.stash(cmdType, httpRequest, body);
						}
						if (traceRecord != null) {
							traceRecord.setFormat(body.getParsedFormat());
							traceRecord.setBytes(body.getSize());
						}
					}
				} catch (ConnectException ce) {
					// Left to the action rules below
				} catch (IOException ioe) {
					handleRestError(httpRequest.getURI().toString(), ioe, responseTime);
					throw getErrorFactory().socketIoError( ioe, "I/O Error in mapping response",  "[uri=" + httpRequest.getURI().toString() + ']',  false);	
				}
			
				if (handler != null && body != null) {
					handler.setState(body);
				}
				Map actions = null;
				if (getMetadata() != null) {
					NativeMetaData nmd = (NativeMetaData) getMetadata().getSettings();
					if (nmd != null) {
						actions = nmd.getActions();
					}	
				}
				// Actions from the native metadata take precedence; otherwise the driver's error
				// map applies.
				if (actions == null) {
					actions = context.getErrorMap();
				}
				ActionRule rule = context.findErrorRule(actions, cmdType, body); 
				long retryWait = -1L;
				boolean retry = false;
				FetchStatus action = rule.getAction();
				// A failed login that asks for re-authentication would only log in again, so it
				// fails instead.
				if ((cmdType == CommandType.LOGIN) && (action == FetchStatus.REAUTHENTICATE)) {
					// Do not retry after a login re-authentication failure
					action = FetchStatus.FAIL;
				}
				// Errors from the GOODBYE call are ignored so that ending a session cannot throw.
				if (cmdType == CommandType.GOODBYE) {
					// Don't process server side error in GoodBye REST call
					action = FetchStatus.OK;
				}
				switch (action) {
				case OK:
					maxTry = 0;
					break;
				case ZERO_ROWS:
					// No rows are processed here, because the row step below runs only for a rule
					// whose action is OK.
					body.markReused();
					maxTry = 0;
					break;
				case RETRY_AFTER:
					retry = true;
					// The server-given delay is used, or 1 ms when there is no body.
					retryWait = (body == null) ? 1L : body.getRetryDelay();
					break;
				case RETRY_ONCE:
					// Only the first attempt may retry, and maxTry 1 limits that to exactly one
					// retry. A second failure throws.
					if (count == 0) {
						maxTry = 1;
						retry = true;
						retryWait = (body == null) ? 1L : body.getRetryDelay();
						break;
					}
					throw createRequestError(cmdType, rule, body, failure, httpRequest, sql, (handler != null) && handler.getMapping().isIdentity());
				case RETRY_GOOGLE:
					// Exponential backoff with a random part
					retry = true;
					// Backoff of 2^count seconds plus up to one random second. Count 0 waits
					// 1000–1999 ms and count 3 waits 8000–8999 ms. maxTry is capped at 5, so at
					// most 6 attempts.
					retryWait = (long) (1000.0 * (Math.pow(2.0, count) + Math.random()));
					if (maxTry > 5) {
						maxTry = 5;
					}
					break;
				case RETRY_AWS:
					retry = true;
					// Exponential backoff from 100 ms, limited to 5 minutes
					retryWait = (long) (100 * Math.pow(2.0, count));
					if (retryWait > 300000L) {
						retryWait = 300000L;
					}
					break;
				case RETRY_FIXED:
					retry = true;
					// Fixed delay from the native metadata, 1000 ms when there is none.
					retryWait = (getMetadata() == null || getMetadata().getSettings() == null) ? 1000L : ((NativeMetaData) getMetadata().getSettings()).getDelayMillis();
					break;
				case RESET:
					// Reconnects without re-authenticating. For a LOGIN no retry follows, and the
					// body is returned with no rows processed.
					reconnect(lastAuth, false);
					if (cmdType == CommandType.LOGIN) {
						retry = false;
						break;
					}
					// Headers are rebuilt because the reconnect may have replaced the credentials.
					authenticator.addAuthHeader(this, httpRequest, cmdType);
					onBeforeRequest(httpRequest, cmdType);
					retry = true;
					break;
				case REAUTHENTICATE:
					// Re-authentication is tried at most once per call. A second demand throws.
					if (retriedOnce) {
						throw createRequestError(cmdType, rule, body, failure, httpRequest, sql, (handler != null) && handler.getMapping().isIdentity());
					}
					retriedOnce = true;
					reconnect(lastAuth, true);
					if (cmdType == CommandType.LOGIN) {
						retry = false;
						break;
					}
					// The authenticator sees the failing response before the new header is added.
					authenticator.processResponse(httpResponse, cmdType);
					authenticator.addAuthHeader(this, httpRequest, cmdType);
					onBeforeRequest(httpRequest, cmdType);
					retry = true;
					// With retries disabled there would be no attempt after re-authenticating, so
					// one extra attempt is allowed.
					if ((count == 0) && (maxTry == 0)) {
						// Allow one more to ensure connection, even though max retry is disabled
						maxTry = 1;
					}
					break;
				case FAIL:
				default:
					if (failure != null && !(failure instanceof IOException)) {
						failure = new IOException(failure);
					}
					throw createRequestError(cmdType, rule, body, failure, httpRequest, sql, (handler != null) && handler.getMapping().isIdentity());
				}
				
				if (retry) {
					// The deadline is checked before sleeping. Exceeding it ends the call even if
					// attempts remain.
					if (System.currentTimeMillis() > deadline) {
						throw errMgr.fromException((Exception) null, "No valid response after maximum retries and maximum wait time has been exceeded.");
					}
					// if retry wait will take beyond max wait, shorten sleep interval
					if (retryWait > 0L) {
						long exitTime = System.currentTimeMillis();
						// The sleep is trimmed to end at the deadline. For example, 10000 ms left
						// and a 30000 ms wait gives a 10000 ms sleep.
						if (exitTime + retryWait > deadline) {
							retryWait = Math.max(0L, deadline - exitTime);
						}
					}
					if (retryWait > 0L) {
						try {
							Thread.sleep(retryWait);
						} catch (InterruptedException e) {
							// The interrupt flag is restored before failing so callers still see
							// the interruption.
							Thread.currentThread().interrupt();
							throw errMgr.fromException((Exception) null, "No valid response and retry has been aborted.");
						}
					}
					continue;
				}
				if (traceRecord != null) {
					traceRecord.setRows(1);
				}
				int rows = 0;
				// This tests the rule's own action, not the overridden one. A GOODBYE forced to OK
				// processes rows only if its rule was OK.
				if (rule.getAction() == FetchStatus.OK) {
					if (handler != null) {
						rows = handler.readResponse(this, httpResponse);
					} else {
						// Without a handler a successful response counts as one row.
						rows = 1;
					}
				}
				if (traceRecord != null) {
					traceRecord.setRows(rows);
				}
				if (rows > 0 && cmdType == CommandType.SELECT) {
					// Adds the row count onto the current value. Without an active request
					// addElapsedTime replaces the stored value, so the sum is what accumulates.
					addElapsedTime(getElapsedTime() + rows);
				}
				return body;
			} catch (ConnectException ce) {
				exceptionEncountered = ce;
			} catch (SocketTimeoutException ste) {
				exceptionEncountered = ste;
			} catch (IOException ioe) {
				exceptionEncountered = ioe;
			} finally {
				// Runs on every exit, including cache returns where no response was received on
				// the first attempt, so httpResponse may be null here.
				authenticator.processResponse(httpResponse, cmdType);
				// The after-response hook is skipped when this attempt ended in an I/O exception.
				if (exceptionEncountered == null) {
					onAfterResponse(httpResponse, cmdType);
				}
				StringUtils.closeQuietly(httpResponse);
			}
		}

		// handleRestError throws for any non-null exception, so the generic message below is only
		// reached when no exception is pending.
		if (exceptionEncountered != null) {
			handleRestError(httpRequest.getURI().toString(), exceptionEncountered, responseTime);
		}
		throw errMgr.fromException((Exception) null, "No valid response after maximum retries has been exceeded.");
	}

	/**
	 * Snapshots are numbered files inside the record or playback directory, one per exchange.
	 */
	private static File getSnapshotFile(final File path, final int index) {
		return new File(path, "snapshot." + NumericFormatter.toRadixString(index, 10, 5));
	}
	
	/**
	 * Marker layout is an int key length, the UTF-8 key bytes, then the int index, all in
	 * DataOutputStream order. Each write replaces the previous marker.
	 */
	protected void writeRecordMarker(final File path, final String key, final int index) throws IOException {
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(new File(path, RECORD_FILE_NAME)));
		try {
			final byte[] keyBytes = key.getBytes(StringUtils.CHARSET);
			dos.writeInt(keyBytes.length);
			dos.write(keyBytes);
			dos.writeInt(index);
		} finally {
			StringUtils.closeQuietly(dos);
		}
	}

	/**
	 * Returns the stored index + 1 when the stored key equals key. A missing file, a different key
	 * or a truncated file gives 0, which starts a new series.
	 */
	protected int readRecordMarker(final File path, final String key) throws IOException {
		final File recordFile = new File(path, RECORD_FILE_NAME);
		if (!recordFile.exists()) {
			return 0;
		}
		DataInputStream dis = new DataInputStream(new FileInputStream(recordFile));
		try {
			final int keyLen;
			try {
				keyLen = dis.readInt();
			} catch (EOFException e) {
				return 0;
			}
			byte[] keyBuf = new byte[keyLen];
			// A short read is treated as a truncated marker.
			if (dis.read(keyBuf) < keyLen) {
				return 0;
			}
			final String keyString = new String(keyBuf, StringUtils.CHARSET);
			if (!key.equals(keyString)) {
				return 0;
			}
			try {
				return dis.readInt() + 1;
			} catch (EOFException e) {
				return 0;
			}
		} finally {
			StringUtils.closeQuietly(dis);
		}
	}

	/**
	 * Synchronized, and it acts only if no one has re-authenticated since the caller's request
	 * began, i.e. lastAuth still matches. Without an active request the session-level time is
	 * compared and refreshed; otherwise the request's last-access time is.
	 */
	private synchronized void reconnect(final long lastAuth, final boolean doReauth) {
		if (activeRequest == null) {
			if (lastAuth == lastAuthTime) {
				if (doReauth) {
					reauthenticateAndOpen();
				} else {
					connect();
				}
				lastAuthTime = System.currentTimeMillis();
			}
		} else if (lastAuth == activeRequest.getLastAccessTime()) {
			if (doReauth) {
				authenticator.reauthenticate(this);
			} else {
				authenticator.authenticate(this);
			}
			activeRequest.openRequest(this);
			lastAuthTime = activeRequest.touchLastAccess();
		}
	}

	private PhoenixException createRequestError(final CommandType cmdType, final ActionRule rule, final HttpResponseBody errorResponse, IOException ioe, final HttpRequestBase httpRequest, final String sql, final boolean isIdentity) {
		PhoenixException ex;
		// Without a response body the error comes from the rule message, or from the exception
		// message when the rule gives none.
		if (errorResponse == null) {
			ex = createIoError(rule, ioe);
		} else {
			ex = mapRequestError(cmdType, rule, errorResponse, httpRequest, sql, isIdentity);
		}
		if (ex != null) {
			final CloudLogger logger = getLogger();
			if (logger.isLoggable(Level.CONFIG)) {
				logger.beginSection();
				logger.withPair("operation", cmdType.toString());
				logger.withPair("action", rule.toString());
				logger.withPair("method", httpRequest.getMethod());
				logger.withPair("uri", httpRequest.getURI().toString());
				logger.withBoolean("identity", isIdentity);
				if (errorResponse == null) {
					logger.withPair("error", "ConnectException");
				} else {
					logger.withObject("status", Integer.valueOf(errorResponse.getStatusCode()));
				}
				if (sql != null) {
					logger.withPair("location", sql);
				}
				logger.withPair("exception", ex.getMessage());
				logger.log(Level.CONFIG, "doREST");
			}
		}
		return ex;
	}
	
	/**
	 * For request logging, the Request object is passed to the log and this method 
	 * will parse the request and build the key value pairs.
	 * 
	 * @param logger Logging stream for data
	 * @param cmdType The type of command being rendered in the logging string
	 * @param httpRequest request that is logged
	 */
	private void logRequest(final CloudLogger logger, final CommandType cmdType, final HttpRequestBase httpRequest ) {
		logger.withPair("Operation", cmdType.toString() );
		logger.withPair(httpRequest.getMethod(), httpRequest.getURI().toString());
		logHeaders(logger, httpRequest.getAllHeaders());
	}

	/**
	 * For response logging, the Response object is passed to the log and this method 
	 * will parse the response and build the key value pairs for the response.
	 * 
	 * @param logger Logging stream for data
	 * @param cmdType Web Service command being processed
	 * @param response Response object containing response data
	 * @param e Exception encountered when there is no response
	 */
	private void logResponse(final CloudLogger logger, final CommandType cmdType,  final HttpResponse response, final Exception e){
		logger.withPair("Operation", cmdType.toString() );
				
		if (response == null) {
			if (e != null) {
				logger.withPair(e.getClass().getName(), e.getMessage());
			}
		} else {		
			final StatusLine status = response.getStatusLine();
			logger.withLabel("StatusLine");
			logger.withObject("status", Integer.valueOf(status.getStatusCode()));
			logger.withPair("reason", status.getReasonPhrase());		
			logger.withPair("protocol", status.getProtocolVersion().toString());
			logger.endSection();
				
			logHeaders(logger, response.getAllHeaders());
		}
	}
	
    private void logHeaders(final CloudLogger logger, final Header[] hArray){
    	if (hArray.length == 0) return;
		logger.withLabel("Headers");		
		for (Header header : hArray){
			String value = header.getValue();
			if (value == null) {
				logger.withTexts("[", header.getName(), "]");
			} else {
				// Only the scheme word of an Authorization value is kept in the log.
				if ("authorization".equalsIgnoreCase(header.getName())) {
					if (value.startsWith("Basic ")) {
						value = "Basic XXXXXXXXXX";
					} else if (value.startsWith("Bearer ")) {
						value = "Bearer XXXXXXXXXX";
					} else {
						value = "XXXXXXXXXX";
					}
				}
				logger.withPair(header.getName(), value);
			}
		}
		logger.endSection();
    }
    
    /**
	 * Logs an error encountered in a REST call and translates it into a
	 * driver error. Nothing is thrown when there is no error.
	 * 
	 * @param uri URI of the request
	 * @param errIOe Error encountered, may be null
	 * @param duration Duration of the request
	 */
	public void handleRestError(final String uri, final Exception errIOe, final long duration)
	{
		String exceptionMsg = "";
		if (errIOe != null) {
			final StringWriter stacktrace = new StringWriter();
			final PrintWriter stacktracePrintWriter= new PrintWriter(stacktrace);
			errIOe.printStackTrace(stacktracePrintWriter);
			stacktracePrintWriter.flush();
			exceptionMsg = "[exception=" + stacktrace.toString() + "]";
		}
		
		// Without an error this only logs at FINE and returns. Any error is logged at CONFIG and
		// always thrown.
		Level level = ( errIOe == null) ? Level.FINE : Level.CONFIG; 
			
		if ( getLogger().isLoggable(level)) {
			getLogger().beginSection()
				.withPair("uri", uri)
				.withPair("e", exceptionMsg)
				.withObject("duration", Long.valueOf(duration))
				.log(level,"PhoenixSession.doREST");
		}
		// JSON parse and mapping errors and IllegalStateException keep their own message, other
		// I/O errors become socket errors, and the rest are converted generically.
		if ((errIOe instanceof JsonMappingException) || (errIOe instanceof JsonParseException) || (errIOe instanceof IllegalStateException)) {
			throw getErrorFactory().fromException(errIOe, uri);
		}
		if (errIOe instanceof IOException) {
			throw getErrorFactory().socketIoError( (IOException)errIOe, errIOe.getMessage(),  "[uri=" + uri + ']',  false);			
		}
		if (errIOe != null) {
			throw getErrorFactory().fromException(errIOe);
		}
	}

	public PhoenixException mapRequestError(final CommandType cmdType, final ActionRule rule, final HttpResponseBody errorResponse, final HttpRequestBase httpRequest, final String sql, final boolean isIdentity) {
		final String causeError = rule.formatMessage(errorResponse);
		return getErrorFactory().restHttpError(httpRequest, errorResponse, causeError);
	}

	private PhoenixException createIoError(final ActionRule rule, IOException ioe) {
		final String causeError = rule.formatMessage((HttpResponseBody) null);
		return ErrorFactory.fromIoExceptionWithValue(ioe, causeError == null ? ioe.getMessage() : causeError);
	}
	
	/**
	 * Hook called before a request is sent to the REST service.
	 * 
	 * @param request  Request that is being prepped
	 * @param cmdType  Type of the command being processed
	 */
	public void onBeforeRequest(final HttpRequestBase request, final CommandType cmdType)
	{
		// Do nothing by default
	}
	
	/**
	 * Hook called after a response has been processed without an I/O error.
	 * 
	 * @param response  Response of the request
	 * @param cmdType   Type of the command being processed
	 */
	public void onAfterResponse(final CloseableHttpResponse response, final CommandType cmdType)
	{
		// Do nothing by default
	}

    /**
     * Accesses the active request for the session.
     * 
     * @return  active request for the session.
     */
    public AbstractSession getRequest()
    {
        return activeRequest;
    }
    
    public Authenticator getAuthenticator()
    {
    	return this.authenticator;
    }
    
	/**
	 * Retrieves a String option from a set of names.
	 * The names in a given set are listed in priority.
	 * 
	 * @param names  Array of names which are tried in priority order
	 *               before aliases are tried.
	 */
    public String getOptionValue(final String[] names)
    {
    	final NativeMetaData nmd = getMetadata() == null ? null : (NativeMetaData)getMetadata().getSettings();
    	return sessionOptions.resolveAll(names, nmd);
    }
    
	/**
	 * Retrieves a String option with a given name
	 * 
	 * @param name  Name or alias of the option.
	 */
    public String getOptionValue(final String name)
    {
    	final NativeMetaData nmd = getMetadata() == null ? null : (NativeMetaData)getMetadata().getSettings();
    	return sessionOptions.resolve(name, nmd);
    }
    
    /**
     * Retrieves the metadata cache.
     * 
     * @return Null by default.
     */
    public QueryExecutor getMetadataCache()
    {
    	return null;
    }
    
    /**
     * Indicates if this is a JDBC URL based connection
     * 
     * @return True if the driver was initiated from a JDBC URL, false otherwise.
     */
    public boolean isJdbcUrl() {
        final EngineDatabase jdbc = metadataProvider.getConnection();
        return (jdbc != null) && (jdbc.getUrlType() == DatabaseURLType.S_JDBC);
    }

    /**
     * Retrieves the REST connection of the underlying connection.
     * 
     * @return Connection to the REST data source.
     */
    public RestConnection getServerConnection() {
        return metadataProvider.getConnection().getRestConnection();
    }

	private void recordExchange(final HttpRequestBase httpRequest, final CommandType cmdType, final String sql, final ConnectionContext trx, final long startMillis, final CloseableHttpResponse response, final BufferedResponseStream opts, final boolean maskAuth) throws IOException {
		if (this.recordFile == null) {
			return;
		}
		// A new series starts with recordKey, or a random UUID when no key is set. A matching
		// marker makes a repeated run continue numbering instead of overwriting earlier snapshots;
		// a random id never matches, so it starts at 0.
		if (this.recordIndex == 0) {
			// Start a new series, continuing after the marker of a matching key
			recordSessionId = (recordKey != null) ? recordKey : UUID.randomUUID().toString();
			recordIndex = readRecordMarker(recordFile, recordSessionId);
		}
		final StringBuilder header = new StringBuilder();
		header
			.append(recordSessionId)
			.append(' ')
			.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(System.currentTimeMillis())))
			.append(" 2\r\n");
		header
			.append(httpRequest.getMethod())
			.append(' ')
			.append(httpRequest.getURI().toString())
			.append("\r\n");
		header.append("# Operation=").append(cmdType).append("\r\n");
		header.append("# Duration=").append(ColumnTypeResolver.formatDuration(System.currentTimeMillis() - startMillis)).append("\r\n");
		if ((trx != null) && !StringUtils.isEmpty(trx.getSql())) {
			// Line breaks are flattened so the SQL stays on one header line.
			header.append("# SQL=").append(sql.replaceAll("[\r\n]", " ")).append("\r\n");
		}
		for (Header h : httpRequest.getAllHeaders()) {
			// Authorization headers are left out of the file when RecordRESTEvents is off.
			if (maskAuth && h.getName().equalsIgnoreCase("Authorization")) {
				continue;
			}
			header.append(h.getName()).append('=');
			if (h.getValue() != null) {
				header.append(h.getValue());
			}
			header.append("\r\n");
		}
		if (httpRequest instanceof HttpEntityEnclosingRequestBase) {
			HttpEntityEnclosingRequestBase httpPost = (HttpEntityEnclosingRequestBase)httpRequest;
			if ((httpPost != null) && (httpPost.getEntity() != null)) {
				InputStream is = httpPost.getEntity().getContent();
				byte[] postBuf = StringUtils.readBytes(is, null);
				is.close();
				if (postBuf.length > 0) {
					char[] postStr = new char[postBuf.length];
					for (int i = 0; i < postBuf.length; ++i) {
						// Each byte maps to one char, so the length written on the next line
						// equals the number of chars that follow it.
						postStr[i] = (char)(postBuf[i] & 0xff);
					}
					header.append(postBuf.length).append("\r\n");
					header.append(postStr).append("\r\n");
				}
			}
		}
		header.append("\r\n");
		header.append(response.getStatusLine().getStatusCode()).append(' ');
		header.append(response.getStatusLine().getProtocolVersion()).append(' ');
		header.append(response.getStatusLine().getReasonPhrase()).append("\r\n");
		for (Header h : response.getAllHeaders()) {
			header.append(h.getName()).append('=');
			if (h.getValue() != null) {
				header.append(h.getValue());
			}
			header.append("\r\n");
		}
		header.append("\r\n");
		File snapshotFile = getSnapshotFile(recordFile, recordIndex);
		FileOutputStream fos = new FileOutputStream(snapshotFile);
		Throwable primaryException = null;
		try {
			fos.write(StringUtils.toBytes(header));
			fos.write(opts.getBytes(-1));
		} catch (Throwable e) {
			primaryException = e;
			throw e;
		} finally {
			if (fos != null) {
				// A close failure after a write failure is attached as suppressed so the write
				// error is the one thrown.
				if (primaryException != null) {
					try {
						fos.close();
					} catch (Throwable suppressedException) {
						primaryException.addSuppressed(suppressedException);
					}
				} else {
					fos.close();
				}
			}
		}
		// The marker is written only after the snapshot is complete, so it always names the last
		// full snapshot. The index then moves to the next file.
		writeRecordMarker(recordFile, recordSessionId, recordIndex);
		recordIndex++;
	}

	public URL getResourceURL(String name)
	{
		return findResourceURL(context, logger, name);		// Inherit context and logger from driver
	}
	
	public InputStream getResourceStream(String name)
	{
		return findResourceStream(context, logger, name);	// Inherit context and logger from driver
	}

	/**
	 * Gets a resource URL from the driver implementation that can be used by 
	 * utility classes that need access to resource and are not based on a
	 * particular ResourceProvider.
	 * 
	 * @param driver Driver whose class loader is tried first
	 * @param logger Outputs debug info for when the find the resources
	 * @param name Path to resource name
	 * 
	 * @return URL to class loader
	 */
	public static URL findResourceURL(DriverBase driver, CloudLogger logger, String name)
	{
		// A missing driver or logger is taken from the current connection context, with the driver
		// taken from session 0.
		if (driver == null || logger == null)			// If either is null
		{
	        ConnectionContext ctx = ConnectionContext.current();
	        if (ctx != null)
	        {
	        	if (driver == null)
	        	{
	        		driver = (DriverBase) ctx.sessions.getSession(0).getCursorInfo();	// default to session 0
	        	}
	        	if (logger == null)
	        	{
	        		logger = ctx.getLogger();			// Get logger if not present
	        	}
	        }
		}
		String	resource = toResourcePath(name);	// Resource name with leading '/'
		URL	url = null;
        
        Class<?> c = null;
        // Lookup order is the driver's registered class, then the thread's context class loader,
        // then this class's loader. The first hit wins.
        if (driver != null)
        {
        	c = DriverRegistry.findDriverClass(driver.getUrl());
        }
        if (c != null)
        {
	        url = c.getResource(resource);
	        if (logger != null && logger.isFineLoggable())
	        {
	            logger.beginSection()
		            .withPair("context", c.toString())
		            .withPair("loader", c.getClassLoader().toString())
	            	.withPair("name", resource);
	            if (url != null) logger.withPair("url", url.toString());
	            logger.log(Level.FINE, "PhoenixSession.getResourceURL");
	        }
        }
        if (url == null)
        {
	        url = Thread.currentThread().getContextClassLoader().getResource(resource);
	        if (logger != null && logger.isFineLoggable())
	        {
	            logger.beginSection()
		            .withPair("context", "<current thread>")
		            .withPair("loader", Thread.currentThread().getContextClassLoader().toString())
	            	.withPair("name", resource);
	            if (url != null) logger.withPair("url", url.toString());
	            logger.log(Level.FINE, "PhoenixSession.getResourceURL");
	        }
	        if (url == null)
	        {
		        url = RestSession.class.getResource(resource);
		        if (logger != null && logger.isFineLoggable())
		        {
		            logger.beginSection()
			            .withPair("context", RestSession.class.toString())
			            .withPair("loader", RestSession.class.getClassLoader().toString())
		            	.withPair("name", resource);
		            if (url != null) logger.withPair("url", url.toString());
		            logger.log(Level.FINE, "PhoenixSession.getResourceURL");
		        }
	        }
        }
        return url;
	}
	
	/**
	 * Gets a resource stream from the driver that can be used by utility 
	 * classes which want access to resource in the associated jar.
	 * 
	 * @param driver Reference to the driver to load
	 * @param logger Outputs debug info for when the find the resources
	 * @param name Path to resource name
	 * @return Stream to class loader
	 */
	public static InputStream findResourceStream(DriverBase driver, CloudLogger logger, String name)
	{
		if (driver == null || logger == null)			// If either is null
		{
	        ConnectionContext ctx = ConnectionContext.current();
	        if (ctx != null)
	        {
	        	if (driver == null)
	        	{
	        		driver = (DriverBase) ctx.sessions.getSession(0).getCursorInfo();	// default to session 0
	        	}
	        	if (logger == null)
	        	{
	        		logger = ctx.getLogger();			// Get logger if not present
	        	}
	        }
		}
		String	resource = toResourcePath(name);	// Resource name with leading '/'
		InputStream	stream = null;
        Class<?> c = null;
        if (driver != null)
        {
        	c = DriverRegistry.findDriverClass(driver.getUrl());
        }
        if (c != null)
        {
			stream = c.getResourceAsStream(resource);
	        if (logger != null && logger.isFineLoggable())
	        {
	            logger.beginSection()
		            .withPair("context", c.toString())
		            .withPair("loader", c.getClassLoader().toString())
	            	.withPair("name", resource);
	            if (stream != null) logger.withPair("is", stream.getClass().getName() + "@" + stream.hashCode()); 
	            logger.log(Level.FINE, "PhoenixSession.getResourceStream");
	        }
        }
        if (stream == null)
        {
			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
	        if (logger != null && logger.isFineLoggable())
	        {
	            logger.beginSection()
		            .withPair("context", "<current thread>")
		            .withPair("loader", Thread.currentThread().getContextClassLoader().toString())
	            	.withPair("name", resource);
	            if (stream != null) logger.withPair("is", stream.getClass().getName() + "@" + stream.hashCode()); 
	            logger.log(Level.FINE, "PhoenixSession.getResourceStream");
	        }
	        if (stream == null)
	        {
		        stream = RestSession.class.getResourceAsStream(resource);
		        if (logger != null && logger.isFineLoggable())
		        {
		            logger.beginSection()
			            .withPair("context", RestSession.class.toString())
			            .withPair("loader", RestSession.class.getClassLoader().toString())
		            	.withPair("name", resource);
		            if (stream != null) logger.withPair("is", stream.getClass().getName() + "@" + stream.hashCode());
		            logger.log(Level.FINE, "PhoenixSession.getResourceStream");
		        }
	        }
        }
        return stream;
	}

	/**
	 * Converts a Path to a resource name to the properly formatted
	 * resource name that include a prefix of '/'.  Leading slashes
	 * from the passed in resource will be removed.  The resource
	 * may be preceded by the "res:" scheme prefix.
	 * 
	 * @param name Resource name with optional leading slashes and
	 *        optional lead scheme prefix.
	 * @return Stripped name of resource.
	 */
	private static String toResourcePath(String name) {
		final int end = name.length();
		char[] search = new char[end + 1];
		search[0] = '/';
		int pos = name.startsWith("res:") ? 4 : 0;
		while (pos < end && (name.charAt(pos) == '/' || name.charAt(pos) == '\\')) {
			++pos;
		}
		int count = 1;
		while (pos < end) {
			char ch = name.charAt(pos++);
			search[count++] = ch == '\\' ? '/' : ch;
		}
		return new String(search, 0, count);
	}

	/**
	 * Checks whether the given resource is available.
	 * 
	 * @param uri Resource to check
	 * @return False by default.
	 */
	public boolean hasResource(String uri)
	{
		return false;
	}
	
    @Override
	public ConnectionFactory getCursorInfo()
	{
    	return getServerInfo();	// For REST always return the context
	}
}
