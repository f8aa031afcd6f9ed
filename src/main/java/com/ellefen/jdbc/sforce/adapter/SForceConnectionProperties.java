/*
 * Defines the connection properties this adapter accepts and registers them in the property table
 * inherited from DriverProperties when the single INSTANCE is built. Public constants hold the
 * keys, defaults, bounds and allowed enum values, so other code can read a property by the same
 * key and check it against the same limits used at registration. The private constructor calls
 * getProps() once per property, choosing addString, addInteger, addLong, addBoolean, addEnum,
 * addMap or addSecret by value type, and attaches a normalizer where one is given.
 * getAuthenticationModels builds a new array of authenticators on every call.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.auth.Authenticator;
import com.ellefen.phoenix6_00_1327.api.auth.NoneAuthenticator;
import com.ellefen.phoenix6_00_1327.api.props.DatabaseNameNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.DebugPathNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;
import com.ellefen.phoenix6_00_1327.api.props.FetchSizeNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.LogLevelValidator;
import com.ellefen.phoenix6_00_1327.api.props.MaxLengthNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.PasswordNormalizer;
import com.ellefen.phoenix6_00_1327.api.props.PropertyNormalizer;

import java.util.Map;

/**
 * Extends DriverProperties so the inherited getProps() table holds every definition made in the
 * constructor. Because the constructor is private, INSTANCE is the only object this class creates.
 */
public class SForceConnectionProperties extends DriverProperties {
	public static final String EMPTY_STRING = "";

	/**
	 * Serves both as the public lookup key and as the name passed in the final registration, so
	 * the two cannot drift apart.
	 */
	public static final String AUTHENTICATION_METHOD = "AuthenticationMethod";

	/**
	 * How the OAuth client id and secret are sent: as a Basic header, as form parameters, or both.
	 */
	public static final String[] CLIENT_CREDENTIALS_MODE_VALUES = { "Basic", "URL", "All" };
	/**
	 * These index constants must match positions in AUTHENTICATION_METHOD_VALUES: index 1 holds
	 * "UserIDPassword" and index 25 holds "OAuth2.0". Changing either number without moving its
	 * string breaks the pairing.
	 */
	public static final int AUTH_METHOD_USER_PASSWORD_INDEX = 1;
	public static final int AUTH_METHOD_OAUTH2_INDEX = 25;
	/**
	 * Twenty-six slots, indexes 0 to 25. There is one null, then the user/password value at 1,
	 * then 23 nulls (indexes 2 to 24), then the OAuth value at 25. The nulls exist only to put the
	 * two strings at the positions named by the index constants above.
	 */
	public static final String[] AUTHENTICATION_METHOD_VALUES = { null,
			"UserIDPassword", null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, "OAuth2.0" };
	/**
	 * Same text as AUTHENTICATION_METHOD_VALUES[1]. It is passed as the default when
	 * AuthenticationMethod is registered at the end of the constructor.
	 */
	public static final String USER_ID_PASSWORD_VALUE = "UserIDPassword";

	/**
	 * Passed as the default for BinaryTruncationMethod, which takes its allowed values from
	 * BINARY_TRUNCATION_VALUES.
	 */
	public static final String BINARY_TRUNCATION_KEEP2 = "Keep";

	/**
	 * BulkFetchThreshold defaults to 30000 and accepts 0 up to Integer.MAX_VALUE.
	 */
	public final static String BULK_FETCH_THRESHOLD_KEY = "BulkFetchThreshold";
	public final static int DEFAULT_BULK_FETCH_THRESHOLD = 30000;

	public final static String BULK_LOAD_ASYNC_KEY = "BulkLoadAsync";

	/**
	 * BulkLoadBatchSize has no key constant, so code reading it must spell "BulkLoadBatchSize" the
	 * same way the constructor does.
	 */
	public static final int DEFAULT_BULK_LOAD_BATCH_SIZE = 10000;

	public final static String BULK_LOAD_CONCURRENCY_MODE_KEY = "BulkLoadConcurrencyMode";
	public final static String CONCURRENCY_PARALLEL = "Parallel";
	public final static String CONCURRENCY_SERIAL = "Serial";
	/**
	 * These indexes mirror the order of CONCURRENCY_MODE_VALUES: Parallel at 0, Serial at 1.
	 * Reordering the array means changing these as well.
	 */
	public final static int CONCURRENCY_PARALLEL_INDEX = 0;
	public final static int CONCURRENCY_SERIAL_INDEX = 1;
	public static final String[] CONCURRENCY_MODE_VALUES = { CONCURRENCY_PARALLEL, CONCURRENCY_SERIAL };
	/**
	 * The default is Parallel, the entry at CONCURRENCY_PARALLEL_INDEX 0.
	 */
	public static final String DEFAULT_CONCURRENCY_MODE = CONCURRENCY_PARALLEL;

	public final static String BULK_LOAD_POLL_INTERVAL_KEY = "BulkLoadPollInterval";
	public final static int DEFAULT_BULK_LOAD_POLL_INTERVAL = 10;
	public final static int MIN_BULK_LOAD_POLL_INTERVAL = 1;
	/**
	 * Same bound as MAX_WS_TIMEOUT. 2147483 × 1000 = 2,147,483,000 still fits under
	 * Integer.MAX_VALUE (2,147,483,647), but 2147484 × 1000 would not.
	 */
	public final static int MAX_BULK_LOAD_POLL_INTERVAL = 2147483;

	public final static String BULK_LOAD_THRESHOLD_KEY = "BulkLoadThreshold";
	public final static int DEFAULT_BULK_LOAD_THRESHOLD = 4000;

	/**
	 * CatalogOptions defaults to 2 within the range 0 to Integer.MAX_VALUE.
	 */
	public static final int DEFAULT_CATALOG_OPTIONS = 2;

	/**
	 * ConnectionRetryCount defaults to 5 and ConnectionRetryDelay to 1. Both accept 0 upward.
	 */
	public static final int DEFAULT_CONNECTION_RETRY_COUNT = 5;
	public static final int DEFAULT_CONNECTION_RETRY_DELAY = 1;

	public static final boolean DEFAULT_CONVERT_NULL = true;

	/**
	 * Four named modes at indexes 0 to 3, followed by a null slot at index 4. The default
	 * "NotExist" is index 0.
	 */
	public static final String[] CREATE_MAP_VALUES = {
		"NotExist", "ForceNew", "No", "Session", null };
	public static final String DEFAULT_CREATE_MAP = "NotExist";

	public static final boolean DEFAULT_HTTP_CACHE_SHARE = false;

	public static final boolean DEFAULT_PROTOCOL_TRACE_FILE = false;

	public static final boolean DEFAULT_ENABLE_TEST_PROCS_UNUSED = false;

	public static final String DEFAULT_SERVER_NAME = "";

	public static final int DEFAULT_PROTOCOL_TRACE_MAX_BYTES = 0;

	public static final int DEFAULT_PROTOCOL_TRACE_MAX_LINE = 0;

	public static final String DEFAULT_PROTOCOL_TRACE_LOCATION = "";

	public static final boolean DEFAULT_PROTOCOL_TRACE_SCOPE = false;

	public static final boolean DEFAULT_PROTOCOL_TRACE_SCOPE_EXIT = false;

	public static final boolean DEFAULT_PROTOCOL_TRACE_SHOW_TIME = false;

	public static final String DEFAULT_DECIMAL_ROUNDING_METHOD = "Round";

	public static final String ENABLE_BULK_FETCH_KEY = "EnableBulkFetch";
	public static final boolean DEFAULT_ENABLE_BULK_FETCH = true;

	public final static boolean DEFAULT_ENABLE_BULK_LOAD = true;

	public static final String ENABLE_HTTP_CHUNKING_KEY = "EnableHTTPChunking";
	public static final boolean DEFAULT_ENABLE_HTTP_CHUNKING = true;

	public static final String ENABLE_PK_CHUNKING_KEY = "EnablePKChunking";
	public static final boolean DEFAULT_ENABLE_PK_CHUNKING = true;

	public static final String ENABLE_REPORT_PARAMETERS_KEY = "EnableReportParameters";
	public static final boolean DEFAULT_ENABLE_REPORT_PARAMETERS = false;

	public static final String ENABLE_TEST_PROCS_KEY = "EnableTestProcs";
	public static final boolean DEFAULT_ENABLE_TEST_PROCS = false;

	/**
	 * Passed as the default for encryptionMethod, whose allowed values come from
	 * ENCRYPTION_VALUES.
	 */
	public static final String ENCRYPTION_METHOD_SSL = "SSL";

	public static final boolean DEFAULT_ENFORCE_DECIMAL_DOUBLE_ROUNDING = true;

	public final static String FAILOVER_GRANULARITY_NON_ATOMIC = "NonAtomic";

	public static final int DEFAULT_FETCH_SIZE = 100;

	public static final boolean DEFAULT_FAILOVER_PRECONNECT = false;

	public static final long DEFAULT_HTTP_CACHE_SIZE = 0L;

	public static final long DEFAULT_TIMESTAMP_FACTOR = 0L;

	/**
	 * Equals 2^37 = 137,438,953,472, far above Integer.MAX_VALUE. That is why HTTPCacheSize is
	 * registered with addLong rather than addInteger.
	 */
	public static final long MAX_HTTP_CACHE_SIZE = 137438953472L;

	public static final int MIN_HTTP_CACHE_TIMEOUT = 0;

	/**
	 * HTTPCacheTimeout accepts 0 to 3600 and has no default.
	 */
	public static final int MAX_HTTP_CACHE_TIMEOUT = 3600;

	public static final boolean DEFAULT_INJECT_IN_CLAUSE = true;

	public static final int DEFAULT_INSENSITIVE_RESULT_SET_BUFFER_SIZE = 2048;

	/**
	 * Lets InsensitiveResultSetBufferSize accept -1, one below zero, as its lowest value. The
	 * default is 2048.
	 */
	public static final int MIN_INSENSITIVE_RESULT_SET_BUFFER_SIZE = -1;

	public static final int MIN_IN_VALUES_LIMIT = 0;

	public static final int DEFAULT_LOGIN_TIMEOUT_INTERRUPT = 0;

	/**
	 * JDBCBehavior is limited to 0 or 1, and its default of 1 is the upper end.
	 */
	public static final int DEFAULT_JDBC_BEHAVIOR = 1;
	public static final int MIN_JDBC_BEHAVIOR = 0;
	public static final int MAX_JDBC_BEHAVIOR = 1;

	public static final String DEFAULT_LOG_CONFIG_FILE = "ddlogging.properties";

	public static final String LOGIN_HOST_KEY = "LoginHost";
	public static final String DEFAULT_LOGIN_HOST = "";

	public static final int MIN_LOGIN_TIMEOUT = 0;

	public static final int DEFAULT_LOGIN_TIMEOUT = 0;

	/**
	 * loginTimeout accepts 0 to 86400 and defaults to 0.
	 */
	public static final int MAX_LOGIN_TIMEOUT = 86400;

	public static final int MIN_LOGIN_TIMEOUT_INTERRUPT = 0;

	public static final int DEFAULT_MAX_POOLED_STATEMENTS = 0;

	/**
	 * LoginTimeoutInterrupt accepts 0 to 2 and defaults to 0.
	 */
	public static final int MAX_LOGIN_TIMEOUT_INTERRUPT = 2;

	public final static String LOG_SOAP_KEY = "LogSOAP";
	public final static boolean DEFAULT_LOG_SOAP = false;

	public static final String MAX_DESCRIBE_OBJECTS_KEY = "MaxDescribeObjects";
	public static final int MAX_DESCRIBE_OBJECTS_MAX = 100;
	public static final int MAX_DESCRIBE_OBJECTS_MIN = 20;
	/**
	 * The default equals the maximum. MaxDescribeObjects starts at 100 and may be lowered no
	 * further than 20.
	 */
	public static final int DEFAULT_MAX_DESCRIBE_OBJECTS = MAX_DESCRIBE_OBJECTS_MAX;

	public static final int DEFAULT_WORKAROUNDS = 0;

	public static final String MAX_SOQL_LENGTH_KEY = "MaxSOQLLength";
	public static final int DEFAULT_MAX_SOQL_LENGTH = 20000;
	/**
	 * The minimum equals the default, so 20000 is both the starting value and the smallest
	 * MaxSOQLLength the bounds admit.
	 */
	public static final int MIN_MAX_SOQL_LENGTH = 20000;

	public final static String PK_CHUNK_SIZE_KEY = "PKChunkSize";
	/**
	 * PKChunkSize defaults to 100000, inside its range of 1000 to 250000.
	 */
	public final static int DEFAULT_PK_CHUNK_SIZE = 100000;
	public final static int MIN_PK_CHUNK_SIZE = 1000;
	public final static int MAX_PK_CHUNK_SIZE = 250000;

	/**
	 * portnumber defaults to 0, the bottom of its 0 to 65535 range.
	 */
	public static final int DEFAULT_PORT_NUMBER = 0;
	public static final int MIN_PORT_NUMBER = 0;
	public static final int MAX_PORT_NUMBER = 65535;

	public static final boolean DEFAULT_PRE_EXECUTE_CORRELATED = true;

	public static final int DEFAULT_PROXY_PORT = 0;

	public static final int MIN_PROXY_PORT = 0;
	/**
	 * ProxyPort uses the same 0 to 65535 range as portnumber, with default 0.
	 */
	public static final int MAX_PROXY_PORT = 65535;

	public static final int DEFAULT_QUERY_TIMEOUT = 0;

	public static final String RANDOM_GENERATOR_SECURE_RANDOM = "SecureRandom";

	public static final int DEFAULT_READ_AHEAD = 0;

	public static final int MIN_READ_AHEAD = 0;

	/**
	 * ReadAhead accepts 0 to 100 and defaults to 0.
	 */
	public static final int MAX_READ_AHEAD = 100;

	public static final boolean DEFAULT_READ_ONLY = false;

	public static final boolean DEFAULT_RECORD_REST_EVENTS = false;

	public static final boolean DEFAULT_REFRESH_DIRTY_CACHE = true;

	public static final boolean DEFAULT_REFRESH_SCHEMA = false;

	public static final boolean DEFAULT_REGISTER_STATEMENT_POOL_MONITOR = false;

	public static final String SCHEMA_VIEW_BOTH = "Both";
	/**
	 * The default for SchemaView is "Both", the entry at index 0.
	 */
	public static final String[] SCHEMA_VIEW_VALUES = { SCHEMA_VIEW_BOTH, "Native", "Normalized" };

	/**
	 * Scope is the only string registered with bounds other than 0 and Integer.MAX_VALUE. Its
	 * bounds are 1 and this value, 61440.
	 */
	public static final int MAX_SCOPE = 61440;

	public static final String SERIALIZE_CREATE_COLUMNS_KEY = "SerializeCreateColumns";
	public static final boolean DEFAULT_SERIALIZE_CREATE_COLUMNS = false;

	public static final String DEFAULT_SERVER_PATH = "";

	public static final int DEFAULT_STMT_CALL_LIMIT = 100;
	public static final String STMT_CALL_LIMIT_BEHAVIOR_ERROR_ALWAYS = "ErrorAlways";
	/**
	 * The default for StmtCallLimitBehavior is "ErrorAlways", index 0 of this list. StmtCallLimit
	 * itself defaults to 100.
	 */
	public static final String[] STMT_CALL_LIMIT_VALUES = { STMT_CALL_LIMIT_BEHAVIOR_ERROR_ALWAYS, "ReturnResults" };

	public static final String STRING_TRUNCATION_METHOD_TRUNCATE = "Truncate";

	public static final String TIME_LITERAL_TIMEZONE_UTC = "UTC";

	public static final long MIN_HTTP_CACHE_SIZE = 0L;

	public static final long MIN_TIMESTAMP_FACTOR = -1000000000L;
	/**
	 * TimestampFactor is held as a long and bounded symmetrically at ±1,000,000,000, with default
	 * 0.
	 */
	public static final long MAX_TIMESTAMP_FACTOR = 1000000000L;

	/**
	 * Two named modes followed by two null slots. TRANSACTION_MODE_NO_TRANSACTIONS2 has the same
	 * text as index 0 and is used as the default.
	 */
	public final static String[] TRANSACTION_MODE_VALUES = {
		"NoTransactions", "Ignore", null, null };
	public final static String TRANSACTION_MODE_NO_TRANSACTIONS2 = "NoTransactions";

	public static final boolean DEFAULT_USE_SYSTEM_PROXY_OPTIONS = true;

	public static final boolean DEFAULT_VALIDATE_SERVER_CERTIFICATE = true;

	public final static String WS_COMPRESS_DATA_KEY = "WSCompressData";
	public final static String WS_COMPRESS_COMPRESS = "Compress";
	public final static String WS_COMPRESS_NONE = "None";
	/**
	 * These indexes mirror WS_COMPRESS_VALUES: Compress at 0, None at 1. Keep them in step with
	 * the array order.
	 */
	public final static int WS_COMPRESS_COMPRESS_INDEX = 0;
	public final static int WS_COMPRESS_NONE_INDEX = 1;
	public final static String[] WS_COMPRESS_VALUES = { WS_COMPRESS_COMPRESS,
			WS_COMPRESS_NONE };
	/**
	 * WSCompressData defaults to Compress, index 0.
	 */
	public static final String DEFAULT_WS_COMPRESS_DATA = WS_COMPRESS_COMPRESS;

	public final static int MAX_WS_FETCH_SIZE = 2000;
	public final static int MIN_WS_FETCH_SIZE = 0;
	/**
	 * The default equals MAX_WS_FETCH_SIZE, so WSFetchSize starts at its ceiling of 2000 and may
	 * only be lowered, down to 0.
	 */
	public static final int DEFAULT_WS_FETCH_SIZE = 2000;

	public final static int DEFAULT_WS_POOL_SIZE = 1;
	public final static int MIN_WS_POOL_SIZE = 0;
	/**
	 * WSPoolSize accepts 0 to 1000 and defaults to 1.
	 */
	public final static int MAX_WS_POOL_SIZE = 1000;

	public final static int DEFAULT_WS_RETRY_COUNT = 0;

	/**
	 * WSTimeout defaults to 120, within 0 to MAX_WS_TIMEOUT.
	 */
	public final static int DEFAULT_WS_TIMEOUT = 120;
	public final static int MIN_WS_TIMEOUT = 0;
	// Largest number of seconds whose value in milliseconds still fits in an int.
	public final static int MAX_WS_TIMEOUT = 2147483;

	/**
	 * Declared after every other static field on purpose. Static initializers run in text order,
	 * so arrays such as CONCURRENCY_MODE_VALUES are already assigned when this constructor passes
	 * them to addEnum. Moving this line above them would hand null arrays to the registrations.
	 */
	public static final SForceConnectionProperties INSTANCE = new SForceConnectionProperties();

	/**
	 * Builds the property table in a fixed sequence of getProps() calls. Each call gives a long
	 * name and a shorter alias (null where a property has none), an integer flag argument, a
	 * default (often null), bounds where the type has them, and an optional normalizer.
	 */
	private SForceConnectionProperties()
	{
		// Hands the superclass a fully qualified class name before any property is added, since
		// getProps() is used only after super returns.
		super("com.ellefen.jdbc.sforce.SForceLocal");

		// _userhash has no alias. It is the one entry here that uses the superclass's
		// UserHashNormalizer, and it is one of the few strings with a non-null default.
		getProps().addString("_userhash", null, 9,
				"", 0, Integer.MAX_VALUE,
				DriverProperties.UserHashNormalizer.INSTANCE);

		// Secrets take no default or bounds, only a name, an alias, a flag and a normalizer.
		// AccessToken uses the AccessTokenNormalizer nested in DriverProperties.
		getProps().addSecret("AccessToken", "atok", 0,
				DriverProperties.AccessTokenNormalizer.INSTANCE);

		// Plain string property with no default and bounds 0 to Integer.MAX_VALUE, the pattern
		// most string entries below follow. The casts give each null a definite static type for
		// overload resolution.
		getProps().addString("AccountingInfo", "ai", 0, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		getProps().addString("alternateservers", "asrv", 0, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		getProps().addString("ApplicationName", "an", 0, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		// AuthHeader, AuthParam and AuthURI share flag argument 8 and have no default or
		// normalizer.
		getProps().addString("AuthHeader", "ah", 8, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		getProps().addString("AuthParam", "ap", 8, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		getProps().addString("AuthURI", "o2au", 8, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		getProps().addBoolean("BatchPerformanceWorkaround", "bpw", 0,
				(Boolean) null, (PropertyNormalizer) null);

		// Uses flag argument 11, shared with DecimalRoundingMethod, StringTruncationMethod,
		// Keystore and Truststore.
		getProps().addEnum("BinaryTruncationMethod", "btm",
				11, BINARY_TRUNCATION_KEEP2,
				BINARY_TRUNCATION_VALUES, null);

		// Uses BULK_FETCH_THRESHOLD_KEY, so readers of this property can refer to the constant
		// rather than the literal name.
		getProps().addInteger(BULK_FETCH_THRESHOLD_KEY, "bft",
				0, Integer.valueOf(DEFAULT_BULK_FETCH_THRESHOLD), 0,
				Integer.MAX_VALUE, null);

		// BulkLoadAsync registers a null default, so it has no value until one is supplied.
		getProps().addBoolean(BULK_LOAD_ASYNC_KEY, "bla", 0, (Boolean) null,
				(PropertyNormalizer) null);

		getProps().addInteger("BulkLoadBatchSize", "blbs",
				0, Integer.valueOf(DEFAULT_BULK_LOAD_BATCH_SIZE),
				0, Integer.MAX_VALUE, null);

		getProps().addEnum(BULK_LOAD_CONCURRENCY_MODE_KEY, "blcm",
				0, DEFAULT_CONCURRENCY_MODE,
				CONCURRENCY_MODE_VALUES, null);

		// One of the few integers bounded by named MIN and MAX constants rather than 0 and
		// Integer.MAX_VALUE. The range is 1 to 2147483, with default 10.
		getProps().addInteger(BULK_LOAD_POLL_INTERVAL_KEY, "blpi",
				0, Integer.valueOf(DEFAULT_BULK_LOAD_POLL_INTERVAL),
				MIN_BULK_LOAD_POLL_INTERVAL, MAX_BULK_LOAD_POLL_INTERVAL,
				null);

		getProps().addInteger(BULK_LOAD_THRESHOLD_KEY, "blth",
				0, Integer.valueOf(DEFAULT_BULK_LOAD_THRESHOLD),
				0, Integer.MAX_VALUE, null);

		getProps().addBoolean("CatalogIncludesSynonyms",
				"cis", 8,
				(Boolean) null, (PropertyNormalizer) null);

		getProps().addInteger("CatalogOptions", "co",
				0, Integer.valueOf(DEFAULT_CATALOG_OPTIONS),
				0, Integer.MAX_VALUE, null);

		// ClientCredentialsMode has a null default, so none of Basic, URL or All applies until
		// set.
		getProps().addEnum("ClientCredentialsMode", "clcm",
				9,
				null,
				CLIENT_CREDENTIALS_MODE_VALUES, null);

		getProps().addString("ClientHostName", "chn",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// ClientID and ClientSecret are stored as secrets with flag 1 and no normalizer.
		getProps().addSecret("ClientID", "cid", 1,
				null);

		getProps().addSecret("ClientSecret", "clse", 1,
				null);

		getProps().addString("ClientUser", "cu",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("ConfigOptions", "cfgo",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addInteger("ConnectionRetryCount",
				"crc",
				0, Integer.valueOf(DEFAULT_CONNECTION_RETRY_COUNT),
				0, Integer.MAX_VALUE, null);

		getProps().addInteger("ConnectionRetryDelay",
				"crd",
				0, Integer.valueOf(DEFAULT_CONNECTION_RETRY_DELAY),
				0, Integer.MAX_VALUE, null);

		// ConvertNull is one of the booleans with an explicit default, here true from
		// DEFAULT_CONVERT_NULL.
		getProps().addBoolean("ConvertNull", "cn",
				0,
				Boolean.valueOf(DEFAULT_CONVERT_NULL), null);

		// Default "NotExist" is index 0 of CREATE_MAP_VALUES.
		getProps().addEnum("CreateMap", "cm",
				0, DEFAULT_CREATE_MAP,
				CREATE_MAP_VALUES, null);

		// No default value
		getProps().addString("CryptoProtocolVersion", "cpv",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// D2CDatastoreID has neither an alias nor a default.
		getProps().addInteger("D2CDatastoreID", (String) null,
				8, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// DatabaseName is passed through DatabaseNameNormalizer, and its flag argument is 3, the
		// same as servername, portnumber, User and AuthenticationMethod.
		getProps().addString("DatabaseName", "db",
				3, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) DatabaseNameNormalizer.INSTANCE);

		// The DDTDBG group below has no aliases, and every entry uses flag argument 8.
		getProps().addString("DDTDBG.JITAlertErrors", (String) null,
			        8, (Object) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) null);
		
		getProps().addString("DDTDBG.JITAlertExceptions", (String) null,
			        8, (Object) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) null);
		
		getProps().addInteger("DDTDBG.JITBytesPerLine", (String) null,
			        8, (Integer) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) null);
		
		getProps().addBoolean("DDTDBG.JITEnable", (String) null,
			        8, (Boolean) null,
			        (PropertyNormalizer) null);
		
		// JITLogLevel is the only entry that uses LogLevelValidator as its normalizer.
		getProps().addString("DDTDBG.JITLogLevel", (String) null,
			        8, (Object) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) LogLevelValidator.INSTANCE);
		
		getProps().addInteger("DDTDBG.JITMaxBytes", (String) null,
			        8, (Integer) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) null);
		
		getProps().addInteger("DDTDBG.JITMaxElements", (String) null,
			        8, (Integer) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) null);
		
		// The three boolean trace switches take their false default from
		// DEFAULT_PROTOCOL_TRACE_FILE.
		getProps().addBoolean("DDTDBG.ProtocolTraceEBCDIC",
			        null,
			        8,
			        Boolean.valueOf(DEFAULT_PROTOCOL_TRACE_FILE), null);
		
		getProps().addBoolean("DDTDBG.ProtocolTraceEnable",
			        null,
			        8,
			        Boolean.valueOf(DEFAULT_PROTOCOL_TRACE_FILE), null);
		
		getProps().addBoolean("DDTDBG.ProtocolTraceFile",
			        null,
			        8,
			        Boolean.valueOf(DEFAULT_PROTOCOL_TRACE_FILE), null);
	
		// ProtocolTraceLocation here and ProtocolTracePrefix below both take
		// DEFAULT_PROTOCOL_TRACE_LOCATION as their default.
		getProps().addString("DDTDBG.ProtocolTraceLocation",
			        null, 8, DEFAULT_PROTOCOL_TRACE_LOCATION, 0, Integer.MAX_VALUE, null);
		
		// ProtocolTraceMaxBytes and ProtocolTraceMaxLine both default to 0, the bottom of their
		// ranges.
		getProps().addInteger("DDTDBG.ProtocolTraceMaxBytes",
			        null,
			        8,
			        Integer.valueOf(DEFAULT_PROTOCOL_TRACE_MAX_BYTES),
			        0, Integer.MAX_VALUE, null);
		
		getProps().addInteger("DDTDBG.ProtocolTraceMaxLine",
			        null,
			        8,
			        Integer.valueOf(DEFAULT_PROTOCOL_TRACE_MAX_LINE),
			        0, Integer.MAX_VALUE, null);
		
		getProps().addString("DDTDBG.ProtocolTracePrefix",
			        null, 8, DEFAULT_PROTOCOL_TRACE_LOCATION, 0, Integer.MAX_VALUE, null);
		
		getProps().addBoolean("DDTDBG.ProtocolTraceScope",
			        null,
			        8,
			        Boolean.valueOf(DEFAULT_PROTOCOL_TRACE_SCOPE), null);
		
		getProps().addBoolean("DDTDBG.ProtocolTraceScopeExit",
			        null,
			        8,
			        Boolean.valueOf(DEFAULT_PROTOCOL_TRACE_SCOPE_EXIT), null);
		
		getProps().addBoolean("DDTDBG.ProtocolTraceShowTime",
			        null,
			        8,
			        Boolean.valueOf(DEFAULT_PROTOCOL_TRACE_SHOW_TIME), null);
	
		// DebugPlayback and DebugRecord share DebugPathNormalizer.
		getProps().addString("DebugPlayback", "dbgplayback",
			        8, (Object) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) DebugPathNormalizer.INSTANCE);
		
		getProps().addString("DebugRecord", "dbgrecord",
			        8, (Object) null, 0, Integer.MAX_VALUE,
			        (PropertyNormalizer) DebugPathNormalizer.INSTANCE);
		

		// The default "Round" comes from DEFAULT_DECIMAL_ROUNDING_METHOD, and the allowed values
		// come from DECIMAL_ROUNDING_VALUES.
		getProps().addEnum("DecimalRoundingMethod", "drm",
				11,
				DEFAULT_DECIMAL_ROUNDING_METHOD,
				DECIMAL_ROUNDING_VALUES, null);

		// DefaultQueryOptions is the only property registered with addMap, with a null default.
		getProps().addMap("DefaultQueryOptions", "dqo",
				8, (Map) null, (PropertyNormalizer) null);

		getProps().addString("Description", "desc", 
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("Domain", "dom",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// The five Enable* booleans below use key constants. All default to true except
		// EnableReportParameters and EnableTestProcs, which default to false.
		getProps().addBoolean(ENABLE_BULK_FETCH_KEY, "ebf",
				0,
				Boolean.valueOf(DEFAULT_ENABLE_BULK_FETCH), null);

		getProps().addBoolean("EnableBulkLoad", "ebl",
				0,
				Boolean.valueOf(DEFAULT_ENABLE_BULK_LOAD), null);

		getProps().addBoolean(ENABLE_HTTP_CHUNKING_KEY, "ehc",
				0,
				Boolean.valueOf(DEFAULT_ENABLE_HTTP_CHUNKING), null);

		getProps().addBoolean(ENABLE_PK_CHUNKING_KEY, "epkc",
				0,
				Boolean.valueOf(DEFAULT_ENABLE_PK_CHUNKING), null);

		getProps().addBoolean(ENABLE_REPORT_PARAMETERS_KEY,
				"erp", 0,
				Boolean.valueOf(DEFAULT_ENABLE_REPORT_PARAMETERS), null);

		getProps().addBoolean(ENABLE_TEST_PROCS_KEY, "etp",
		        0,
				Boolean.valueOf(DEFAULT_ENABLE_TEST_PROCS), null);

		// encryptionMethod -- for enum types, we will only allow specific values
		getProps().addEnum("encryptionMethod", "em", 
				3, ENCRYPTION_METHOD_SSL,
				ENCRYPTION_VALUES, null);

		// EnforceDecimalDoubleRounding defaults to true and uses flag argument 8.
		getProps().addBoolean("EnforceDecimalDoubleRounding",
				"eddr", 8,
				Boolean.valueOf(DEFAULT_ENFORCE_DECIMAL_DOUBLE_ROUNDING), null);

		// FailoverGranularity defaults to NonAtomic, while FailoverMode below has a null default.
		getProps().addEnum("FailoverGranularity", "fg",
				0, FAILOVER_GRANULARITY_NON_ATOMIC,
				FAILOVER_GRANULARITY_VALUES, null);

		getProps().addEnum("FailoverMode", "fm",
				0, null,
				FAILOVER_MODE_VALUES, null);

		getProps().addBoolean("FailoverPreconnect", "fp",
				0, (Boolean) null, (PropertyNormalizer) null);

		// FetchSize defaults to 100 and is normalized by FetchSizeNormalizer, the same normalizer
		// later used for WSFetchSize and WSPoolSize.
		getProps().addInteger("FetchSize", "fs", 0,
				Integer.valueOf(DEFAULT_FETCH_SIZE), 0, Integer.MAX_VALUE,
				FetchSizeNormalizer.INSTANCE);

		getProps().addString("GSSCredentials", "gss",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("hostNameInCertificate",
				"hnic", 8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// The three HTTPCache entries share flag argument 9. Share defaults to false, Size to 0L,
		// and Timeout has no default.
		getProps().addBoolean("HTTPCacheShare", "hcsh",
				9,
				Boolean.valueOf(DEFAULT_HTTP_CACHE_SHARE), null);

		// Registered with addLong because MAX_HTTP_CACHE_SIZE cannot be held in an int. The lower
		// bound here is the literal 0L.
		getProps().addLong("HTTPCacheSize", "hcsz",
				9,
				Long.valueOf(DEFAULT_HTTP_CACHE_SIZE), 0L, MAX_HTTP_CACHE_SIZE, null);

		getProps().addInteger("HTTPCacheTimeout", "hcto",
				9, (Integer) null, MIN_HTTP_CACHE_TIMEOUT,
				MAX_HTTP_CACHE_TIMEOUT, (PropertyNormalizer) null);

		getProps().addString("ImportStatementPool", "isp",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("InitializationString", "is",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addInteger("InitialPoolSize", "inps",
				8, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addBoolean("InjectInClause", "inc",
				8, Boolean.valueOf(DEFAULT_INJECT_IN_CLAUSE), null);

		// Bounds run from -1 to Integer.MAX_VALUE, so -1 passes the range check even though it is
		// negative.
		getProps().addInteger("InsensitiveResultSetBufferSize",
				"irsb", 0,
				Integer.valueOf(DEFAULT_INSENSITIVE_RESULT_SET_BUFFER_SIZE),
				MIN_INSENSITIVE_RESULT_SET_BUFFER_SIZE, Integer.MAX_VALUE,
				null);

		// InValuesLimit defaults to the literal 0, equal to MIN_IN_VALUES_LIMIT.
		getProps().addInteger("InValuesLimit", "ivl",
				8, Integer.valueOf(0), MIN_IN_VALUES_LIMIT,
				Integer.MAX_VALUE, null);

		getProps().addBoolean("IsTLSTunnel", "tlst", 0, (Boolean) null,
				(PropertyNormalizer) null);
		
		getProps().addBoolean("JavaDoubleToString", "jd2s",
		        0, (Boolean) null, (PropertyNormalizer) null);

		getProps().addInteger("JDBCBehavior", "jb",
		        0, Integer.valueOf(DEFAULT_JDBC_BEHAVIOR),
				MIN_JDBC_BEHAVIOR, MAX_JDBC_BEHAVIOR, null);

		// KeyPassword, KeystorePassword and TruststorePassword are secrets with flag argument 9
		// and no normalizer.
		getProps().addSecret("KeyPassword", "kp",
				9,
				null);

		getProps().addString("Keystore", "ks",
				11, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addSecret("KeystorePassword", "ksp",
				9, null);

		getProps().addBoolean("LoadBalancing", "lb",
				0, (Boolean) null, (PropertyNormalizer) null);

		getProps().addString("LoadLibraryPath", "dll",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// LogConfigFile has a non-null default, "ddlogging.properties".
		getProps().addString("LogConfigFile", "lgcf",
		        0, DEFAULT_LOG_CONFIG_FILE,
				0, Integer.MAX_VALUE, null);

		getProps().addString("loginConfigName", "lcn",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// LoginHost and servername both use LoginHostNormalizer.instance. Note the lower-case
		// field name on this normalizer, unlike the INSTANCE fields used elsewhere.
		getProps().addString(LOGIN_HOST_KEY, "lhn",
				1,
				DEFAULT_LOGIN_HOST, 0, Integer.MAX_VALUE,
				LoginHostNormalizer.instance);
		
		getProps().addInteger("loginTimeout", "lt",
				0, Integer.valueOf(DEFAULT_LOGIN_TIMEOUT),
				MIN_LOGIN_TIMEOUT, MAX_LOGIN_TIMEOUT, null);

		getProps().addInteger("LoginTimeoutInterrupt", "lti",
		        8, Integer.valueOf(DEFAULT_LOGIN_TIMEOUT_INTERRUPT),
				MIN_LOGIN_TIMEOUT_INTERRUPT, MAX_LOGIN_TIMEOUT_INTERRUPT, null);

		getProps().addString("LogoffURI", "o2lu",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// LogSOAP has no alias and defaults to false.
		getProps().addBoolean(LOG_SOAP_KEY, null,
				8, Boolean.valueOf(DEFAULT_LOG_SOAP), null);

		// The range is 20 to 100 and the default sits at the top.
		getProps().addInteger(MAX_DESCRIBE_OBJECTS_KEY, "mdo",
				0, Integer.valueOf(DEFAULT_MAX_DESCRIBE_OBJECTS),
				MAX_DESCRIBE_OBJECTS_MIN, MAX_DESCRIBE_OBJECTS_MAX, null);

		getProps().addInteger("MaxIdleTime", "mxit",
				8, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addInteger("MaxPooledStatements", "mxpo",
				0, Integer.valueOf(DEFAULT_MAX_POOLED_STATEMENTS),
				0, Integer.MAX_VALUE, null);

		getProps().addInteger("MaxPoolSize", "mxps",
				8, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// MaxSOQLLength is bounded below by its own default of 20000 and runs through
		// MaxLengthNormalizer.
		getProps().addInteger(MAX_SOQL_LENGTH_KEY, "msl", 
				8,
				Integer.valueOf(DEFAULT_MAX_SOQL_LENGTH), MIN_MAX_SOQL_LENGTH, Integer.MAX_VALUE, 
				MaxLengthNormalizer.INSTANCE);

		getProps().addInteger("MinPoolSize", "mnps",
				8, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// OAuthCode is a secret with flag argument 8, unlike the flag 1 used by ClientID, Password
		// and RefreshToken.
		getProps().addSecret("OAuthCode", "oac", 
				8, null);

		// Password is the only secret given PasswordNormalizer.
		getProps().addSecret("Password", "pwd",
				1,
				PasswordNormalizer.INSTANCE);

		getProps().addInteger(PK_CHUNK_SIZE_KEY, "pkcs",
				0, Integer.valueOf(DEFAULT_PK_CHUNK_SIZE),
				MIN_PK_CHUNK_SIZE, MAX_PK_CHUNK_SIZE, null);

		// portnumber is bounded 0 to 65535 with default 0.
		getProps().addInteger("portnumber", "port",
				3, Integer.valueOf(DEFAULT_PORT_NUMBER),
				MIN_PORT_NUMBER, MAX_PORT_NUMBER, null);

		getProps().addBoolean("PreExecuteCorrelated", "pec",
				8, Boolean.valueOf(DEFAULT_PRE_EXECUTE_CORRELATED), null);

		getProps().addString("ProgramID", "prog",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);
		getProps().addInteger("PropertyCycle", "pcyc",
				8, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// The four proxy entries (host, password, port and user) share flag argument 1.
		getProps().addString("ProxyHost", "pxhn",
				1, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addSecret("ProxyPassword", "pxpw",
				1, null);
		
		getProps().addInteger("ProxyPort", "pxpt",
				1, Integer.valueOf(DEFAULT_PROXY_PORT), MIN_PROXY_PORT,
				MAX_PROXY_PORT, null);

		getProps().addString("ProxyUser", "pxun",
				1, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addInteger("QueryTimeout", "qt",
				0, Integer.valueOf(DEFAULT_QUERY_TIMEOUT),
				0, Integer.MAX_VALUE, null);

		// The default "SecureRandom" is checked against RANDOM_GENERATOR_VALUES.
		getProps().addEnum("RandomGenerator", "rand",
				0, RANDOM_GENERATOR_SECURE_RANDOM,
				RANDOM_GENERATOR_VALUES, null);

		getProps().addInteger("ReadAhead", "ra", 0,
				Integer.valueOf(DEFAULT_READ_AHEAD), MIN_READ_AHEAD, MAX_READ_AHEAD, null);

		getProps().addBoolean("ReadOnly", "ro",
				0, Boolean.valueOf(DEFAULT_READ_ONLY), null);

		getProps().addBoolean("RecordRESTEvents", "ddrx",
				8,
				Boolean.valueOf(DEFAULT_RECORD_REST_EVENTS), null);

		getProps().addString("RedirectURI", "o2ru",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// RefreshDirtyCache defaults to true and uses flag argument 1, while RefreshSchema below
		// defaults to false with flag 0.
		getProps().addBoolean("RefreshDirtyCache", "rdc",
				1, Boolean.valueOf(DEFAULT_REFRESH_DIRTY_CACHE), null);

		getProps().addBoolean("RefreshSchema", "rs",
				0, Boolean.valueOf(DEFAULT_REFRESH_SCHEMA), null);
		
		getProps().addSecret("RefreshToken", "rtok",
				1, null);

		getProps().addBoolean("RegisterStatementPoolMonitorMBean",
				"rspm",
				0,
				Boolean.valueOf(DEFAULT_REGISTER_STATEMENT_POOL_MONITOR), null);

		getProps().addInteger("ResultSetMetadataOptions",
				"rsmdo",
				0, (Integer) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("RoleName", "role",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// SchemaMap is a plain string with flag argument 3 and no default.
		getProps().addString("SchemaMap", "smp", 3, (Object) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		// SchemaView is limited to Both, Native or Normalized, and defaults to Both.
		getProps().addEnum("SchemaView", "svw",
				8,
				SCHEMA_VIEW_BOTH,
				SCHEMA_VIEW_VALUES, null);

		// Unlike the other strings, Scope passes 1 as the lower bound and MAX_SCOPE (61440) as the
		// upper bound.
		getProps().addString("Scope", "oas", 0, (Object) null,
				1, MAX_SCOPE, (PropertyNormalizer) null);

		getProps().addString("SecureRandomAlgorithm", "sra",
				0, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// SecurityToken is a secret with flag 1 and no normalizer.
		getProps().addSecret("SecurityToken", "st",
				1, null);

		getProps().addBoolean(SERIALIZE_CREATE_COLUMNS_KEY, "scc",
				0, Boolean.valueOf(DEFAULT_SERIALIZE_CREATE_COLUMNS), null);

		// servername reuses LoginHostNormalizer.instance and defaults to DEFAULT_SERVER_NAME.
		getProps().addString("servername", "srvr",
		        3, DEFAULT_SERVER_NAME,
				0, Integer.MAX_VALUE, 
				LoginHostNormalizer.instance);

		getProps().addString("ServerPath", "srvp",
				3, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("servicePrincipalName",
				"spn", 8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addString("SpyAttributes", "spy",
		        8, (Object) null, 0, Integer.MAX_VALUE,
		        (PropertyNormalizer) null);

		getProps().addInteger("StmtCallLimit", "scl",
				0, Integer.valueOf(DEFAULT_STMT_CALL_LIMIT),
				0, Integer.MAX_VALUE, null);

		// StmtCallLimitBehavior accepts ErrorAlways or ReturnResults, and defaults to ErrorAlways.
		getProps().addEnum("StmtCallLimitBehavior",
				"sclb", 0,
				STMT_CALL_LIMIT_BEHAVIOR_ERROR_ALWAYS,
				STMT_CALL_LIMIT_VALUES, null);

		getProps().addEnum("StringTruncationMethod",
				"stm", 11,
				STRING_TRUNCATION_METHOD_TRUNCATE,
				STRING_TRUNCATION_VALUES, null);

		// TimeLiteralDefaultTimezone defaults to "UTC" and uses flag argument 9.
		getProps().addEnum("TimeLiteralDefaultTimezone",
				"tltz",
				9,
				TIME_LITERAL_TIMEZONE_UTC, TIME_LITERAL_VALUES, null);

		// TimestampFactor is registered with addLong using the ±1,000,000,000 range and default 0.
		getProps().addLong("TimestampFactor", "tsu",
		        8, Long.valueOf(DEFAULT_TIMESTAMP_FACTOR),
				MIN_TIMESTAMP_FACTOR, MAX_TIMESTAMP_FACTOR, null);

		getProps().addString("TokenURI", "o2tu",
				8, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		// TransactionMode defaults to the same text as index 0 of TRANSACTION_MODE_VALUES.
		getProps().addEnum("TransactionMode", "tm",
				0,
				TRANSACTION_MODE_NO_TRANSACTIONS2, TRANSACTION_MODE_VALUES, null);

		getProps().addString("Truststore", "ts",
				11, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addSecret("TruststorePassword", "tsp",
				9, null);

		// User has no alias, no default and flag argument 3.
		getProps().addString("User", (String) null,
				3, (Object) null, 0, Integer.MAX_VALUE,
				(PropertyNormalizer) null);

		getProps().addBoolean("UseSystemProxyOptions",
				"pxup", 8,
				Boolean.valueOf(DEFAULT_USE_SYSTEM_PROXY_OPTIONS), null);

		getProps().addBoolean("ValidateIsClosed", "vis",
		        8, (Boolean) null, (PropertyNormalizer) null);

		getProps().addBoolean("ValidateServerCertificate",
				"vsc", 8,
				Boolean.valueOf(DEFAULT_VALIDATE_SERVER_CERTIFICATE), null);

		getProps().addInteger("Workarounds", "wa", 0, (Integer) null, 0,
				Integer.MAX_VALUE, (PropertyNormalizer) null);

		getProps().addEnum(WS_COMPRESS_DATA_KEY, "wscd",
				0,
				DEFAULT_WS_COMPRESS_DATA, WS_COMPRESS_VALUES, null);

		// WSFetchSize is bounded 0 to 2000 with default 2000. It and WSPoolSize below both use
		// FetchSizeNormalizer.
		getProps().addInteger("WSFetchSize", "wsfs",
				0, Integer.valueOf(DEFAULT_WS_FETCH_SIZE),
				MIN_WS_FETCH_SIZE, MAX_WS_FETCH_SIZE,
				FetchSizeNormalizer.INSTANCE);

		getProps().addInteger("WSPoolSize", "wsps",
				0, Integer.valueOf(DEFAULT_WS_POOL_SIZE),
				MIN_WS_POOL_SIZE, MAX_WS_POOL_SIZE,
				FetchSizeNormalizer.INSTANCE);

		getProps().addInteger("WSRetryCount", "wsrc",
				0, Integer.valueOf(DEFAULT_WS_RETRY_COUNT),
				0, Integer.MAX_VALUE, null);

		// WSTimeout is bounded 0 to 2147483 with default 120.
		getProps().addInteger("WSTimeout", "wst",
				0, Integer.valueOf(DEFAULT_WS_TIMEOUT),
				MIN_WS_TIMEOUT, MAX_WS_TIMEOUT, null);

		// Registered last. It defaults to USER_ID_PASSWORD_VALUE, the string at index 1 of
		// AUTHENTICATION_METHOD_VALUES, and the null slots in that array stay part of the
		// allowed-value list passed here.
		getProps().addEnum(AUTHENTICATION_METHOD, "am",
		        3, USER_ID_PASSWORD_VALUE,
		        AUTHENTICATION_METHOD_VALUES, null);

	}
	
	/**
	 * Returns a new two-element array on every call, so callers may keep or change it without
	 * affecting later calls.
	 */
	@Override
	public Authenticator[] getAuthenticationModels()
	{
		// Element 0 is a NoneAuthenticator. Element 1 is a UsernamePasswordAuth labelled
		// "OAuth2.0" whose only other non-null, non-false argument is a token path template built
		// on a {host} placeholder.
		return new Authenticator[] {
				new NoneAuthenticator(),
				new UsernamePasswordAuth("OAuth2.0",
										 null,
										 null,
										 false,
										 false,
										 null,
										 "{host}/services/oauth2/token",
										 null,
										 null,
										 null,
										 null,
										 null,
										 null,
										 null)
		};
	}
	
}
