/*
 * Base class for drivers that are set up from a URL. The constructor opens a JDBC connection once
 * to record the driver version. Named property stores are looked up from the DriverRegistry and
 * cached per instance. The read-only flag and the two response formats are read lazily from the
 * URL's ordered config. The error map turns "*http." config keys into ActionRule lists keyed by
 * operation × 1000 + status code; it is built once per URL and shared through a static cache, and
 * findErrorRule picks the first matching rule from it or falls back to a FAIL rule.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.ConnectionSupport;
import com.ellefen.jdbc.base6_00_000632.MetaDataContext;
import com.ellefen.phoenix6_00_1327.api.core.OrderedProperties;
import com.ellefen.phoenix6_00_1327.api.core.ActionRule;
import com.ellefen.phoenix6_00_1327.api.core.PagingParams;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;
import com.ellefen.phoenix6_00_1327.api.core.FetchStatus;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ValueChecks;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaMapBuilder;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;
import com.ellefen.util6_00_000341.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Subclasses supply the session, native metadata, type factory and version string; table and
 * column definitions throw "not supported" unless overridden.
 */
public abstract class DriverBase extends ConnectionFactory {

    public static final String IGNORE_CASE_KEY      = "sql.ignore_case";

    /**
     * Keyed by the type name with null turned into "", so null and "" share one entry.
     */
    private final Map<String, PropertyStore> propCache    = new HashMap<String, PropertyStore>();
    /**
     * Keyed by the name exactly as passed, so null and "" get separate entries even though both
     * look up "".
     */
    private final Map<String, PropertyStore> rawPropCache = new HashMap<String, PropertyStore>();

    private final String   url;
    private final String   version;
    /**
     * Null means "*readonly" has not been read yet; isReadOnly fills it on first use.
     */
    private       Boolean  isReadOnly   = null;

    private boolean          ignoreCase   = false;
    /**
     * Shared by all instances and guarded by synchronizing on the map itself, so drivers with the
     * same URL reuse one parsed rule map.
     */
    private static final Map<String, Map<Integer, List<ActionRule>>> errorMapCache = new HashMap<String, Map<Integer, List<ActionRule>>>();
    private Map<Integer, List<ActionRule>> errorMap   = null;

    /**
     * Returned by findErrorRule whenever no configured rule applies; its match text is null and
     * its action is FAIL.
     */
    private final ActionRule fallbackRule = new ActionRule(null, FetchStatus.FAIL.name());

    private ResultFormat plaintextResponseFormat = null;
    private ResultFormat htmlErrorResponseFormat = null;

    /**
     * A null URL skips the connection and leaves the version null, as does any SQLException while
     * connecting or reading metadata.
     */
    public DriverBase(String pUrl) {
        url = pUrl;
        String ver = null;
        try {
            if (pUrl != null) {
                // Ask the jdbc driver for its version
                BaseConnection conn = ConnectionSupport.connect(pUrl);
                try {
                    ver = ConnectionSupport.metaDataFactory.create(conn, (MetaDataContext) null).getDriverVersion();
                } finally {
                    // Closing in finally releases the connection even when getDriverVersion
                    // throws.
                    conn.close();
                }
            }
        } catch (SQLException sqlEx) {
            // the driver version stays unknown
        } finally {
            // Assigning in finally sets the final field exactly once on every path, including the
            // exception paths.
            version = ver;
        }
    }

    @Override
    public abstract RestSession createSession(CloudAdapter handler, PropertyStore props, PropertyStore dflts, DriverRegistry driver);

    private PropertyStore lookupProps(final String name) {
        return DriverRegistry.findDriverProperties(getUrl()).lookup(this, name);
    }

    private PropertyStore lookupAltProps(final String name) {
        return DriverRegistry.findConfigProperties(getUrl()).buildBag(this, name);
    }

    @Override
    public abstract NativeMetaDatabase createNativeMetaData(DriverRegistry driver, PropertyStore props);

    @Override
    public MetaMapBuilder createMetaMapBuilder() {
        return new MetaMapBuilder(this);
    }

    public AbstractColumnSet createTableDefinition(Schema catalog) {
        throw ErrorFactory.notSupported("CREATE TABLE");
    }

    public SchemaElement createColumnDefinition() {
        throw ErrorFactory.notSupported("CREATE COLUMN");
    }

    public QueryVisitor createQueryExpressionVisitorClass(RestSession restSession) {
        return null;
    }

    public RequestPool createRequestPool() {
        return null;
    }

    @Override
    public boolean allowUsersToShareConfig() {
        return true;
    }

    @Override
    public final AbstractColumnSet openTable(Schema table) {
        // With the default createTableDefinition this always throws; only subclasses that override
        // it return a definition.
        return createTableDefinition(table);
    }

    @Override
    public final SchemaElement getDriverInfo() {
        return createColumnDefinition();
    }

    @Override
    public synchronized final PropertyStore resolveProperty(final String name) {
        PropertyStore props = rawPropCache.get(name);
        if (props == null) {
            props = lookupProps((name == null) ? "" : name);
            rawPropCache.put(name, props);
        }
        return props;
    }

    @Override
    public synchronized final PropertyStore resolveDefault(final String type) {
        final String name = (type == null) ? "" : type;
        // cached stores are reset before they are handed out again
        PropertyStore props = propCache.get(name);
        if (props == null) {
            props = lookupAltProps(name);
            propCache.put(name, props);
        } else {
            props.setDirty(false);
            props.setLocked(false);
        }
        return props;
    }

    public final String getUrl() { return url; }

    public PagingParams getExtraContext() {
        return null;
    }

    public final String getBuildNumber() {
        return PhoenixDriver.getBuildNumber(getUrl());
    }

    public final String getDriverVersion() {
        return version;
    }

    public abstract String getVersion();

    public boolean isReadOnly() {
        if (isReadOnly == null) {
            final String myValue = getConfig().get("*readonly");
            // Computed once; later changes to the config entry are not seen by this instance.
            isReadOnly = ValueChecks.isSet(myValue) || StringUtil.isTrue(myValue);
        }

        return isReadOnly;
    }

    public PhoenixException createError(Throwable thr, int code, int subCode, Object[] args) {
        // Exceptions pass through unchanged, while Errors and other non-Exception throwables are
        // wrapped in a RuntimeException first.
        Exception cause = (thr == null || thr instanceof Exception) ? (Exception) thr : new RuntimeException(thr);
        return ErrorFactory.createErrorWithContextArgs(null, cause, code, args);
    }

    @Override
    public final void applyDefaults(HsqlProperties props) {
        // Base defaults are applied first, then the subclass hook, and only then is the
        // ignore-case flag read from the same Properties.
        super.applyDefaults(props);
        final Properties myProps = props.getProperties();
        setDriverProperties(myProps);
        // Only a value that StringUtil.isTrue accepts makes the driver case-insensitive; a missing
        // key keeps it case-sensitive.
        ignoreCase = StringUtil.isTrue(myProps.getProperty(IGNORE_CASE_KEY));
    }

    public final boolean isCaseSensitive() { return !ignoreCase; }

    public void setDriverProperties(Properties props) {}

    public abstract TypeFactory<?> getTypeFactory();

    public boolean isEnabledByDefault() {
        return true;
    }

    public boolean isLegacyMode() { return false; }

    public boolean isStrict() { return false; }

    /** Whether a map rebuild adds only the objects new since the last build. */
    public boolean newElementsOnly() { return false; }

    /** Whether the .config also records the schema mappings of the map. */
    public boolean isSchemaExportEnabled() { return false; }

    public OrderedProperties getConfig() {
        return DriverRegistry.findOrderedProperties(getUrl());
    }

    ActionRule findErrorRule(Map<Integer, List<ActionRule>> errMap, CommandType phase, HttpResponseBody response) {
        // a missing response is looked up as the local error code 900
        final int i = (response == null) ? 900 : response.getStatusCode();
        // The key matches the one buildErrorMap writes, for example ordinal 2 with status 404
        // gives 2404.
        final List<ActionRule> handleList = errMap.get(phase.ordinal() * 1000 + i);
        if (handleList == null) { // no rules for this operation and status code
            return fallbackRule;
        }

        // Rules are tried in the order their config entries were added, and the first one that
        // matches the response wins.
        for (final ActionRule h : handleList) {
            if (h.matches(response)) {
                return h;
            }
        }

        return fallbackRule;
    }

    Map<Integer, List<ActionRule>> getErrorMap() {
        synchronized (errorMapCache) {
            // The instance field avoids a lookup in the shared map after the first call; the map
            // is built only when no instance with this URL has built it yet.
            if (errorMap == null) {
                errorMap = errorMapCache.get(getUrl());
                if (errorMap == null) {
                    errorMap = buildErrorMap(getConfig());
                    errorMapCache.put(getUrl(), errorMap);
                }
            }
            return errorMap;
        }
    }

    private synchronized HashMap<Integer, List<ActionRule>> buildErrorMap(final OrderedProperties cfg) {
        final HashMap<Integer, List<ActionRule>> errMap = new HashMap<Integer, List<ActionRule>>();
        final StringBuilder builder = new StringBuilder();
        for (final Map.Entry entry : cfg.entrySet()) {
            final String key = (String)entry.getKey();
            if (key.startsWith("*http.")) {
                final int j = key.indexOf('.');
                // The three characters after the first '.' are parsed as the code; if they are not
                // digits, parseInt throws NumberFormatException.
                final int statusCode = Integer.parseInt(key.substring(j+1, j+4)); // skip past *http.
                // Only codes from 100 to 599 and the local code 900 are accepted; anything else
                // fails with error 9972.
                if ((statusCode < 100) || ((statusCode > 599) && (statusCode < 900)) || (statusCode > 900)) { // must be valid HTTP-SC or local error
                    throw ErrorFactory.createErrorWithArgs(9972, new Object[] { key, entry.getValue() });
                }

                // Operation letters follow '^' (lower-case letters only); the rule's match text follows '@'.
                int p = key.indexOf('^');
                int q = key.indexOf('@');
                builder.setLength(0);
                // Without '^', indexOf gives -1 and the increment makes p 0, so the rule applies
                // to every operation letter.
                if (++p == 0) {
                    builder.append(CommandType.getInitials()); // default is to match all operations
                }
                else {
                    // Reading stops at the first character that is not a lower-case letter, so the
                    // '@' ends the operation letters.
                    while ((p < key.length()) && (key.charAt(p) >= 'a') && (key.charAt(p) <= 'z')) {
                        char op = key.charAt(p++);
                        switch (op) {
                            case 'c': op = 'i'; break; // create is treated as 'i'
                            case 'r': op = 's'; break; // read is treated as select
                        }
                        builder.append(op);
                    }
                }

                // Configure any optional mapping from HTTP status-codes to a result action
                for (int i = 0; i < builder.length(); ++i) {
                    final char operation = builder.charAt(i);
                    final int k = CommandType.getInitials().indexOf(operation);
                    // A letter that is not among the CommandType initials fails with error 9972,
                    // naming the key and value.
                    if (k < 0) {
                        throw ErrorFactory.createErrorWithArgs(9972, new Object[] { key, entry.getValue() });
                    }

                    final int mapKey = k * 1000 + statusCode;
                    List<ActionRule> handleList = errMap.get(mapKey);
                    if (handleList == null) {
                        handleList = new ArrayList<ActionRule>();
                        errMap.put(mapKey, handleList);
                    }
                    // The match text is everything after the first '@' up to the end of the key;
                    // without '@' it is null.
                    handleList.add(new ActionRule((q == -1) ? null : key.substring(q+1), (String)entry.getValue()));
                }
            }
        }

        // This default applies only when the config has no "*http." keys at all. One shared list
        // is mapped under the ordinals of SELECT, LOGIN and API with status 200.
        if (errMap.size() == 0) { // without configured rules, status 200 is OK for select, login and API calls
            final List<ActionRule> handleList = new ArrayList<ActionRule>();
            handleList.add(new ActionRule(null, FetchStatus.OK.name()));

            final CommandType[] operations = new CommandType[] { CommandType.SELECT, CommandType.LOGIN, CommandType.API };
            for (CommandType operation : operations) {
                final int mapKey = operation.ordinal() * 1000 + 200;
                errMap.put(mapKey, handleList);
            }
        }

        return errMap;
    }

    public ResultFormat getPlaintextResponse() {
        // Read once and cached. A missing entry gives STREAM_CSV; otherwise the value is trimmed
        // and upper-cased, so " stream_csv " becomes STREAM_CSV. valueOf throws
        // IllegalArgumentException for a name that is not a constant.
        if (plaintextResponseFormat == null) {
            final String format = getConfig().get("*plaintextresponse");
            if (format == null) {
                plaintextResponseFormat = ResultFormat.STREAM_CSV;
            }
            else {
                plaintextResponseFormat = ResultFormat.valueOf(format.trim().toUpperCase());
            }
        }
        return plaintextResponseFormat;
    }

    public ResultFormat getHtmlErrorResponse() {
        // Works like getPlaintextResponse, except that a missing "*htmlerrorresponse" entry gives
        // ERROR.
        if (htmlErrorResponseFormat == null) {
            final String format = getConfig().get("*htmlerrorresponse");
            if (format == null) {
                htmlErrorResponseFormat = ResultFormat.ERROR;
            }
            else {
                htmlErrorResponseFormat = ResultFormat.valueOf(format.trim().toUpperCase());
            }
        }
        return htmlErrorResponseFormat;
    }
}
