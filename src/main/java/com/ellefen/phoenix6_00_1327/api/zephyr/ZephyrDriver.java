/*
 * Configures one REST connector from the ordered properties registered for a URL and acts as the
 * factory for its sessions, request pools and native metadata. The constructor reads the
 * "*"-prefixed settings, collects "*default." entries and resolves an optional query visitor
 * constructor by reflection. Two static per-URL maps are kept. driversByUrl holds the first driver
 * built for a URL and is read by lookup. typeFactoryCache gives every driver with the same URL one
 * shared type factory. processViews walks the pending view entries of a schema and loads a field
 * subset for each table it finds.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.ellefen.phoenix6_00_1327.api.RequestPool;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.OrderedProperties;
import com.ellefen.phoenix6_00_1327.api.core.PagingParams;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;
import com.ellefen.util6_00_000341.TextUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

public class ZephyrDriver
extends com.ellefen.phoenix6_00_1327.api.DriverBase {
    private final boolean caseSensitive;
    private final boolean emptyFieldsAsNull;
    private final boolean httpUpdatePatch;
    private final boolean httpInsertPut;
    private final boolean bulkable;
    private final boolean csvHeaders;
    /**
     * The string settings below are null when the property is missing or empty, so callers test
     * for null only.
     */
    private final String baseUri;
    private final String oauth;
    private final String internal;
    private final String fields;
    private final String results;
    private final int maxUrlLength;
    private final int maxParams;
    private final Map<String, String> defaults;
    /**
     * Paging dialect created with an empty argument in the constructor; the getDialect* accessors
     * each return one of its values.
     */
    private PagingParams dialect;
    private static final Map<String, ZephyrDriver> driversByUrl;
    /**
     * Null when the registry has no visitor class for the URL; in that case
     * createQueryExpressionVisitorClass returns null.
     */
    private Constructor<?> visitorConstructor;
    private static final Map<String, ZephyrTypeFactory> typeFactoryCache;

    /**
     * The property values are read once here into final fields; later changes to the registry's
     * properties do not reach this driver.
     */
    public ZephyrDriver(String url) {
        super(url);
        this.visitorConstructor = null;
        Class<?> visitorClass = com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry.findVisitorClass(url);
        if (visitorClass != null) {
            try {
                // The visitor class must have a public constructor taking a RestSession; if it
                // does not, construction fails with error 9936.
                this.visitorConstructor = visitorClass.getConstructor(RestSession.class);
            }
            catch (NoSuchMethodException | SecurityException e) {
                throw com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithContextArgs(null, e, 9936, new Object[]{"Something is wrong with the expression visitor " + visitorClass.getName()});
            }
        }
        OrderedProperties props = com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry.findOrderedProperties(url);
        this.baseUri = ZephyrDriver.nonEmptyOrNull(props.get("*base"));
        this.oauth = ZephyrDriver.nonEmptyOrNull(props.get("*oauth"));
        this.fields = ZephyrDriver.nonEmptyOrNull(props.get("*fields"));
        this.internal = ZephyrDriver.nonEmptyOrNull(props.get("*internal"));
        this.results = ZephyrDriver.nonEmptyOrNull(props.get("*results"));
        this.bulkable = TextUtils.isTrue((CharSequence)props.get("*bulkable"));
        this.caseSensitive = TextUtils.isTrue((CharSequence)props.get("*casesensitive"));
        // CSV headers are on unless the property is explicitly false, so a missing value counts as
        // true.
        this.csvHeaders = !TextUtils.isFalse(props.get("*csvheaders"));
        String str = props.get("*maxurl");
        // A non-numeric value makes parseInt throw and aborts construction; missing or empty gives
        // 4000 for the URL length and 0 for the parameter count.
        this.maxUrlLength = StringUtils.isEmpty(str) ? 4000 : Integer.parseInt(str);
        str = props.get("*maxparam");
        this.maxParams = StringUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        str = props.get("*emptyfields");
        // Empty fields are treated as null when the property is missing, empty or true.
        this.emptyFieldsAsNull = StringUtils.isEmpty(str) || TextUtils.isTrue(str);
        str = props.get("*httpupdate");
        // Only "PATCH" or "PUT" (any case) switch these verbs; any other value leaves both flags
        // false.
        this.httpUpdatePatch = !StringUtils.isEmpty(str) && str.equalsIgnoreCase("PATCH");
        str = props.get("*httpinsert");
        this.httpInsertPut = !StringUtils.isEmpty(str) && str.equalsIgnoreCase("PUT");
        this.defaults = new HashMap<String, String>();
        this.dialect = new ZephyrPagingParams(this, "");
        // A property "*default.limit=50" is stored as key "limit" with value "50".
        for (Map.Entry<String, String> entry : props.entrySet()) {
            if (!entry.getKey().startsWith("*default.")) continue;
            this.defaults.put(entry.getKey().substring("*default.".length()), entry.getValue());
        }
        // Only the first driver built for a URL is registered; later instances are not reachable
        // through lookup.
        if (!driversByUrl.containsKey(url)) {
            driversByUrl.put(url, this);
        }
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public RestSession createSession(CloudAdapter adapter, PropertyStore ors, PropertyStore spy, DriverRegistry registry) {
        return new ZephyrConnection(this, adapter, ors, spy, registry);
    }

    @Override
    public RequestPool createRequestPool() {
        return new ZephyrRequestFactory();
    }

    @Override
    public NativeMetaDatabase createNativeMetaData(DriverRegistry st, PropertyStore p) {
        return new ZephyrNativeMetaData(st, this, p);
    }

    @Override
    public AbstractColumnSet createTableDefinition(Schema s) {
        // Table and column definitions are not supported by this driver; both calls always throw.
        throw ErrorFactory.notSupported("");
    }

    @Override
    public SchemaElement createColumnDefinition() {
        throw ErrorFactory.notSupported("");
    }

    @Override
    public QueryVisitor createQueryExpressionVisitorClass(RestSession connection) {
        if (this.visitorConstructor == null) {
            return null;
        }
        try {
            return (QueryVisitor)this.visitorConstructor.newInstance(connection);
        }
        catch (Exception e) {
            throw connection.getErrorFactory().createError(e, 9940, new Object[]{this.visitorConstructor.getName(), e.getMessage()});
        }
    }

    @Override
    public PagingParams getExtraContext() {
        return this.dialect;
    }

    /**
     * Returns null for a URL no driver has been built for.
     */
    public static ZephyrDriver lookup(String url) {
        return driversByUrl.get(url);
    }

    private static String nonEmptyOrNull(String pv) {
        return StringUtils.isEmpty(pv) ? null : pv;
    }

    /**
     * Expects the schema's database to be ZephyrNativeMetaData; entries map a table name to a
     * value passed unchanged to loadFieldSubset. The options are logged before the null check, so
     * a null map shows as "null" in the log.
     */
    final void processViews(RequestHandler handler, NativeMetaSchema schema, CloudLogger el) {
        Map<String, String> viewsPending = ((ZephyrNativeMetaData)schema.getDatabase()).getOptionsCopy();
        if (el.isLoggable(Level.FINE)) {
            el.beginSection();
            el.withPair("zi", Long.toHexString(handler.getRequestId()));
            el.withPair("pendingViews", ZephyrDriver.describe(viewsPending));
            el.log(Level.FINE, this.getClass().getName() + ".processViews");
        }
        if (viewsPending == null) {
            return;
        }
        for (Map.Entry<String, String> entry : viewsPending.entrySet()) {
            String tableName = entry.getKey();
            if (el.isLoggable(Level.FINE)) {
                el.beginSection();
                el.withPair("zi", Long.toHexString(handler.getRequestId()));
                el.withPair("key", ZephyrDriver.describe(tableName));
                el.withPair("pendingViews", ZephyrDriver.describe(viewsPending));
                el.log(Level.FINE, this.getClass().getName() + ".processViews");
            }
            // Names that do not resolve to a table are logged at FINE and skipped; the other
            // entries are still processed.
            ZephyrTable table = (ZephyrTable)schema.getObjectByName(tableName);
            if (table == null) {
                if (el.isLoggable(Level.FINE)) {
                    el.beginSection();
                    el.withPair("zi", Long.toHexString(handler.getRequestId()));
                    el.withPair("table", ZephyrDriver.describe(tableName));
                    el.withText("missing_pseudo_table");
                    el.log(Level.FINE, this.getClass().getName() + ".processViews");
                }
            } else {
                table.loadFieldSubset(schema, this, entry.getValue());
            }
        }
    }

    // Renders a value for log output; maps are shown by their keys only.
    private static String describe(Object o) {
        if (o == null) {
            return "null";
        }
        // A map with keys a and b renders as "<a,b>"; an empty map leaves the builder empty and
        // renders as just ">". An empty string stays unquoted, other text is quoted, and
        // everything else is wrapped in braces.
        if (o instanceof String && ((String)o).length() == 0) {
            return "";
        }
        if (o instanceof Map) {
            StringBuilder b = new StringBuilder();
            for (Object k : ((Map)o).keySet()) {
                b.append(b.length() == 0 ? (char)'<' : ',');
                b.append(k);
            }
            b.append('>');
            return b.toString();
        }
        if (o instanceof CharSequence) {
            return '\"' + o.toString() + '\"';
        }
        return '{' + o.toString() + '}';
    }

    public String getBaseUri() {
        return this.baseUri;
    }

    public String getOauth() {
        return this.oauth;
    }

    /**
     * The dialect accessors forward to the paging dialect built in the constructor; read them by
     * the dialect method each one calls, since the accessor names do not match those methods.
     */
    public String getDialectVersion() {
        return this.dialect.getPageSizeParam();
    }

    public String getDialectLabel() {
        return this.dialect.getRowOffsetParam();
    }

    public String getDialectFlavor() {
        return this.dialect.getPageNumberParam();
    }

    int getDialectInt1() {
        return this.dialect.getFirstRowNumber();
    }

    int getDialectInt2() {
        return this.dialect.getFirstPageNumber();
    }

    int getDialectInt3() {
        return this.dialect.getMaxPageSize();
    }

    String getDialectText1() {
        return this.dialect.getNextPageElement();
    }

    String getDialectText2() {
        return this.dialect.getNextPageParam();
    }

    String getDialectText3() {
        return this.dialect.getTotalRowsElement();
    }

    String getDialectText4() {
        return this.dialect.getTotalPagesElement();
    }

    String getFields() {
        return this.fields;
    }

    String getResults() {
        return this.results;
    }

    int getMaxUrlLength() {
        return this.maxUrlLength;
    }

    int getMaxParams() {
        return this.maxParams;
    }

    boolean isEmptyFieldsAsNull() {
        return this.emptyFieldsAsNull;
    }

    public Map<String, String> getDefaults() {
        // Returns a new map on each call, so callers can change it without touching the driver's
        // defaults.
        HashMap<String, String> copy = new HashMap<String, String>(this.defaults.size());
        copy.putAll(this.defaults);
        return copy;
    }

    String getInternal() {
        return this.internal;
    }

    boolean isHttpUpdatePatch() {
        return this.httpUpdatePatch;
    }

    boolean isHttpInsertPut() {
        return this.httpInsertPut;
    }

    boolean isBulkable() {
        return this.bulkable;
    }

    boolean isCsvHeaders() {
        return this.csvHeaders;
    }

    public ZephyrTypeFactory typeFactoryFor() {
        // Locking the shared cache makes the check-then-create step atomic, so concurrent callers
        // with the same URL get a single factory.
        synchronized (typeFactoryCache) {
            ZephyrTypeFactory tf = typeFactoryCache.get(this.getUrl());
            if (tf == null) {
                tf = new ZephyrTypeFactory(this.getConfig());
                typeFactoryCache.put(this.getUrl(), tf);
            }
            return tf;
        }
    }

    @Override
    public void setDriverProperties(Properties prop) {
        // The "*casesensitive" setting is inverted here: case-insensitive unless that property is
        // true.
        prop.setProperty("sql.ignore_case", this.caseSensitive ? "false" : "true");
    }

    @Override
    public TypeFactory getTypeFactory() {
        return this.typeFactoryFor();
    }

    static {
        driversByUrl = new HashMap<String, ZephyrDriver>();
        typeFactoryCache = new HashMap<String, ZephyrTypeFactory>();
    }
}
