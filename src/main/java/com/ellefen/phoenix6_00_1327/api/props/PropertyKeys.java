/*
 * Holds the string keys under which driver settings are stored and looked up, together with the
 * fixed sets of allowed values for the enumerated settings. Members of an interface are implicitly
 * public, static and final, so each constant is used as PropertyKeys.NAME or inherited by
 * implementing classes. Most enumerated settings follow one layout: a key constant, one constant
 * per allowed value, a *_VALUES array listing those literals, and *_INDEX ints giving each value's
 * position in that array. DebugPathNormalizer reads and rewrites the two debug-path keys through a
 * PropertyStore.
 */
package com.ellefen.phoenix6_00_1327.api.props;

/**
 * Plain text property identifiers (e.g., user ID, catalog options, etc.) used inside connection
 * string and property object.
 */
public interface PropertyKeys
{
	//
	// Property names
	//
	String USER_HASH =                                 "_userhash";

	/**
	 * Keys do not follow one casing convention: most are upper camel case, but some start lower
	 * case (such as "authenticationMethod", "encryptionMethod" and "loginTimeout") and some are
	 * all lower case ("alternateservers", "portnumber", "servername"). Refer to the constant
	 * rather than retyping the literal, so the exact spelling is kept.
	 */
	String ACCESS_TOKEN =                              "AccessToken";
	String ACCOUNTING_INFO =                           "AccountingInfo";
	String ALTERNATE_SERVERS =                         "alternateservers";
	String APPLICATION_NAME =                          "ApplicationName";
	/**
	 * The block headed as authentication values below has no *_VALUES array or *_INDEX constants,
	 * unlike the other enumerated groups, so nothing in this interface gives those values a
	 * position.
	 */
	String AUTHENTICATION_METHOD =                     "authenticationMethod";

	// AUTHENTICATION VALUES
	String ACTIVE_DIRECTORY_PASSWORD =                 "ActiveDirectoryPassword";
	/**
	 * "Basic" is also the literal of CATALOG_OPTION_BASIC, so a bare string comparison cannot tell
	 * which setting a value belongs to; compare only against the constants of the key being read.
	 */
	String BASIC_AUTH =                                "Basic";
	String BEARER_TOKEN =                              "BearerToken";
	String CLEAR_TEXT =                                "ClearText";
	String CLIENT_AUTHENTICATION =                     "ClientAuthentication";
	String CUSTOM_AUTH =                               "Custom";
	String DIGEST_AUTH =                               "Digest";
	String ENCRYPTED_PASSWORD_AES =                    "EncryptedPasswordAES";
	String ENCRYPTED_UID_PASSWORD_AES =                "EncryptedUIDPasswordAES";
	String ENCRYPTED_USER_ID_PASSWORD =                "EncryptedUserIDPassword";
	String ENCRYPT_PASSWORD =                          "EncryptPassword";
	String HTTP_HEADER =                               "HTTPHeader";
	String KERBEROS =                                  "Kerberos";
	String KERBEROS_NTLM =                             "KerberosNTLM";
	String KRONOS =                                    "Kronos";
	/**
	 * Its literal is the plain word "None", which is distinct from ENCRYPTION_NONE, whose literal
	 * is "NoEncryption".
	 */
	String AUTH_NONE =                                 "None";
	String NTLM =                                      "NTLM";
	String OAUTH =                                     "OAuth";
	/**
	 * OAUTH2, OAUTH2_0 and OAUTH2_EMBEDDED are three separate literals ("OAuth2", "OAuth2.0",
	 * "OAuth2Embedded"), so an equality test against one matches neither of the others.
	 */
	String OAUTH2 =                                    "OAuth2";
	String OAUTH2_0 = 								   "OAuth2.0";
	String OAUTH2_EMBEDDED =						   "OAuth2Embedded";
	String OSCKA =                                     "OSCKA";
	String SERVICE_ACCOUNT =                           "ServiceAccount";
	/**
	 * Same "SSL" literal as ENCRYPTION_SSL, the first entry of ENCRYPTION_VALUES.
	 */
	String AUTH_SSL =                                  "SSL";
	String SSL_UID_PASSWORD =                          "SSLUIDPassword";
	String TOKEN_AUTH =                                "Token";
	String UNIT_NTLMV2 =                               "UnitNTLMv2";
	String UNIX_NTLM =                                 "UnixNTLM";
	String URL_PARAMETER =                             "URLParameter";
	String USER_ID_PASSWORD =                          "UserIDPassword";

	/**
	 * From here on the constants are property names again, not authentication values.
	 */
	String AUTH_HEADER =                               "AuthHeader";
	String AUTH_PARAM =                                "AuthParam";
	String AUTH_URI =                                  "AuthURI";

	String BATCH_PERFORMANCE_WORKAROUND =              "BatchPerformanceWorkaround";
	/**
	 * Enumerated key whose allowed values follow in the BINARY_TRUNCATION_* group.
	 */
	String BINARY_TRUNCATION_METHOD =                  "BinaryTruncationMethod";

	// BINARY TRUNCATION VALUES
	String BINARY_TRUNCATION_KEEP =                    "Keep";
	String BINARY_TRUNCATION_AS_NULL =                 "AsNull";
	String BINARY_TRUNCATION_ERROR =                   "Error";
	/**
	 * Entries repeat the literals instead of referring to the constants above, so a value renamed
	 * in one place must also be renamed in the other. The array order must also stay in step with
	 * the *_INDEX constants below.
	 */
	String[] BINARY_TRUNCATION_VALUES =                {"Keep", "AsNull", "Error"};
	/**
	 * Each index is that value's position in BINARY_TRUNCATION_VALUES:
	 * BINARY_TRUNCATION_VALUES[BINARY_TRUNCATION_AS_NULL_INDEX] is BINARY_TRUNCATION_VALUES[1],
	 * which is "AsNull".
	 */
	int BINARY_TRUNCATION_KEEP_INDEX =                 0;
	int BINARY_TRUNCATION_AS_NULL_INDEX =              1;
	int BINARY_TRUNCATION_ERROR_INDEX =                2;

	String BULK_LOAD_BATCH_SIZE =                      "BulkLoadBatchSize";
	String CATALOG_INCLUDES_SYNONYMS =                 "CatalogIncludesSynonyms";

	String CATALOG_OPTIONS =                           "CatalogOptions";

	// CATALOG OPTION VALUES
	String CATALOG_OPTION_ALL =                        "All";
	String CATALOG_OPTION_BASIC =                      "Basic";
	String CATALOG_OPTION_URL =                        "URL";
	/**
	 * Here "Basic" sits at CATALOG_OPTION_BASIC_INDEX, which is 1. An index means something only
	 * within its own array, since "Basic" is also an authentication literal with no index at all.
	 */
	String[] CATALOG_OPTION_VALUES =                   {"All", "Basic", "URL"};
	int CATALOG_OPTION_ALL_INDEX =                     0;
	int CATALOG_OPTION_BASIC_INDEX =                   1;
	int CATALOG_OPTION_URL_INDEX =                     2;

	String CLIENT_CREDENTIALS_MODE =                   "ClientCredentialsMode";
	String CLIENT_HOST_NAME =                          "ClientHostName";
	String CLIENT_ID =                                 "ClientID";
	String CLIENT_SECRET =                             "ClientSecret";
	String CLIENT_USER =                               "ClientUser";

	String CONFIG_OPTIONS =                            "ConfigOptions";

	String CONNECTION_RETRY_COUNT =                    "ConnectionRetryCount";
	String CONNECTION_RETRY_DELAY =                    "ConnectionRetryDelay";
	String CONVERT_NULL =                              "ConvertNull";

	/**
	 * Enumerated key with the largest value set in this interface, five entries.
	 */
	String CREATE_MAP =                                "CreateMap";

	// CREATE MAP VALUES
	String CREATE_MAP_NOT_EXIST =                      "NotExist";
	String CREATE_MAP_FORCE_NEW =                      "ForceNew";
	String CREATE_MAP_NO =                             "No";
	String CREATE_MAP_SESSION =                        "Session";
	String CREATE_MAP_ON_CHANGE =                      "OnChange";
	/**
	 * The order here defines the indexes: "NotExist" 0, "ForceNew" 1, "No" 2, "Session" 3,
	 * "OnChange" 4. Inserting a value in the middle shifts every later position, and each later
	 * *_INDEX constant would then need renumbering.
	 */
	String[] CREATE_MAP_VALUES =                       {"NotExist", "ForceNew", "No", "Session", "OnChange"};
	int CREATE_MAP_NOT_EXIST_INDEX =                   0;
	int CREATE_MAP_FORCE_NEW_INDEX =                   1;
	int CREATE_MAP_NO_INDEX =                          2;
	int CREATE_MAP_SESSION_INDEX =                     3;
	int CREATE_MAP_ON_CHANGE_INDEX =                   4;

	String CRYPTO_PROTOCOL_VERSION =                   "CryptoProtocolVersion";
	String D2C_DATASTORE_ID =                          "D2CDatastoreID";
	String DATABASE_NAME =                             "DatabaseName";
	String DATA_SOURCE_NAME =                          "DataSourceName";

	// Debug parameters
	String DDTDBG_JIT_ALERT_ERRORS =                   "DDTDBG.JITAlertErrors";
	/**
	 * Along with the key just above, these keys share the dotted "DDTDBG." prefix, which no other
	 * property name here has; the dot is part of each literal.
	 */
	String DDTDBG_JIT_ALERT_EXCEPTIONS =               "DDTDBG.JITAlertExceptions";
	String DDTDBG_JIT_BYTES_PER_LINE =                 "DDTDBG.JITBytesPerLine";
	String DDTDBG_JIT_ENABLE =                         "DDTDBG.JITEnable";
	String DDTDBG_JIT_LOG_LEVEL =                      "DDTDBG.JITLogLevel";
	String DDTDBG_JIT_MAXBYTES =                       "DDTDBG.JITMaxBytes";
	String DDTDBG_JIT_MAXELEMENTS =                    "DDTDBG.JITMaxElements";
	String DDTDBG_PROTOCOL_TRACE_EBCDIC =              "DDTDBG.ProtocolTraceEBCDIC";
	String DDTDBG_PROTOCOL_TRACE_ENABLE =              "DDTDBG.ProtocolTraceEnable";
	String DDTDBG_PROTOCOL_TRACE_FILE =                "DDTDBG.ProtocolTraceFile";
	String DDTDBG_PROTOCOL_TRACE_LOCATION =            "DDTDBG.ProtocolTraceLocation";
	String DDTDBG_PROTOCOL_TRACE_MAX_BYTES =           "DDTDBG.ProtocolTraceMaxBytes";
	String DDTDBG_PROTOCOL_TRACE_MAX_LINE =            "DDTDBG.ProtocolTraceMaxLine";
	String DDTDBG_PROTOCOL_TRACE_PREFIX =              "DDTDBG.ProtocolTracePrefix";
	String DDTDBG_PROTOCOL_TRACE_SCOPE =               "DDTDBG.ProtocolTraceScope";
	String DDTDBG_PROTOCOL_TRACE_SCOPE_EXIT =          "DDTDBG.ProtocolTraceScopeExit";
	String DDTDBG_PROTOCOL_TRACE_SHOW_TIME =           "DDTDBG.ProtocolTraceShowTime";

	/**
	 * DebugPathNormalizer rewrites both keys: a non-empty value that names an existing directory
	 * becomes its absolute path, and any other non-empty value becomes "".
	 */
	String DEBUG_PLAYBACK =                            "DebugPlayback";
	String DEBUG_RECORD =                              "DebugRecord";

	String DECIMAL_ROUNDING_METHOD =                   "DecimalRoundingMethod";

	// DECIMAL ROUNDING VALUES
	String DECIMAL_ROUNDING_KEEP =                     "Keep";
	String DECIMAL_ROUNDING_ROUND =                    "Round";
	String DECIMAL_ROUNDING_TRUNCATE =                 "Truncate";
	String DECIMAL_ROUNDING_ERROR =                    "Error";
	/**
	 * "Keep" and "Error" also appear in BINARY_TRUNCATION_VALUES and STRING_TRUNCATION_VALUES, but
	 * not always at the same position. "Error" is index 3 here and in STRING_TRUNCATION_VALUES,
	 * yet index 2 for binary truncation.
	 */
	String[] DECIMAL_ROUNDING_VALUES =                 {"Keep", "Round", "Truncate", "Error"};
	int DECIMAL_ROUNDING_KEEP_INDEX =                  0;
	int DECIMAL_ROUNDING_ROUND_INDEX =                 1;
	int DECIMAL_ROUNDING_TRUNCATE_INDEX =              2;
	int DECIMAL_ROUNDING_ERROR_INDEX =                 3;

	String DEFAULT_QUERY_OPTIONS =                     "DefaultQueryOptions";
	String DESCRIPTION =                               "Description";
	String DOMAIN =                                    "Domain";

	String ENABLE_BULK_LOAD =                          "EnableBulkLoad";

	/**
	 * Starts with a lower-case letter, like authenticationMethod.
	 */
	String ENCRYPTION_METHOD =                         "encryptionMethod";

	// EncryptionMethod VALUES
	String ENCRYPTION_SSL =                            "SSL";
	String ENCRYPTION_NONE =                           "NoEncryption";
	/**
	 * ENCRYPTION_SSL_INDEX is 0 and ENCRYPTION_NONE_INDEX is 1, matching this order.
	 */
	String[] ENCRYPTION_VALUES =                       {"SSL", "NoEncryption"};
	int ENCRYPTION_SSL_INDEX =                         0;
	int ENCRYPTION_NONE_INDEX =                        1;

	String ENFORCE_DECIMAL_DOUBLE_ROUNDING =           "EnforceDecimalDoubleRounding";
	String EXTENDED_OPTIONS =                          "ExtendedOptions";

	String FAILOVER_GRANULARITY =                      "FailoverGranularity";

	// FailoverGranularity Values
	String FAILOVER_NON_ATOMIC =                       "NonAtomic";
	String FAILOVER_ATOMIC =                           "Atomic";
	String FAILOVER_ATOMIC_WITH_REPOSITIONING =        "AtomicWithRepositioning";
	String FAILOVER_DISABLE_INTEGRITY_CHECK =          "DisableIntegrityCheck";
	/**
	 * Four values; for example, FAILOVER_ATOMIC_WITH_REPOSITIONING_INDEX, which is 2, picks
	 * "AtomicWithRepositioning".
	 */
	String[] FAILOVER_GRANULARITY_VALUES =             {"NonAtomic", "Atomic", "AtomicWithRepositioning", "DisableIntegrityCheck"};
	int FAILOVER_NON_ATOMIC_INDEX =                    0;
	int FAILOVER_ATOMIC_INDEX =                        1;
	int FAILOVER_ATOMIC_WITH_REPOSITIONING_INDEX =     2;
	int FAILOVER_DISABLE_INTEGRITY_CHECK_INDEX =       3;

	String FAILOVER_MODE =                             "FailoverMode";

	// FailoverMode Values
	String FAILOVER_MODE_CONNECT =                     "Connect";
	String FAILOVER_MODE_EXTENDED =                    "Extended";
	String FAILOVER_MODE_SELECT =                      "Select";
	/**
	 * FAILOVER_MODE_SELECT_INDEX, which is 2, picks "Select", the last of the three.
	 */
	String[] FAILOVER_MODE_VALUES =                    {"Connect", "Extended", "Select"};
	int FAILOVER_MODE_CONNECT_INDEX =                  0;
	int FAILOVER_MODE_EXTENDED_INDEX =                 1;
	int FAILOVER_MODE_SELECT_INDEX =                   2;

	String FAILOVER_PRECONNECT =                       "FailoverPreconnect";
	String FETCH_SIZE =                                "FetchSize";
	String GSS_CREDENTIALS =                           "GSSCredentials";
	String HOST_NAME_IN_CERTIFICATE =                  "hostNameInCertificate";

	String HTTP_CACHE_SHARE =                          "HTTPCacheShare";
	String HTTP_CACHE_SIZE =                           "HTTPCacheSize";
	String HTTP_CACHE_TIMEOUT =                        "HTTPCacheTimeout";

	String IMPORT_STATEMENT_POOL =                     "ImportStatementPool";

	String INITIALIZATION_STRING =                     "InitializationString";

	String INITIAL_POOL_SIZE =                         "InitialPoolSize";

	String INJECT_IN_CLAUSE =                          "InjectInClause";
	String INSENSITIVE_RESULT_SET_BUFFER_SIZE =        "InsensitiveResultSetBufferSize";
	String IN_VALUES_LIMIT =                           "InValuesLimit";

	String IS_TLS_TUNNEL =                             "IsTLSTunnel";
	String JAVA_DOUBLE_TO_STRING =                     "JavaDoubleToString";
	String JDBC_BEHAVIOR =                             "JDBCBehavior";
	String KEY_PASSWORD =                              "KeyPassword";
	String KEYSTORE =                                  "Keystore";
	String KEYSTORE_PASSWORD =                         "KeystorePassword";

	String LOAD_BALANCING =                            "LoadBalancing";
	String LOAD_LIBRARY_PATH =                         "LoadLibraryPath";
	String LOG_CONFIG_FILE =                           "LogConfigFile";

	String LOGIN_CONFIG_NAME =                         "loginConfigName";
	String LOGIN_TIMEOUT =                             "loginTimeout";
	String LOGIN_TIMEOUT_INTERRUPT =                   "LoginTimeoutInterrupt";
	String LOGOFF_URI =                                "LogoffURI";

	String MAX_IDLE_TIME =                             "MaxIdleTime";
	String MAX_POOLED_STATEMENTS =                     "MaxPooledStatements";
	String MAX_POOL_SIZE =                             "MaxPoolSize";
	String MIN_POOL_SIZE =                             "MinPoolSize";
	String OAUTH_CODE =                                "OAuthCode";
	String PASSWORD =                                  "Password";
	/**
	 * All lower case, as are "servername" and "alternateservers".
	 */
	String PORT_NUMBER =                               "portnumber";
	String PRE_EXECUTE_CORRELATED =                    "PreExecuteCorrelated";
	String PROGRAM_ID =                                "ProgramID";
	String PROPERTY_CYCLE =                            "PropertyCycle";
	String PROXY_HOST =                                "ProxyHost";
	String PROXY_PASSWORD =                            "ProxyPassword";
	String PROXY_PORT =                                "ProxyPort";
	String PROXY_USER =                                "ProxyUser";
	String QUERY_TIMEOUT =                             "QueryTimeout";

	String RANDOM_GENERATOR =                          "RandomGenerator";

	// RANDOM GENERATOR VALUES
	String RANDOM_GENERATOR_RANDOM =                   "Random";
	String RANDOM_GENERATOR_SECURE =                   "SecureRandom";
	/**
	 * RANDOM_GENERATOR_SECURE_INDEX, which is 1, picks "SecureRandom". That literal is a value of
	 * RANDOM_GENERATOR, while SECURE_RANDOM_ALGORITHM is a separate key.
	 */
	String[] RANDOM_GENERATOR_VALUES =                 {"Random", "SecureRandom"};
	int RANDOM_GENERATOR_RANDOM_INDEX =                0;
	int RANDOM_GENERATOR_SECURE_INDEX =                1;

	String READ_AHEAD =                                "ReadAhead";
	String READ_ONLY =                                 "ReadOnly";
	String RECORD_REST_EVENTS =                        "RecordRESTEvents";
	String REDIRECT_URI =                              "RedirectURI";
	String REFRESH_DIRTY_CACHE =                       "RefreshDirtyCache";
	String REFRESH_SCHEMA =                            "RefreshSchema";
	String REFRESH_TOKEN =                             "RefreshToken";
	String REGISTER_STATEMENT_POOL_MONITOR_MBEAN =     "RegisterStatementPoolMonitorMBean";
	String RESULT_SET_METADATA_OPTIONS =               "ResultSetMetadataOptions";

	String ROLE_NAME =                                 "RoleName";
	String SCHEMA_MAP =                                "SchemaMap";
	String SCHEMA_VIEW =                               "SchemaView";

	/**
	 * This value group has no heading and sits after the schema keys rather than beside
	 * RESULT_SET_METADATA_OPTIONS, but it keeps the same layout: the array order fixes the three
	 * *_INDEX constants.
	 */
	String RESULT_SET_METADATA_BOTH =                  "Both";
	String RESULT_SET_METADATA_NATIVE =                "Native";
	String RESULT_SET_METADATA_NORMALIZED =            "Normalized";
	String[] RESULT_SET_METADATA_VALUES =              {"Both", "Native", "Normalized"};
	int RESULT_SET_METADATA_BOTH_INDEX =               0;
	int RESULT_SET_METADATA_NATIVE_INDEX =             1;
	int RESULT_SET_METADATA_NORMALIZED_INDEX =         2;

	String SCOPE =                                     "Scope";

	String SECURE_RANDOM_ALGORITHM =                   "SecureRandomAlgorithm";
	String SECURITY_TOKEN =                            "SecurityToken";
	String SERVER_NAME =                               "servername";
	String SERVER_PATH =                               "ServerPath";
	String SERVICE_PRINCIPAL_NAME =                    "servicePrincipalName";
	String SPY_ATTRIBUTES =                            "SpyAttributes";

	String STMT_CALL_LIMIT =                           "StmtCallLimit";

	String STMT_CALL_LIMIT_BEHAVIOR =                  "StmtCallLimitBehavior";

	// stmtCallLimitBehavior Values
	String STMT_CALL_LIMIT_RETURN_RESULTS =            "ReturnResults";
	String STMT_CALL_LIMIT_ERROR_ALWAYS =              "ErrorAlways";
	/**
	 * The two values in order: "ReturnResults" at 0 and "ErrorAlways" at 1.
	 */
	String[] STMT_CALL_LIMIT_BEHAVIOR_VALUES =         {"ReturnResults", "ErrorAlways"};
	int STMT_CALL_LIMIT_RETURN_RESULTS_INDEX =         0;
	int STMT_CALL_LIMIT_ERROR_ALWAYS_INDEX =           1;

	String STRING_TRUNCATION_METHOD =                  "StringTruncationMethod";

	// STRING TRUNCATION VALUES
    String STRING_TRUNCATION_KEEP =                    "Keep";
    String STRING_TRUNCATION_AS_NULL =                 "AsNull";
    String STRING_TRUNCATION_TRUNCATE =                "Truncate";
    String STRING_TRUNCATION_ERROR =                   "Error";
    /**
     * "Truncate" is index 2 here, and DECIMAL_ROUNDING_TRUNCATE uses the same literal at index 2
     * of its own array.
     */
    String[] STRING_TRUNCATION_VALUES =                {"Keep", "AsNull", "Truncate", "Error"};
    int STRING_TRUNCATION_KEEP_INDEX =                 0;
    int STRING_TRUNCATION_AS_NULL_INDEX =              1;
    int STRING_TRUNCATION_TRUNCATE_INDEX =             2;
    int STRING_TRUNCATION_ERROR_INDEX =                3;

    String TIME_LITERAL_DEFAULT_TIMEZONE =             "TimeLiteralDefaultTimezone";

    // TIME LITERAL TIMEZONE VALUES
	String TIME_LITERAL_UTC =                          "UTC";
	String TIME_LITERAL_LOCAL =                        "Local";
	/**
	 * TIME_LITERAL_UTC_INDEX, which is 0, picks "UTC", and TIME_LITERAL_LOCAL_INDEX, which is 1,
	 * picks "Local".
	 */
	String[] TIME_LITERAL_VALUES =                     {"UTC", "Local"};
	int TIME_LITERAL_UTC_INDEX =                       0;
	int TIME_LITERAL_LOCAL_INDEX =                     1;

	String TIMESTAMP_FACTOR =                          "TimestampFactor";
	String TOKEN_URI =                                 "TokenURI";
	String TRANSACTION_MODE =                          "TransactionMode";

	// TRANSACTION MODE VALUES
	String TRANSACTION_MODE_NO_TRANSACTIONS =          "NoTransactions";
	String TRANSACTION_MODE_IGNORE =                   "Ignore";
	String TRANSACTION_MODE_BATCH_EMULATED =           "BatchEmulated";
	String TRANSACTION_MODE_FULL =                     "Full";
	/**
	 * TRANSACTION_MODE_VALUES[TRANSACTION_MODE_BATCH_EMULATED_INDEX] is
	 * TRANSACTION_MODE_VALUES[2], which is "BatchEmulated". Reordering this array without
	 * renumbering the four ints would make each index name a different mode.
	 */
	String[] TRANSACTION_MODE_VALUES =                 {"NoTransactions", "Ignore", "BatchEmulated", "Full"};
	int TRANSACTION_MODE_NO_TRANSACTIONS_INDEX =       0;
	int TRANSACTION_MODE_IGNORE_INDEX =                1;
	int TRANSACTION_MODE_BATCH_EMULATED_INDEX =        2;
	int TRANSACTION_MODE_FULL_INDEX =                  3;

	String TRUSTSTORE =                                "Truststore";
	String TRUSTSTORE_PASSWORD =                       "TruststorePassword";

	String USER =                                      "User";
	String USE_SYSTEM_PROXY_OPTIONS =                  "UseSystemProxyOptions";
	String VALIDATE_IS_CLOSED =                        "ValidateIsClosed";
	String VALIDATE_SERVER_CERTIFICATE =               "ValidateServerCertificate";
	String WORKAROUNDS =                               "Workarounds";
	String WS_FETCH_SIZE =                             "WSFetchSize";
	String WS_POOL_SIZE =                              "WSPoolSize";
	String WS_RETRY_COUNT =                            "WSRetryCount";
	String WS_TIMEOUT =                                "WSTimeout";
}
