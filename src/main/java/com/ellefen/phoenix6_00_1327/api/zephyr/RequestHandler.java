/*
 * Base class for request handlers that supplies default hooks for connecting, shaping requests and
 * URIs, reading pages, reporting row and HTTP errors, and building request bodies. Most hooks do
 * nothing or return a neutral value, so a subclass overrides only what it needs. Each instance
 * takes a unique id from one shared sequence and creates its ProductVersion on first use. It keeps
 * a base URI taken from the connection, or derived once from the session when the connection gives
 * none. Insert and update bodies are built as JSON through ResponseParser; multipart bodies carry
 * an entity instead.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.fasterxml.jackson.databind.node.ObjectNode;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.api.PageWindow;
import com.ellefen.phoenix6_00_1327.api.PagedResponseHandler;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.ellefen.phoenix6_00_1327.api.UrlBuilder;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.LcgRandom;
import com.ellefen.phoenix6_00_1327.api.core.ResponseData;
import com.ellefen.phoenix6_00_1327.api.core.ActionRule;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.net.URISyntaxException;
import java.util.ArrayList;

public abstract class RequestHandler {

    protected final ZephyrError errorFactory;
    protected final ZephyrDriver connection;
    protected final PropertyStore properties;

    /**
     * Shared by all handlers and seeded with a random start value; it is read and advanced only
     * inside the class lock in the constructor.
     */
    private static long idSequence = LcgRandom.nextLong();

    private final long requestId;

    /**
     * Created on the first getSession call and reused after that.
     */
    protected ProductVersion session = null;
    protected String baseUri = null;
    /**
     * Set on the first ensureBaseUri attempt, so the derivation runs at most once even when it
     * leaves baseUri null.
     */
    private boolean baseUriResolved = false;

    public RequestHandler(ZephyrDriver connection, ZephyrError errorFactory, PropertyStore properties) {
        this.errorFactory = errorFactory;
        this.connection = connection;
        this.properties = properties;
        // All handlers get distinct, increasing ids.
        synchronized (RequestHandler.class) {
            requestId = ++idSequence;
        }
        // May be null; ensureBaseUri then fills it from the session.
        baseUri = connection.getBaseUri();
    }

    public ZephyrDriver getConnection() {
        return connection;
    }

    public long getRequestId() {
        return requestId;
    }

    /**
     * Attempts to derive the base URI for this request handler. Can only be called once;
     * successive calls will have no effect.
     */
    public void ensureBaseUri(RestSession session) throws PhoenixException {
        if (baseUri == null && !baseUriResolved) {
            baseUriResolved = true;
            try {
                // A URISyntaxException leaves baseUri null, and since the flag is already set,
                // later calls do not try again.
                baseUri = session.buildServerUri("", null).toASCIIString();
            } catch (URISyntaxException ignored) {}
        }
    }

    /**
     * Refreshes the base URI
     */

    public void refreshBaseUri(RestSession session) throws PhoenixException {
        // Delegates to ensureBaseUri, so it changes baseUri only while no value is set and no
        // attempt has been made yet.
        ensureBaseUri(session);
    }

    public void beforeConnect(RestSession session) throws PhoenixException {}
    public ProductVersion getSession(RestSession session) throws PhoenixException {
        // Locks on this so that concurrent callers create only one ProductVersion per handler.
        synchronized (this) {
            if (this.session == null) {
                this.session = new ProductVersion(this.connection);
            }
        }
        return this.session;
    }
    public void validateSchema(RestSession session, NativeMetaSchema schema) throws PhoenixException {
        // An empty schema is rejected with an unchecked exception, not a PhoenixException.
        if (schema.getObjectCount() == 0) {
            throw new RuntimeException("Missing table definitions in profile for driver " + this.connection.getUrl());
        }
    }
    public void prepareRequest(HttpRequestBase request, CommandType commandType) throws PhoenixException {}
    public void processResponse(CloseableHttpResponse response, CommandType commandType) {}
    public void customizeUri(UrlBuilder uri, PageWindow settings, PagedQuery request) throws PhoenixException {}
    public String getBaseUri() {return baseUri;}
    public long estimateRowCount(RestSession session, MetaTable table) {return -1;}
    /**
     * By default no aggregate is pushed down, so both overloads return false.
     */
    public boolean canPushDown(RestSession session, NestedQuery aggregate, QueryExpression d) {return false;}
    public boolean canPushDown(RestSession session, NestedQuery aggregate, QueryExpression[] d) {return false;}
    public void onRowError(String alias, Exception ex, long recordId) throws PhoenixException {}
    
    public ArrayList<String[]> fetchRows(RestSession session, PagedQuery parameters, ZephyrError errorFactory, PageWindow effectiveSettings) throws PhoenixException {
        // By default a handler serves no rows: any fetch fails with the no-such-table error for
        // the queried name.
        throw errorFactory.noSuchTableError(parameters.getOptions().getName());
    }
    public void afterExecute(RestSession request, PagedResponseHandler response) throws PhoenixException {}
    public void afterExecute(RestSession request, PagedResponseHandler response, Throwable toThrow) throws PhoenixException {}
    public final PropertyStore getProperties() {return properties;}
    public PhoenixException buildHttpError(CommandType commandType, ActionRule rule, HttpResponseBody body, HttpRequestBase request, String contentType, boolean isUri) {
        // The message text comes only from the action rule applied to the response body.
        String message = rule.formatMessage(body);
        return this.errorFactory.restHttpError(request, body, message);
    }

    protected ResponseData buildInsertBody(ZephyrConnection connection, MetaObject table, ColumnMapping[] cmis, int rank, Object[] row) {
        return buildJsonBody(connection, cmis, rank, row, CommandType.INSERT);
    }

    protected ResponseData buildUpdateBody(ZephyrConnection connection, MetaObject table, ColumnMapping[] cmis, int rank, Object[] row) {
        return buildJsonBody(connection, cmis, rank, row, CommandType.UPDATE);
    }

    protected ResponseData buildTableBody(ZephyrConnection connection, ZephyrTable origin, ColumnMapping[] cmis, int rank, Object[] row) {
        // Returns null by default, so callers get no table body unless a subclass overrides this.
        return null;
    }

    protected ResponseData buildJsonBody(ZephyrConnection connection, ColumnMapping[] cmis, int rank, Object[] row, CommandType cmd) {
        ObjectNode json = StringUtils.objectMapper.createObjectNode();
        ResponseData response = new ResponseData();
        // The complete flag is whatever populateJsonNode reports for this row; the node is
        // serialized only after it has been filled.
        response.setComplete(ResponseParser.populateJsonNode(json, connection, cmis, rank, row, cmd));
        response.setContent(json.toString());
        return response;
    }

    protected ResponseData buildMultipartBody(ZephyrConnection connection, ColumnMapping[] cmis, int rank, Object[] row, CommandType cmd) {
        ResponseData response = new ResponseData();
        // Multipart bodies are never marked complete and carry an entity instead of string
        // content.
        response.setComplete(false);
        response.setEntity(ResponseParser.buildMultipartEntity(connection, cmis, rank, row, cmd));
        return response;
    }

    public AbstractPagedResult createReader(ZephyrConnection connection, NestedQuery aggregate, PagedQuery request) {
        // By default results are paged with PagedReader; a subclass may return another
        // AbstractPagedResult.
        return new PagedReader(connection, aggregate, request);
    }

}
