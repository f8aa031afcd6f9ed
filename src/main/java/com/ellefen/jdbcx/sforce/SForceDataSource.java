/*
 * Holds connection options for a data source built on PhoenixDataSource, with each option's
 * default set in the constructor and changed through the bean-style setters. implAddProperties
 * copies the options into a javax.naming.Reference after the parent's entries. It writes an option
 * with a default only when the current value differs from that default or is null. Options without
 * a default are always written. implGetPropertyNameValuePairs extends the parent's text with every
 * option, whatever its value. All three share the package-private fields, so the literals in the
 * constructor and in implAddProperties must stay in step.
 */
package com.ellefen.jdbcx.sforce;

import com.ellefen.phoenix6_00_1327.jdbcx.PhoenixDataSource;

import java.sql.SQLException;

import javax.naming.Reference;

public class SForceDataSource extends PhoenixDataSource {
    /**
     * Fixed so that serialized instances keep the same serial version even when fields or methods
     * are added or removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * String options. Those not given a value in the constructor (tokens, client credentials,
     * config options, maps, scope, server path, keyword suffix) start as null. Being
     * package-private, these fields can also be set by code in the same package without going
     * through the setters.
     */
    String accessToken, clientId, clientSecret, configOptions, createMap, refreshToken, schemaMap, oauthScope, securityToken, serverPath,
        stmtCallLimitBehavior, auditColumns, customSuffix, deletedRowsBehavior, keywordConflictSuffix, numberFieldMapping,
        bulkLoadConcurrencyMode, encryptionMethod, loginHost, transactionMode, wsCompressData, authenticationMethod;
    /**
     * Boolean wrappers rather than primitives, so a setter can store null. isDifferent treats null
     * as differing from the default, so a null option is still written to the Reference, as a null
     * value.
     */
    Boolean sfEnableBulkFetch, mapSystemColumnNames, bulkLoadAsync, enableHttpChunking, enablePkChunking, enableReportParameters,
        enableTestProcs, readOnly, refreshDirtyCache, refreshSchema, serializeCreateColumns;
    /**
     * Integer wrappers for the same reason as the Boolean options: null is allowed, and it counts
     * as a non-default value when the Reference is built.
     */
    Integer bulkFetchThreshold, bulkLoadThreshold, fetchSize, maxDescribeObjects, pkChunkSize, readAheadThreads, bulkLoadPollInterval,
        stmtCallLimit, wsFetchSize, wsPoolSize, wsRetryCount, wsTimeout;

    /**
     * Each default assigned here is repeated as a literal in implAddProperties. If one side
     * changes without the other, a fresh instance either writes an option it should skip or drops
     * a value that was explicitly set. For example, raising bulkFetchThreshold here to 40000 while
     * implAddProperties still compares against 30000 would put "40000" into every Reference.
     */
    public SForceDataSource() {
        // defaults
        bulkFetchThreshold = 30000;
        bulkLoadPollInterval = 10;
        stmtCallLimit = 100;
        stmtCallLimitBehavior = "ErrorAlways";
        sfEnableBulkFetch = true;
        enableHttpChunking = true;
        enablePkChunking = true;
        enableReportParameters = false;
        enableTestProcs = false;
        bulkLoadThreshold = 4000;
        bulkLoadAsync = false;
        bulkLoadConcurrencyMode = "Parallel";
        fetchSize = 100;
        // An empty host is the default, so implAddProperties writes LoginHost only when a
        // non-empty host (or null) has been set.
        loginHost = "";
        maxDescribeObjects = 100;
        refreshSchema = false;
        refreshDirtyCache = true;
        pkChunkSize = 100000;
        readOnly = false;
        createMap = "NotExist";
        // Zero is the default for read-ahead threads. The option goes into the Reference under the
        // key "ReadAhead", not the field's name.
        readAheadThreads = 0;
        serializeCreateColumns = false;
        transactionMode = "NoTransactions";
        wsFetchSize = 2000;
        wsPoolSize = 1;
        wsRetryCount = 0;
        wsTimeout = 120;
        wsCompressData = "Compress";
        encryptionMethod = "SSL";
        auditColumns = "All";
        customSuffix = "Include";
        deletedRowsBehavior = "Exclude";
        mapSystemColumnNames = false;
        numberFieldMapping = "EmulateInteger";
        // Default compared against "UserIDPassword" in implAddProperties; any other spelling,
        // including a different letter case, counts as a change.
        authenticationMethod = "UserIDPassword";
    }

    /**
     * Fills a naming Reference with this class's options on top of whatever the parent adds. Most
     * defaulted options are passed through an isDifferent check so that unchanged defaults are
     * left out. Numbers and Booleans are turned into strings by valueOrNull, while Strings are
     * passed as they are.
     */
    @Override
    protected void implAddProperties(Reference ref) {
        // The parent's properties are added first, and this class's entries follow them.
        super.implAddProperties(ref);
        // Options with no default are upserted unconditionally, even when their field is still
        // null.
        upsertReference(ref, "AccessToken", accessToken);
        // Worked case: the default 30000 is skipped; after setBulkFetchThreshold(50000) the key
        // gets "50000"; after setBulkFetchThreshold(null) isDifferent returns true and valueOrNull
        // passes null.
        if (isDifferent(30000, bulkFetchThreshold))
            upsertReference(ref, "BulkFetchThreshold", valueOrNull(bulkFetchThreshold));
        // Unlike the other options that have a default, BulkLoadAsync is written with no
        // isDifferent check, so "false" is stored even when the value is unchanged.
        upsertReference(ref, "BulkLoadAsync", valueOrNull(bulkLoadAsync));
        if (isDifferent("Parallel", bulkLoadConcurrencyMode))
            upsertReference(ref, "BulkLoadConcurrencyMode", bulkLoadConcurrencyMode);
        if (isDifferent(10, bulkLoadPollInterval))
            upsertReference(ref, "BulkLoadPollInterval", valueOrNull(bulkLoadPollInterval));
        if (isDifferent(4000, bulkLoadThreshold))
            upsertReference(ref, "BulkLoadThreshold", valueOrNull(bulkLoadThreshold));
        upsertReference(ref, "ClientID", clientId);
        upsertReference(ref, "ClientSecret", clientSecret);
        upsertReference(ref, "ConfigOptions", configOptions);
        if (isDifferent("NotExist", createMap))
            upsertReference(ref, "CreateMap", createMap);
        // The field is named sfEnableBulkFetch, but the Reference key is "EnableBulkFetch";
        // readers of the Reference see only the key.
        if (isDifferent(true, sfEnableBulkFetch))
            upsertReference(ref, "EnableBulkFetch", valueOrNull(sfEnableBulkFetch));
        if (isDifferent(true, enableHttpChunking))
            upsertReference(ref, "EnableHTTPChunking", valueOrNull(enableHttpChunking));
        if (isDifferent(true, enablePkChunking))
            upsertReference(ref, "EnablePKChunking", valueOrNull(enablePkChunking));
        if (isDifferent(false, enableReportParameters))
            upsertReference(ref, "EnableReportParameters", valueOrNull(enableReportParameters));
        if (isDifferent(false, enableTestProcs))
            upsertReference(ref, "EnableTestProcs", valueOrNull(enableTestProcs));
        // The key starts with a lower-case letter, as does "authenticationMethod" at the end. Keys
        // are used exactly as written, so their casing must match between this method and
        // implGetPropertyNameValuePairs.
        if (isDifferent("SSL", encryptionMethod))
            upsertReference(ref, "encryptionMethod", encryptionMethod);
        if (isDifferent(100, fetchSize))
            upsertReference(ref, "FetchSize", valueOrNull(fetchSize));
        if (isDifferent("", loginHost))
            upsertReference(ref, "LoginHost", loginHost);
        if (isDifferent(100, maxDescribeObjects))
            upsertReference(ref, "MaxDescribeObjects", valueOrNull(maxDescribeObjects));
        if (isDifferent(100000, pkChunkSize))
            upsertReference(ref, "PKChunkSize", valueOrNull(pkChunkSize));
        // The key "ReadAhead" differs from the field and setter name readAheadThreads.
        if (isDifferent(0, readAheadThreads))
            upsertReference(ref, "ReadAhead", valueOrNull(readAheadThreads));
        if (isDifferent(false, readOnly))
            upsertReference(ref, "ReadOnly", valueOrNull(readOnly));
        if (isDifferent(true, refreshDirtyCache))
            upsertReference(ref, "RefreshDirtyCache", valueOrNull(refreshDirtyCache));
        if (isDifferent(false, refreshSchema))
            upsertReference(ref, "RefreshSchema", valueOrNull(refreshSchema));
        upsertReference(ref, "RefreshToken", refreshToken);
        upsertReference(ref, "SchemaMap", schemaMap);
        upsertReference(ref, "Scope", oauthScope);
        upsertReference(ref, "SecurityToken", securityToken);
        if (isDifferent(false, serializeCreateColumns))
            upsertReference(ref, "SerializeCreateColumns", valueOrNull(serializeCreateColumns));
        upsertReference(ref, "ServerPath", serverPath);
        if (isDifferent(100, stmtCallLimit))
            upsertReference(ref, "StmtCallLimit", valueOrNull(stmtCallLimit));
        if (isDifferent("ErrorAlways", stmtCallLimitBehavior))
            upsertReference(ref, "StmtCallLimitBehavior", stmtCallLimitBehavior);
        if (isDifferent("NoTransactions", transactionMode))
            upsertReference(ref, "TransactionMode", transactionMode);
        if (isDifferent("Compress", wsCompressData))
            upsertReference(ref, "WSCompressData", wsCompressData);
        if (isDifferent(2000, wsFetchSize))
            upsertReference(ref, "WSFetchSize", valueOrNull(wsFetchSize));
        if (isDifferent(1, wsPoolSize))
            upsertReference(ref, "WSPoolSize", valueOrNull(wsPoolSize));
        if (isDifferent(0, wsRetryCount))
            upsertReference(ref, "WSRetryCount", valueOrNull(wsRetryCount));
        if (isDifferent(120, wsTimeout))
            upsertReference(ref, "WSTimeout", valueOrNull(wsTimeout));
        if (isDifferent("All", auditColumns))
            upsertReference(ref, "AuditColumns", auditColumns);
        if (isDifferent("Include", customSuffix))
            upsertReference(ref, "CustomSuffix", customSuffix);
        if (isDifferent("Exclude", deletedRowsBehavior))
            upsertReference(ref, "DeletedRowsBehavior", deletedRowsBehavior);
        // KeywordConflictSuffix has no default, so it is always upserted, like the tokens and maps
        // above.
        upsertReference(ref, "KeywordConflictSuffix", keywordConflictSuffix);
        if (isDifferent(false, mapSystemColumnNames))
            upsertReference(ref, "MapSystemColumnNames", valueOrNull(mapSystemColumnNames));
        if (isDifferent("EmulateInteger", numberFieldMapping))
            upsertReference(ref, "NumberFieldMapping", numberFieldMapping);
        if (isDifferent("UserIDPassword", authenticationMethod))
            upsertReference(ref, "authenticationMethod", authenticationMethod);
    }

    /**
     * Boolean overload. The null check comes first because comparing a null Boolean with a
     * primitive would unbox it and throw NullPointerException. For a non-null value, the
     * comparison unboxes and compares truth values.
     */
    private static boolean isDifferent(boolean defaultValue, Boolean currentValue) {
        return currentValue == null || defaultValue != currentValue;
    }

    /**
     * Integer overload. Comparing against the int parameter unboxes currentValue, so values are
     * compared rather than object identity; this matters for values like 30000 that two separate
     * Integer objects can hold. A null check guards the unboxing.
     */
    private static boolean isDifferent(int defaultValue, Integer currentValue) {
        return currentValue == null || defaultValue != currentValue;
    }

    /**
     * The literal default is the receiver of equals, and every caller passes a non-null literal,
     * so only currentValue can be null. The comparison is case-sensitive: "parallel" differs from
     * "Parallel" and would be written.
     */
    private static boolean isDifferent(String defaultValue, String currentValue) {
        return currentValue == null || !defaultValue.equals(currentValue);
    }

    /**
     * Turns wrapper values into the strings stored in the Reference, e.g. 4000 becomes "4000" and
     * Boolean.TRUE becomes "true". Null stays null instead of becoming the text "null".
     */
    private static String valueOrNull(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Builds the name/value text by extending the parent's result with every option of this class.
     * Unlike implAddProperties, no option is filtered against its default, so the text also shows
     * unchanged defaults. Keys match those used for the Reference.
     */
    @Override
    protected String implGetPropertyNameValuePairs() throws SQLException {
        StringBuilder builder;
        // Seeded with the parent's text so this class's pairs come after the parent's.
        builder = new StringBuilder(super.implGetPropertyNameValuePairs());
        append(builder, "AccessToken", accessToken);
        append(builder, "BulkFetchThreshold", bulkFetchThreshold);
        append(builder, "BulkLoadAsync", bulkLoadAsync);
        append(builder, "BulkLoadConcurrencyMode", bulkLoadConcurrencyMode);
        append(builder, "BulkLoadPollInterval", bulkLoadPollInterval);
        append(builder, "BulkLoadThreshold", bulkLoadThreshold);
        append(builder, "ClientID", clientId);
        append(builder, "ClientSecret", clientSecret);
        append(builder, "ConfigOptions", configOptions);
        append(builder, "CreateMap", createMap);
        // Same key as in the Reference, "EnableBulkFetch", even though the field is
        // sfEnableBulkFetch.
        append(builder, "EnableBulkFetch", sfEnableBulkFetch);
        append(builder, "EnableHTTPChunking", enableHttpChunking);
        append(builder, "EnablePKChunking", enablePkChunking);
        append(builder, "EnableReportParameters", enableReportParameters);
        append(builder, "EnableTestProcs", enableTestProcs);
        append(builder, "encryptionMethod", encryptionMethod);
        append(builder, "FetchSize", fetchSize);
        append(builder, "LoginHost", loginHost);
        append(builder, "MaxDescribeObjects", maxDescribeObjects);
        append(builder, "PKChunkSize", pkChunkSize);
        append(builder, "ReadAhead", readAheadThreads);
        append(builder, "ReadOnly", readOnly);
        append(builder, "RefreshDirtyCache", refreshDirtyCache);
        append(builder, "RefreshSchema", refreshSchema);
        append(builder, "RefreshToken", refreshToken);
        append(builder, "SchemaMap", schemaMap);
        append(builder, "Scope", oauthScope);
        append(builder, "SecurityToken", securityToken);
        append(builder, "SerializeCreateColumns", serializeCreateColumns);
        append(builder, "ServerPath", serverPath);
        append(builder, "StmtCallLimit", stmtCallLimit);
        append(builder, "StmtCallLimitBehavior", stmtCallLimitBehavior);
        append(builder, "TransactionMode", transactionMode);
        append(builder, "WSCompressData", wsCompressData);
        append(builder, "WSFetchSize", wsFetchSize);
        append(builder, "WSPoolSize", wsPoolSize);
        append(builder, "WSRetryCount", wsRetryCount);
        append(builder, "WSTimeout", wsTimeout);
        append(builder, "AuditColumns", auditColumns);
        append(builder, "CustomSuffix", customSuffix);
        append(builder, "DeletedRowsBehavior", deletedRowsBehavior);
        append(builder, "KeywordConflictSuffix", keywordConflictSuffix);
        append(builder, "MapSystemColumnNames", mapSystemColumnNames);
        append(builder, "NumberFieldMapping", numberFieldMapping);
        append(builder, "authenticationMethod", authenticationMethod);
        // Throws SQLException only as far as the parent call can; the appends here add no checked
        // exceptions of their own.
        return builder.toString();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Setters store the value given without checking it. Null is accepted and, for options with a
     * default, makes that option appear in the Reference.
     */
    public void setBulkFetchThreshold(Integer bulkFetchThreshold) {
        this.bulkFetchThreshold = bulkFetchThreshold;
    }

    public Integer getBulkFetchThreshold() {
        return bulkFetchThreshold;
    }

    public void setBulkLoadAsync(Boolean bulkLoadAsync) {
        this.bulkLoadAsync = bulkLoadAsync;
    }

    public Boolean getBulkLoadAsync() {
        return bulkLoadAsync;
    }

    public void setBulkLoadConcurrencyMode(String bulkLoadConcurrencyMode) {
        this.bulkLoadConcurrencyMode = bulkLoadConcurrencyMode;
    }

    public String getBulkLoadConcurrencyMode() {
        return bulkLoadConcurrencyMode;
    }

    public void setBulkLoadPollInterval(Integer bulkLoadPollInterval) {
        this.bulkLoadPollInterval = bulkLoadPollInterval;
    }

    public Integer getBulkLoadPollInterval() {
        return bulkLoadPollInterval;
    }

    public void setBulkLoadThreshold(Integer bulkLoadThreshold) {
        this.bulkLoadThreshold = bulkLoadThreshold;
    }

    public Integer getBulkLoadThreshold() {
        return bulkLoadThreshold;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Deprecated but still live: the value is stored and written to the Reference as
     * "ConfigOptions" like any other option.
     */
    @Deprecated
    public void setConfigOptions(String configOptions) {
        this.configOptions = configOptions;
    }

    @Deprecated
    public String getConfigOptions() {
        return configOptions;
    }

    public void setCreateMap(String createMap) {
        this.createMap = createMap;
    }

    public String getCreateMap() {
        return createMap;
    }

    /**
     * Bean property name is sfEnableBulkFetch, while the Reference and property text use
     * "EnableBulkFetch".
     */
    public void setSfEnableBulkFetch(Boolean enableBulkFetch) {
        sfEnableBulkFetch = enableBulkFetch;
    }

    public Boolean getSfEnableBulkFetch() {
        return sfEnableBulkFetch;
    }

    public void setEnableHttpChunking(Boolean enableHttpChunking) {
        this.enableHttpChunking = enableHttpChunking;
    }

    public Boolean getEnableHttpChunking() {
        return enableHttpChunking;
    }

    public void setEnablePkChunking(Boolean enablePkChunking) {
        this.enablePkChunking = enablePkChunking;
    }

    public Boolean getEnablePkChunking() {
        return enablePkChunking;
    }

    public void setEnableReportParameters(Boolean enableReportParameters) {
        this.enableReportParameters = enableReportParameters;
    }

    public Boolean getEnableReportParameters() {
        return enableReportParameters;
    }

    public void setEnableTestProcs(Boolean enableProcs) {
        this.enableTestProcs = enableProcs;
    }

    public Boolean getEnableTestProcs() {
        return enableTestProcs;
    }

    public void setEncryptionMethod(String encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public String getEncryptionMethod() {
        return encryptionMethod;
    }

    public void setFetchSize(Integer fetchSize) {
        this.fetchSize = fetchSize;
    }

    public Integer getFetchSize() {
        return fetchSize;
    }

    public void setLoginHost(String loginHost) {
        this.loginHost = loginHost;
    }

    public String getLoginHost() {
        return loginHost;
    }

    public void setMaxDescribeObjects(Integer maxDescribeObjects) {
        this.maxDescribeObjects = maxDescribeObjects;
    }

    public Integer getMaxDescribeObjects() {
        return maxDescribeObjects;
    }

    /**
     * Sets the chunk size compared against 100000 in implAddProperties. The value is stored
     * without any range check.
     */
    public void setPkChunkSize(Integer maxSize) {
        this.pkChunkSize = maxSize;
    }

    public Integer getPkChunkSize() {
        return pkChunkSize;
    }

    /**
     * The value set here is published under the key "ReadAhead".
     */
    public void setReadAheadThreads(Integer threads) {
        this.readAheadThreads = threads;
    }

    public Integer getReadAheadThreads() {
        return readAheadThreads;
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public void setRefreshDirtyCache(Boolean refreshDirtyCache) {
        this.refreshDirtyCache = refreshDirtyCache;
    }

    public Boolean getRefreshDirtyCache() {
        return refreshDirtyCache;
    }

    public void setRefreshSchema(Boolean refreshSchema) {
        this.refreshSchema = refreshSchema;
    }

    public Boolean getRefreshSchema() {
        return refreshSchema;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setSchemaMap(String schemaMap) {
        this.schemaMap = schemaMap;
    }

    public String getSchemaMap() {
        return schemaMap;
    }

    /**
     * The scope is stored in oauthScope and written under the key "Scope"; the deprecated
     * setOauthScope writes the same field, so whichever is called last wins.
     */
    public void setScope(String scope) {
        oauthScope = scope;
    }

    public String getScope() {
        return oauthScope;
    }

    /**
     * Alias of setScope, kept for the older property name. Both write oauthScope.
     */
    @Deprecated
    public void setOauthScope(String scope) {
        oauthScope = scope;
    }

    @Deprecated
    public String getOauthScope() {
        return oauthScope;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSerializeCreateColumns(Boolean serialize) {
        this.serializeCreateColumns = serialize;
    }

    public Boolean getSerializeCreateColumns() {
        return serializeCreateColumns;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setStmtCallLimit(Integer stmtCallLimit) {
        this.stmtCallLimit = stmtCallLimit;
    }

    public Integer getStmtCallLimit() {
        return stmtCallLimit;
    }

    public void setStmtCallLimitBehavior(String stmtCallLimitBehavior) {
        this.stmtCallLimitBehavior = stmtCallLimitBehavior;
    }

    public String getStmtCallLimitBehavior() {
        return stmtCallLimitBehavior;
    }

    public void setTransactionMode(String transactionMode) {
        this.transactionMode = transactionMode;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    /**
     * setWSCompressData and the deprecated setWsCompressData share one field. The value is
     * compared against "Compress" when the Reference is built.
     */
    public void setWSCompressData(String wsCompress) {
        this.wsCompressData = wsCompress;
    }

    public String getWSCompressData() {
        return wsCompressData;
    }

    /**
     * Older-cased alias of setWSCompressData, writing the same field.
     */
    @Deprecated
    public void setWsCompressData(String wsCompress) {
        this.wsCompressData = wsCompress;
    }

    @Deprecated
    public String getWsCompressData() {
        return wsCompressData;
    }

    /**
     * Shares wsFetchSize with the deprecated setWsFetchSize below. The default 2000 is left out of
     * the Reference.
     */
    public void setWSFetchSize(Integer wsFetchSize) {
        this.wsFetchSize = wsFetchSize;
    }

    public Integer getWSFetchSize() {
        return wsFetchSize;
    }

    /**
     * Deprecated alias of setWSFetchSize.
     */
    @Deprecated
    public void setWsFetchSize(Integer wsFetchSize) {
        this.wsFetchSize = wsFetchSize;
    }

    @Deprecated
    public Integer getWsFetchSize() {
        return wsFetchSize;
    }

    /**
     * Pool size default is 1. Shares its field with the deprecated setWsPoolSize.
     */
    public void setWSPoolSize(Integer wsPoolSize) {
        this.wsPoolSize = wsPoolSize;
    }

    public Integer getWSPoolSize() {
        return wsPoolSize;
    }

    @Deprecated
    public void setWsPoolSize(Integer wsPoolSize) {
        this.wsPoolSize = wsPoolSize;
    }

    @Deprecated
    public Integer getWsPoolSize() {
        return wsPoolSize;
    }

    /**
     * Retry count default is 0. Shares its field with the deprecated setWsRetryCount.
     */
    public void setWSRetryCount(Integer wsRetry) {
        this.wsRetryCount = wsRetry;
    }

    public Integer getWSRetryCount() {
        return wsRetryCount;
    }

    @Deprecated
    public void setWsRetryCount(Integer wsRetry) {
        this.wsRetryCount = wsRetry;
    }

    @Deprecated
    public Integer getWsRetryCount() {
        return wsRetryCount;
    }

    /**
     * Timeout default is 120, the literal compared in implAddProperties. Shares its field with the
     * deprecated setWsTimeout.
     */
    public void setWSTimeout(Integer wsTimeout) {
        this.wsTimeout = wsTimeout;
    }

    public Integer getWSTimeout() {
        return wsTimeout;
    }

    /**
     * Deprecated alias of setWSTimeout.
     */
    @Deprecated
    public void setWsTimeout(Integer wsTimeout) {
        this.wsTimeout = wsTimeout;
    }

    @Deprecated
    public Integer getWsTimeout() {
        return wsTimeout;
    }

    /**
     * Default "All". Any other value, or null, is written as "AuditColumns".
     */
    public void setAuditColumns(String auditColumns) {
        this.auditColumns = auditColumns;
    }

    public String getAuditColumns() {
        return auditColumns;
    }

    public void setCustomSuffix(String customSuffix) {
        this.customSuffix = customSuffix;
    }

    public String getCustomSuffix() {
        return customSuffix;
    }

    /**
     * Default "Exclude". Only a different value, or null, is written as "DeletedRowsBehavior".
     */
    public void setDeletedRowsBehavior(String deletedRowsBehavior) {
        this.deletedRowsBehavior = deletedRowsBehavior;
    }

    public String getDeletedRowsBehavior() {
        return deletedRowsBehavior;
    }

    /**
     * Has no default, so whatever is set here, including null, is always upserted.
     */
    public void setKeywordConflictSuffix(String keywordConflictSuffix) {
        this.keywordConflictSuffix = keywordConflictSuffix;
    }

    public String getKeywordConflictSuffix() {
        return keywordConflictSuffix;
    }

    /**
     * Default false. True, or null, is written as "MapSystemColumnNames".
     */
    public void setMapSystemColumnNames(Boolean mapsystemcolumnnames) {
        this.mapSystemColumnNames = mapsystemcolumnnames;
    }

    public Boolean getMapSystemColumnNames() {
        return mapSystemColumnNames;
    }

    /**
     * Default "EmulateInteger", checked case-sensitively before the value is written as
     * "NumberFieldMapping".
     */
    public void setNumberFieldMapping(String mapping) {
        this.numberFieldMapping = mapping;
    }

    public String getNumberFieldMapping() {
        return numberFieldMapping;
    }

    /**
     * Published under the lower-case key "authenticationMethod", and only when the value differs
     * from "UserIDPassword" or is null.
     */
    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }
}
