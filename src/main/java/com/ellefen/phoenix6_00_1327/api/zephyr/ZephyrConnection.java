package com.ellefen.phoenix6_00_1327.api.zephyr;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.AbstractSession;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.QueryExecutor;
import com.ellefen.phoenix6_00_1327.api.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.PagedResponseHandler;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.RowRange;
import com.ellefen.phoenix6_00_1327.api.core.ActionRule;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.PageSlice;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.util6_00_000341.ByteConstants;

import java.io.InputStream;
import java.util.Map;

/**
 * Connection to the REST service. Passes its requests to the active request
 * object and its request handler.
 * 
 */

public class ZephyrConnection extends RestSession {

    @SuppressWarnings("unused")
    private static String footprint = "$Revision$";

    static final byte[] sharedBytes = ByteConstants.SHARED_BYTES;
        
	/**
	 * Cached descriptions of database tables, if any.
	 */

    private Map<String, ZephyrTable> tableCache;

	/**
	 * Creates a HTTP connection object for a given connection handler.
	 * 
	 * @param connection
	 *            the DriverBase object for the current driver session
	 * @param transport
	 *            the transport used by the connection
	 * @param options
	 *            properties from the JDBC driver
	 * @param options2
	 *            properties from the JDBC driver
	 * @param metadata
	 *            the driver registry
	 */

    public ZephyrConnection(DriverBase connection, CloudAdapter transport,
            PropertyStore options, PropertyStore options2,
            DriverRegistry metadata) {
        super(connection, transport, options, options2, metadata);
    }

    /**
     * Gets the request object that does the actual work.
     * 
     * @return the stored request
     */

    public ZephyrRequest getZephyrRequest() {
        return (ZephyrRequest) activeRequest;
    }

    @Override
    public ErrorFactory createError() {
        return new ZephyrError(getServerInfo().getUrl(), logger);
    }

    @Override
    public void open() {
        // Nothing to do
    }

    @Override
    public void close() {
        // Nothing to do
    }

    public ZephyrError getErrorHandler() {
        return (ZephyrError) super.getErrorFactory();
    }

    @Override
    public RowReader executeReader(NestedQuery sp, long rowLimit,
            boolean includeTotal) {
        if (activeRequest == null) {
            // Queries need an active request; error 9506 is raised otherwise.
            throw errorFactory.createError(null, 9506);
        }
        PagedQuery request = new PagedQuery(sp, this, getErrorHandler());
        return getAuthenticator2().createReader(this, sp, request);
    }

    @Override
    public QueryExecutor getMetadataCache() {
        return createResultReader();
    }

    public PathResolver createResultReader() {
        return new PathResolver();
    }

    /**
     * Creates a collector for the records of a query.
     * 
     * @param request
     *            the parameterized query built from the user's SQL
     * @param table
     *            the fetch task to receive the rows
     * 
     * @return the newly-created resource collector
     */

    @Override
    public PagedResponseHandler createCursor(ColumnMapping request,
            FetchTask table) {
        return new ResponseCollector(getAuthenticator2(),
                (PagedQuery) request, table);
    }

    @Override
    public boolean validateQuery(final NestedQuery plan) {
        return true;
    }

    @Override
    public AbstractSession getRequest() {
        return getZephyrRequest();
    }

    /**
     * Generates the form of a query that was sent to the server.
     *
     * @param plan
     *            the plan whose query string is generated
     * @return the query string that would be used
     */

    @Override
    public String getNativeCommandText(NestedQuery plan) {
        PagedQuery request = new PagedQuery(plan, this, getErrorHandler());
        // This only builds the text of the first page, sized by getFetchSize(); nothing is sent.
        return request.buildPageQuery(null,
                new PageSlice(this, null, request, null, 0, getFetchSize(), 0,
                        0, true)).toString();
    }

    @Override
    public ErrorFactory getErrorFactory() {
        return getErrorHandler();
    }

    @Override
    public final void onBeforeRequest(HttpRequestBase request, CommandType type) {
        // The handler hooks are skipped while there is no active request, so they are safe before
        // authentication.
        if (getAuthenticator2() != null)
            getAuthenticator2().prepareRequest(request, type);
    }

    @Override
    public final void onAfterResponse(CloseableHttpResponse response,
            CommandType type) {
        if (getAuthenticator2() != null)
            getAuthenticator2().processResponse(response, type);
    }

    @Override
    public PhoenixException mapRequestError(CommandType type,
            ActionRule errorRule, HttpResponseBody response,
            HttpRequestBase request, String goal, boolean log) {
        if (getAuthenticator2() != null)
            return getAuthenticator2().buildHttpError(type, errorRule,
                    response, request, goal, log);
        else
            return super.mapRequestError(type, errorRule, response, request,
                    goal, log);
    }

    @Override
    public void handleRestError(String goal, Exception exception,
            long responseSize) {
        // The handler sees the error first, and the base handling always runs after it.
        if (getAuthenticator2() != null)
            getAuthenticator2().onRowError(goal, exception, responseSize);
        super.handleRestError(goal, exception, responseSize);
    }

    /**
     * Handle changes to rows in a batch. The batch type is 1 for insert,
     * 3 for update and 2 for delete.
     */

    @Override
    public int changeRows(final RowBatch batch) {

        int updatedRows = 0;
        final int numRows = batch.rows.length;
        final ZephyrTable table = (ZephyrTable) batch.table.getTableDef();
        // One RowWriteParameters is reused for every row. Only its values change, so sqlTypes[0] applies
        // to all rows.
        RowWriteParameters currentRow = new RowWriteParameters(table, batch.columns,
                batch.sqlTypes[0], null);
        for (int row = 0; row < numRows; ++row) {
            try {
                currentRow.values = batch.rows[row];
                // Batch type 1 inserts, 3 updates and 2 deletes. Any other type raises error 9073.
                if (batch.type == 1) {
                    if (insertRow(currentRow))
                        onRowChanged(currentRow);
                } else if (batch.type == 3) {
                    if (updateRow(currentRow))
                        onRowChanged(currentRow);
                } else if (batch.type == 2)
                    deleteRow(currentRow);
                else
                    throw errorFactory.createError(null, 9073);
                // Every row that completes counts, including inserts and updates that report no
                // change.
                ++updatedRows;
            } catch (final PhoenixException ex) {
                // A PhoenixException on one row is recorded against its batch index and row
                // position. Processing then continues with the next row.
                RowError result = new RowError(batch.getIndex(), row);
                result.setErrorCode(ex.getErrorCode());
                result.setMessage(ex.getMessage());
                result.setSqlState(ex.getSQLState());
                batch.addError(result);
            }
        }
        return updatedRows;
    }

    /**
     * Called after a row was inserted or updated. Does nothing.
     *
     * @param row
     *            the row that just changed
     */

    private void onRowChanged(RowWriteParameters row) {
    }

    /**
     * Deletes a row through the active request.
     *
     * @param parms
     *            the parameter list used to make the delete request
     */

    private void deleteRow(RowWriteParameters parms) {
        activeRequest.delete(this, parms);
    }

    /**
     * Inserts a new row through the active request.
     *
     * @param parms
     *            the parameter list used to make the insert request
     *
     * @return whether the row was changed
     */
    private boolean insertRow(RowWriteParameters parms) {
        // This cast requires insert and update of the active request to return a
        // ZephyrWriteResult.
        return ((ZephyrWriteResult) activeRequest.insert(this, parms)).changed;
    }

    /**
     * Modifies a row through the active request.
     *
     * @param parms
     *            the parameter list used to make the update request
     *
     * @return whether the row was changed
     */
    private boolean updateRow(RowWriteParameters parms) {
        return ((ZephyrWriteResult) activeRequest.update(this, parms)).changed;
    }

    @Override
    public String getVersion() {
        ZephyrNativeMetaData metaData = (ZephyrNativeMetaData) getMetadata()
                .getSettings();
        return metaData.getDatabaseVersion();
    }

    public RequestHandler getAuthenticator2() {
        return activeRequest == null ? null
                : ((ZephyrRequest) activeRequest).getAuthenticator();
    }

    public InputStream openStream(long blobId, String column) {
        return null;
    }

    public ProductVersion getBuildStatus() {
        return ((ZephyrRequest) activeRequest)
                .getBuildStatus(this);
    }

    public void populateSchema(NativeMetaSchema metaDatabase) {
        // The schema is populated only when no table cache is set.
        if (tableCache == null)
            ((ZephyrRequest) activeRequest).populateSchema(this,
                    metaDatabase);
    }

    @Override
    public Map<String, String> getDefaultQueryOptions() {

        // Add the driver's default options as URL parameters.

        Map<String, String> result = super.getDefaultQueryOptions();
        Map<String, String> options = ((ZephyrDriver) getServerInfo())
                .getDefaults();
        if (options != null)
            for (Map.Entry<String, String> entry : options.entrySet())
                result.put(entry.getKey() + "/*", entry.getValue());
        return result;
    }

    /**
     * Determines the number of records to return at a time.
     *
     * @return the number of records to retrieve for each request
     */
    public int getFetchSize() {
        return computeFetchSize(true);
    }

    /**
     * Determines the number of records to return at a time.
     *
     * @param validate
     *            whether to check the setting against the allowed range
     * @return the number of records to retrieve for each request
     */
    private int computeFetchSize(boolean validate) {
        int maxFetch = ((ZephyrDriver) getServerInfo()).getExtraContext().getMaxPageSize();
        // A driver maximum below 1 falls back to the default value of the WSFetchSize property.
        if (maxFetch < 1) {
            maxFetch = (Integer) getProperties().getMetadata()
                    .getProperty("WSFetchSize").getDefaultValue();
        }
        int fetchSize = getProperties().getInteger("WSFetchSize");
        // Only a validating call rejects values outside 0..max. getFetchSize validates, so a value
        // outside that range raises an error.
        if (validate && (fetchSize < 0 || fetchSize > maxFetch)) {
            throw errorFactory.createPositionError("WSFetchSize", 0,
                    maxFetch);
        }
        if (fetchSize == 0) {
            // 0 means use the maximum; for example, with a maximum of 1000 and WSFetchSize 0, the
            // result is 1000.
            fetchSize = maxFetch;
        }
        return fetchSize;
    }

    /**
     * Combines the SubtractTables value with the internal tables when
     * ShowInternalTables is off.
     *
     * @return the merged table listing
     */

	private String getSubtractTablesValue() {
		String subtractTable = getProperties2().getString("SubtractTables");
		// A blank SubtractTables value counts as unset.
		if (subtractTable != null && subtractTable.trim().length() == 0)
			subtractTable = null;
        String hiddenTables = ((ZephyrDriver) getServerInfo()).getInternal();
		if (getProperties2().isFalse("ShowInternalTables") && hiddenTables != null) {
			// With ShowInternalTables false, the driver's internal tables are added, for example
			// "A" plus "X" gives "A,X". Nothing is appended when StringUtils.indexOf already finds
			// them.
			if (subtractTable == null)
				subtractTable = hiddenTables;
			else if (StringUtils.indexOfToken(subtractTable, hiddenTables,
					',') == -1)
				subtractTable += "," + hiddenTables;
		}

    	return subtractTable;
	}

	/**
	 * Returns the name of tables to subtract from a schema search.
	 * 
	 * @return the list of table names to subtract
	 */

    public String getSubtractTables() {
        return getSubtractTablesValue();
    }

    @Override
    public long getTableRowCount(MetaTable table) {
    	return getAuthenticator2().estimateRowCount(this, table);
    }

    @Override
    public boolean canPushFilter(final NestedQuery plan,
            QueryExpression expr) {
        return getAuthenticator2().canPushDown(this, plan, expr);
    }

    @Override
    public boolean canPushFilters(NestedQuery plan, QueryExpression[] exprs) {
        return getAuthenticator2().canPushDown(this, plan, exprs);
    }

	/**
	 * Returns the row limit set for a query plan.
	 * 
	 * @param plan the query plan being reviewed
	 * @return the limit, or {@link Integer#MAX_VALUE} if unspecified
	 */

	public int getQueryLimit(NestedQuery plan) {
		RowRange range = (RowRange) plan.getUserData();
		// The plan's user data holds its RowRange. With no range, the query is unlimited.
		if (range == null) {
			return Integer.MAX_VALUE;
		} else {
			return range.getLimit();
		}
	}

}
