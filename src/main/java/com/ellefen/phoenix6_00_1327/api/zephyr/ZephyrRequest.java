package com.ellefen.phoenix6_00_1327.api.zephyr;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import com.ellefen.phoenix6_00_1327.api.AbstractSession;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.Fetchable;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RequestResult;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ResponseData;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaPackage;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ValueConverter;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * An object for use by a connection to handle authentication, send requests to
 * the RESTful service, and receive the results.
 *
 */

public class ZephyrRequest extends AbstractSession {

    /**
     * Handles authentication and the requests sent to the service. Created by
     * the constructor.
     */

    private RequestHandler authenticator;

    /**
     * Options set in the connection URL or connection properties.
     */

    private final PropertyStore properties;

    /**
     * The connection error handler.
     */

    private final ZephyrError errorHandler;

    private int requestCount;

    /**
     * Whether authentication has been done
     */

    private boolean authenticated = false;

    /**
     * The shared result returned by the request methods.
     */

    private static final RequestResult noResult = new RequestResult() {
    };

    /**
     * Creates the session and its request handler.
     *
     * @param session
     *            the connection object that creates and uses this object
     */

    public ZephyrRequest(final RestSession session) {
        super(session);
        errorHandler = (ZephyrError) session.getErrorFactory();
        properties = session.getProperties2();
        try {
            final String url = session.getServerInfo().getUrl();
            // The handler class is chosen by the server URL and must have a public constructor
            // taking a ZephyrDriver, a ZephyrError and a PropertyStore, in that order.
            // errorHandler and properties are assigned above because they are passed to it.
            final Class<?> requestHandler = DriverRegistry.findHandlerClass(url);
            final Class<?>[] intfs = { ZephyrDriver.class, ZephyrError.class,
                    PropertyStore.class };
            authenticator = (RequestHandler) requestHandler
                    .getConstructor(intfs)
                    .newInstance(getRequestInfo(), errorHandler, properties);
        } catch (final Exception ex) {
            // Any failure to load or construct the handler is reported as error 9936, so a
            // ZephyrRequest never exists without an authenticator.
            throw ErrorFactory.createErrorWithContext(session.logger, ex,
                    9936);
        }
    }

    public int getRequestCount() {
        return requestCount;
    }

    /**
     * Gets the object that handles session authentication.
     *
     * @return the object that is responsible for managing authenticated
     *         requests
     */

    public RequestHandler getAuthenticator() {
        return authenticator;
    }

    /**
     * Gets the driver description of the connection.
     *
     * @return the description of the server
     */

    public ZephyrDriver getRequestInfo() {
        return (ZephyrDriver) super.getConnection();
    }

    /**
     * Gets the error handler of the connection.
     *
     * @return the connection's error handler
     */

    public ZephyrError getSettings() {
        return errorHandler;
    }

    @Override
    public void openRequest(RestSession session) {
        if (context.isLoggable(Level.CONFIG)) {
            context.withName("authenticate");
            // The handler id is logged in hex under "zi". It is only computed when CONFIG logging
            // is enabled.
            context.withPair("zi", Long.toHexString(authenticator.getRequestId()));
            context.log(Level.CONFIG, getClass().getName() + ".openRequest");
        }
        authenticator.ensureBaseUri(session);
        // This is set only after ensureBaseUri returns. If it throws, closeRequest will not call
        // beforeConnect for this session.
        authenticated = true;
    }

    /**
     * Authenticates the session again.
     *
     * @param session the connection or statement object
     */
    public void reauthenticate(final RestSession session) {

        if (context.isLoggable(Level.CONFIG)) {
            context.withName("reauthenticate");
            context.withPair("zi", Long.toHexString(authenticator.getRequestId()));
            context.log(Level.CONFIG, getClass().getName() + ".reopenRequest");
        }
        authenticator.refreshBaseUri(session);
        authenticated = true;
    }

    /**
     * Performs cleanup for this session.
     *
     * @param session the cloud database connection
     */
    @Override
    public void closeRequest(RestSession session) {
        boolean wasAuthenticated = authenticated;
        // The flag is cleared before the handler is called, so a second close, or a close after a
        // failed beforeConnect, does not reach the handler again.
        authenticated = false;
        if (context.isLoggable(Level.CONFIG)) {
            context.withName("logout");
            context.withPair("zi", Long.toHexString(authenticator.getRequestId()));
            context.log(Level.CONFIG, getClass().getName() + ".closeRequest");
        }
        if (wasAuthenticated)
            authenticator.beforeConnect(session);
    }

    public void populateSchema(RestSession session,
            final MetaPackage metaDatabase) {
        NativeMetaSchema schema = (NativeMetaSchema) metaDatabase;
        if (context.isLoggable(Level.CONFIG)) {
            context.withName("getTables");
            context.withPair("zi", Long.toHexString(authenticator.getRequestId()));
            context.log(Level.CONFIG, getClass().getName() + ".populateSchema");
        }
        // The handler fills the schema first and processViews works on that result. Subtraction
        // below runs last, so it applies to everything both added.
        authenticator.validateSchema(session, schema);
        ZephyrDriver requestInfo = getRequestInfo();
        requestInfo.processViews(authenticator, schema, getContext());

        // Remove the tables listed by SubtractTables
        final String compareString = ((ZephyrConnection) session)
                .getSubtractTables();
        if (compareString != null) {

            // Each comma-separated name is removed exactly as split. A name not in the schema is
            // only logged as "failed" and does not raise an error.
            for (final String tableName : compareString.split(",")) {
                final boolean isRemoved = schema
                        .removeMetaObject(tableName) != null;
                if (context.isLoggable(Level.FINE)) {
                    context.withName("getTables");
                    context.withPair("zi", Long.toHexString(authenticator.getRequestId()));
                    context.withPair("subtracttable", tableName);
                    context.withPair("operation",
                            isRemoved ? "succeeded" : "failed");
                    context.log(Level.CONFIG, getClass().getName() + ".populateSchema");
                }
            }
        }

    }

    public ProductVersion getBuildStatus(RestSession session) {
        if (context.isLoggable(Level.CONFIG)) {
            context.withName("version");
            context.withPair("zi", Long.toHexString(authenticator.getRequestId()));
            context.log(Level.CONFIG, getClass().getName() + ".getBuildStatus");
        }
        return authenticator.getSession(session);
    }

    /**
     * Runs a query and stores the rows it returns in the fetch task.
     * 
     * @param session
     *            the connection that runs the query
     * @param fetchable
     *            the fetch task that receives the rows
     * 
     * @return the shared result object
     */
    @Override
    public RequestResult select(RestSession session, Fetchable fetchable) {
        FetchTask task = (FetchTask) fetchable;
        PagedQuery pagedQuery = (PagedQuery) task.getMapping();

        // Let the handler fetch the rows itself in this case.

        if (StringUtils.isEmpty(pagedQuery.getOptions().getFilter())) {
            task.setRows(authenticator.fetchRows(session, pagedQuery,
                    errorHandler, task));
            return noResult;
        }

        // After the first page, return no rows when no limit is set.

        if (task.offset() > 0 && pagedQuery.getOptions().getServerVersion() == 0) {
            task.setRows((ArrayList<String[]>) null);
            return noResult;
        }

        // After the first page, return no rows when the total rows parameter
        // is set and the query has no alias.

        if (task.offset() > 0
                && pagedQuery.getOptions().getTotalRowsParam() != null
                && pagedQuery.getAlias() == null) {
            task.setRows((ArrayList<String[]>) null);
            return noResult;
        }

        // Create a collector of records as the response is parsed.

        ResponseCollector collector = (ResponseCollector) session
                .createCursor(task.getMapping(), task);
        try {
            // checkProfile may cancel the collector before any request is sent. In that case no
            // rows are returned.
            authenticator.afterExecute(session, collector);
            if (collector.isCancelled()) {
                task.setRows((ArrayList<String[]>) null);
                return noResult;
            }
            session.executeRequest(new HttpGet(collector.getBinding().toString()),
                    CommandType.SELECT, collector, "SELECT");
            // finishSelect runs on success and, with the exception, on a PhoenixException before
            // it is rethrown. Other exceptions skip it.
            authenticator.afterExecute(session, collector, null);
        } catch (final PhoenixException ex) {
            authenticator.afterExecute(session, collector, ex);
            throw ex;
        }

        // Return the rows retrieved.

        if (collector.isCancelled())
            task.setRowsAndFetch(collector.getRows(), 0, collector.getBookmark());
        else
            task.setRowsAndFetch(collector.getRows(), collector.getBatchSize(),
                    collector.getBookmark());
        return noResult;
    }

    @Override
    public RequestResult delete(RestSession session, Fetchable fetchable) {

        // Verify the table can be deleted from

        RowWriteParameters queryResult = (RowWriteParameters) fetchable;
        ZephyrTable table = (ZephyrTable) queryResult.metadata;
        if (!table.isCanDelete()) {
            throw errorHandler.readOnlyError("The table " + table.getName()
                    + " is marked read-only.");
        }

        // Get the column mapping and values from the parameter set

        ColumnMapping[] columns = queryResult.columns;
        // rowCount is used as the index of the key column in both columns and values.
        int row = queryResult.rowCount;
        Object[] values = queryResult.values;

        ResponseData request;
        String url;

        request = authenticator.buildTableBody((ZephyrConnection) session, table,
                columns, row, values);

        // A URL built by the handler wins. Otherwise the table's delete path is used, falling back
        // to the uri of the last resource spec.
        if (request != null && request.getUrl() != null)
            url = request.getUrl();
        else {
            String path = table.getDeletePath();
            if (path == null) {
                ResourceSpec[] spec = table.getRowArray();
                path = spec[spec.length - 1].uri();
            }
            url = authenticator.getBaseUri() + path;
            // A '{' left in the URL means an unfilled template placeholder. For example, base +
            // "/items/{id}" cannot address one row, so the table is treated as read-only.
            if (url.indexOf('{') > -1) {
                throw errorHandler.readOnlyError("The table "
                        + table.getName() + " has no suitable delete path.");
            }

            // Add the key value

            ZephyrColumn key = (ZephyrColumn) columns[row].getInfo();
            String value = ((ValueConverter) key.getNativeTypeHandler())
                    .toQueryValue(values[row], key, session).toString();
            // The key is converted to its query form and appended as the last path segment, for
            // example ".../items" becomes ".../items/42".
            url += '/' + value;
        }

        /*
         * Create and run the request.
         */

        session.executeRequest(new HttpDelete(url),
                CommandType.DELETE, null, session.getConnection().getTransaction().getSql());
        // Delete reports no change flag. changeRows counts it like any row that did not throw.
        return noResult;
    }

    /**
     * Updates a row through the service.
     *
     * @return the result of the update
     */
    @Override
    public RequestResult update(RestSession session, Fetchable fetchable) {

        // Verify the table can be updated

        RowWriteParameters queryResult = (RowWriteParameters) fetchable;
        ZephyrTable table = (ZephyrTable) queryResult.metadata;
        if (!table.canUpdate()) {
            throw errorHandler.readOnlyError("The table " + table.getName()
                    + " is marked read-only.");
        }

        // Get the column mapping and values from the parameter set

        ColumnMapping[] columns = queryResult.columns;
        int row = queryResult.rowCount;
        Object[] values = queryResult.values;
        ZephyrWriteResult result = new ZephyrWriteResult();

        ResponseData request = authenticator.buildUpdateBody((ZephyrConnection) session,
                table, columns, row, values);
        // Unlike delete, buildUpdate must return a request; its isComplete value becomes the
        // change flag.
        result.changed = request.isComplete();
        String url = request.getUrl();
        // The handler's URL wins. Otherwise the path is resolved and checked the same way as in
        // delete.
        if (url == null) {

            // Expand the URL template and add the row's key value to the
            // table's base path to generate the row's resource URL.

            String path = table.getUpdatePath();
            if (path == null) {
                ResourceSpec[] spec = table.getRowArray();
                path = spec[spec.length - 1].uri();
            }
            url = authenticator.getBaseUri() + path;
            if (url.indexOf('{') > -1) {
                throw errorHandler.readOnlyError("The table "
                        + table.getName() + " has no suitable update path.");
            }

            /*
             * Add the key value. Get the key column's descriptor.
             */

            ZephyrColumn key = (ZephyrColumn) columns[row].getInfo();
            String value = ((ValueConverter) key.getNativeTypeHandler())
                    .toQueryValue(values[row], key, session).toString();
            url += '/' + value;
        }

        /*
         * Use PATCH or PUT, as the driver is configured.
         */

        HttpEntityEnclosingRequestBase postRequest = getRequestInfo()
                .isHttpUpdatePatch() ? new HttpPatch(url) : new HttpPut(
                url);
		// The body is always the request content, encoded with StringUtils.CHARSET.
		postRequest.setEntity(new StringEntity(
				request.getContent(), StringUtils.CHARSET));
        session.executeRequest(postRequest,
                CommandType.UPDATE, null, session.getConnection().getTransaction().getSql());

        return result;
    }

    /**
     * Inserts a row through the service.
     *
     * @param fetchable
     *            contains the table, the columns and the values to insert
     *
     * @return the result of the insert
     */
    @Override
    public RequestResult insert(RestSession session, Fetchable fetchable) {

        // Verify the table can be inserted into

        RowWriteParameters queryResult = (RowWriteParameters) fetchable;
        ZephyrTable table = (ZephyrTable) queryResult.metadata;
        if (!table.isCanInsert())
            throw errorHandler.readOnlyError("The table " + table.getName()
                    + " is marked read-only.");

        // Get the column mapping and values from the parameter set

        ColumnMapping[] columns = queryResult.columns;
        int row = queryResult.rowCount;
        Object[] values = queryResult.values;
        ZephyrWriteResult result = new ZephyrWriteResult();

        // Build the insert request.

        ResponseData request = authenticator.buildInsertBody((ZephyrConnection) session,
                (MetaObject) table, columns, row, values);
        result.changed = request.isComplete();
        String url = request.getUrl();
        if (url == null) {
            String path = table.getInsertPath();
            if (path == null) {
                ResourceSpec[] spec = table.getRowArray();
                path = spec[spec.length - 1].uri();
            }
            // Unlike update and delete, an insert URL gets no key segment.
            url = authenticator.getBaseUri() + path;
            if (url.indexOf('{') > -1) {
                throw errorHandler.readOnlyError("The table "
                        + table.getName() + " has no suitable insert path.");
            }
        }

        // Perform the insert using the method that applies

        HttpEntityEnclosingRequestBase postRequest = getRequestInfo()
                .isHttpInsertPut() ? new HttpPut(url) : new HttpPost(url);
        HttpEntity entity = request.getEntity();
        // An entity supplied by the handler is sent as is. Otherwise the content string is sent.
        if (entity == null)
			postRequest.setEntity(new StringEntity(
					request.getContent(), StringUtils.CHARSET));
        else
        	postRequest.setEntity(entity);
        HttpResponseBody response = session.executeRequest(postRequest,
                CommandType.INSERT, null, session.getConnection().getTransaction().getSql());

        // Copy an auto-generated key value back into the parameters

        ZephyrColumn autoKey = (ZephyrColumn) columns[row].getInfo();
        ValueConverter conversion = autoKey.getNativeTypeHandler();
        Object returnedKey = request.getContentType();
        // When getContentType returns no value, the key is read from the response body field named
        // after the column and converted to its Java form. Without that field the value is kept.
        if (returnedKey == null) {
            if (response.peekBody() != null
                    && response.peekBody().get(autoKey.getName()) != null) {
                returnedKey = conversion.toJava(response.peekBody()
                        .get(autoKey.getName()).asText(), autoKey, session);
            } else {
                returnedKey = values[row];
            }
        }
        // This writes into the caller's value array. From changeRows that is the batch row itself,
        // so the generated key shows up there.
        values[row] = returnedKey;
        return result;
    }

	@Override
	public DriverBase getConnection() {
		return getRequestInfo();
	}

}
