/*
 * Copies settings stored as named addresses of a JNDI Reference onto a SForceDataSource.
 * implLoadProperties lets the base factory load its own properties first, then looks up each
 * address by name and, only when it is present, converts its content and stores it in the matching
 * field. Integer settings are parsed with Integer.parseInt, flags with Boolean.parseBoolean, and
 * all other settings are taken as strings.
 */
package com.ellefen.jdbcx.sforce;

import com.ellefen.jdbcx.base6_00_000632.BaseDataSource;
import com.ellefen.phoenix6_00_1327.jdbcx.BaseDataSourceFactory;

import javax.naming.RefAddr;
import javax.naming.Reference;

public class SForceDataSourceFactory extends BaseDataSourceFactory
{
	@Override
	protected void implLoadProperties(Reference ref, BaseDataSource ds)
	{
		// Runs before the lookups below, so the base class's properties are already in place
		// before the subclass-specific ones are copied.
		super.implLoadProperties(ref, ds);
		
		// The cast assumes the factory was handed an SForceDataSource; any other BaseDataSource
		// subclass makes it throw ClassCastException before any subclass field is set.
		SForceDataSource sforceDs = (SForceDataSource)ds;
		
		// Every setting below follows the same rule: a missing address (null RefAddr) leaves the
		// field as it was, while a present one overwrites it, even with null content for string
		// settings. The content must be a String, or the cast throws ClassCastException.
		RefAddr accessToken = getRefAddr(ref, "AccessToken");
		if (accessToken != null)
			sforceDs.accessToken = (String)accessToken.getContent();
			
	    RefAddr bulkFetchThreshold = getRefAddr(ref, "BulkFetchThreshold");
	    if (bulkFetchThreshold != null)
	    	sforceDs.bulkFetchThreshold = bulkFetchThreshold.getContent() == null ? 0 : Integer.parseInt((String)bulkFetchThreshold.getContent());
		
	    RefAddr bulkLoadAsync = getRefAddr(ref, "BulkLoadAsync");
	    if (bulkLoadAsync != null)
	    	sforceDs.bulkLoadAsync = Boolean.parseBoolean((String)bulkLoadAsync.getContent());
		
	    RefAddr bulkLoadConcurrencyMode = getRefAddr(ref, "BulkLoadConcurrencyMode");
	    if (bulkLoadConcurrencyMode != null)
	    	sforceDs.bulkLoadConcurrencyMode = (String)bulkLoadConcurrencyMode.getContent();
		
	    RefAddr bulkLoadPollInterval = getRefAddr(ref, "BulkLoadPollInterval");
	    if (bulkLoadPollInterval != null)
	    	sforceDs.bulkLoadPollInterval = bulkLoadPollInterval.getContent() == null ? 0 : Integer.parseInt((String)bulkLoadPollInterval.getContent());
		
	    RefAddr bulkLoadThreshold = getRefAddr(ref, "BulkLoadThreshold");
	    if (bulkLoadThreshold != null)
	    	sforceDs.bulkLoadThreshold = bulkLoadThreshold.getContent() == null ? 0 : Integer.parseInt((String)bulkLoadThreshold.getContent());
		
		RefAddr clientId = getRefAddr(ref, "ClientID");
		if (clientId != null)
			sforceDs.clientId = (String)clientId.getContent();
			
		RefAddr clientSecret = getRefAddr(ref, "ClientSecret");
		if (clientSecret != null)
			sforceDs.clientSecret = (String)clientSecret.getContent();
			
		RefAddr configOptions = getRefAddr(ref, "ConfigOptions");
		if (configOptions != null)
			sforceDs.configOptions = (String)configOptions.getContent();
			
		RefAddr createMap = getRefAddr(ref, "CreateMap");
		if (createMap != null)
			sforceDs.createMap = (String)createMap.getContent();
			
		// The address name and the field name differ here: EnableBulkFetch fills
		// sfEnableBulkFetch.
		RefAddr enableBulkFetch = getRefAddr(ref, "EnableBulkFetch");
		if (enableBulkFetch != null)
			sforceDs.sfEnableBulkFetch = Boolean.parseBoolean((String)enableBulkFetch.getContent());
			
		RefAddr enableHTTPChunking = getRefAddr(ref, "EnableHTTPChunking");
		if (enableHTTPChunking != null)
			sforceDs.enableHttpChunking = Boolean.parseBoolean((String)enableHTTPChunking.getContent());
			
		RefAddr enablePKChunking = getRefAddr(ref, "EnablePKChunking");
		if (enablePKChunking != null)
			sforceDs.enablePkChunking = Boolean.parseBoolean((String)enablePKChunking.getContent());
			
		RefAddr enableReportParameters = getRefAddr(ref, "EnableReportParameters");
		if (enableReportParameters != null)
			sforceDs.enableReportParameters = Boolean.parseBoolean((String)enableReportParameters.getContent());
			
		RefAddr enableTestProcs = getRefAddr(ref, "EnableTestProcs");
		if (enableTestProcs != null)
			sforceDs.enableTestProcs = Boolean.parseBoolean((String)enableTestProcs.getContent());
			
		// The name passed here starts with a lower-case letter, unlike most names in this method;
		// authenticationMethod at the end is spelled the same way.
		RefAddr encryptionMethod = getRefAddr(ref, "encryptionMethod");
		if (encryptionMethod != null)
			sforceDs.encryptionMethod = (String)encryptionMethod.getContent();
			
		RefAddr fetchSize = getRefAddr(ref, "FetchSize");
		if (fetchSize != null)
			sforceDs.fetchSize = fetchSize.getContent() == null ? 0 : Integer.parseInt((String)fetchSize.getContent());
			
		RefAddr loginHost = getRefAddr(ref, "LoginHost");
		if (loginHost != null)
			sforceDs.loginHost = (String)loginHost.getContent();
			
		RefAddr maxDescribeObjects = getRefAddr(ref, "MaxDescribeObjects");
		if (maxDescribeObjects != null)
			sforceDs.maxDescribeObjects = maxDescribeObjects.getContent() == null ? 0 : Integer.parseInt((String)maxDescribeObjects.getContent());
			
		RefAddr pkChunkSize = getRefAddr(ref, "PKChunkSize");
		if (pkChunkSize != null)
			sforceDs.pkChunkSize = pkChunkSize.getContent() == null ? 0 : Integer.parseInt((String)pkChunkSize.getContent());
			
		// ReadAhead fills readAheadThreads, with the same null-to-0 rule as the other integer
		// settings.
		RefAddr readAhead = getRefAddr(ref, "ReadAhead");
		if (readAhead != null)
			sforceDs.readAheadThreads = readAhead.getContent() == null ? 0 : Integer.parseInt((String)readAhead.getContent());
			
		RefAddr readOnly = getRefAddr(ref, "ReadOnly");
		if (readOnly != null)
			sforceDs.readOnly = Boolean.parseBoolean((String)readOnly.getContent());
			
		RefAddr refreshDirtyCache = getRefAddr(ref, "RefreshDirtyCache");
		if (refreshDirtyCache != null)
			sforceDs.refreshDirtyCache = Boolean.parseBoolean((String)refreshDirtyCache.getContent());
			
		RefAddr refreshSchema = getRefAddr(ref, "RefreshSchema");
		if (refreshSchema != null)
			sforceDs.refreshSchema = Boolean.parseBoolean((String)refreshSchema.getContent());
			
		RefAddr refreshToken = getRefAddr(ref, "RefreshToken");
		if (refreshToken != null)
			sforceDs.refreshToken = (String)refreshToken.getContent();
			
		RefAddr schemaMap = getRefAddr(ref, "SchemaMap");
		if (schemaMap != null)
			sforceDs.schemaMap = (String)schemaMap.getContent();
			
		// Scope fills oauthScope.
		RefAddr scope = getRefAddr(ref, "Scope");
		if (scope != null)
			sforceDs.oauthScope = (String)scope.getContent();
			
		RefAddr securityToken = getRefAddr(ref, "SecurityToken");
		if (securityToken != null)
			sforceDs.securityToken = (String)securityToken.getContent();
			
		RefAddr serializeCreateColumns = getRefAddr(ref, "SerializeCreateColumns");
		if (serializeCreateColumns != null)
			sforceDs.serializeCreateColumns = Boolean.parseBoolean((String)serializeCreateColumns.getContent());
		
	    // ServerPath is stored as-is, null content included; going through a local variable has
	    // the same effect as the direct assignments used elsewhere.
	    RefAddr serverPath = getRefAddr(ref, "ServerPath");
	    if (serverPath != null) {
	        String value = (String) serverPath.getContent();
	        sforceDs.serverPath = value;
	      }
	    RefAddr stmtCallLimit = getRefAddr(ref, "StmtCallLimit");
	    if (stmtCallLimit != null)
	    	sforceDs.stmtCallLimit = stmtCallLimit.getContent() == null ? 0 : Integer.parseInt((String)stmtCallLimit.getContent());
		
	    RefAddr stmtCallLimitBehavior = getRefAddr(ref, "StmtCallLimitBehavior");
	    if (stmtCallLimitBehavior != null)
	    	sforceDs.stmtCallLimitBehavior = (String)stmtCallLimitBehavior.getContent();
		
	    RefAddr transactionMode = getRefAddr(ref, "TransactionMode");
		if (transactionMode != null)
			sforceDs.transactionMode = (String)transactionMode.getContent();
			
		// WSCompressData is kept as a string rather than parsed as a flag, so any text, not just
		// true or false, reaches the field.
		RefAddr wsCompressData = getRefAddr(ref, "WSCompressData");
		if (wsCompressData != null)
			sforceDs.wsCompressData = (String)wsCompressData.getContent();
			
		RefAddr wsFetchSize = getRefAddr(ref, "WSFetchSize");
		if (wsFetchSize != null)
			sforceDs.wsFetchSize = wsFetchSize.getContent() == null ? 0 : Integer.parseInt((String)wsFetchSize.getContent());
			
		RefAddr wsPoolSize = getRefAddr(ref, "WSPoolSize");
		if (wsPoolSize != null)
			sforceDs.wsPoolSize = wsPoolSize.getContent() == null ? 0 : Integer.parseInt((String)wsPoolSize.getContent());
			
		RefAddr wsRetryCount = getRefAddr(ref, "WSRetryCount");
		if (wsRetryCount != null)
			sforceDs.wsRetryCount = wsRetryCount.getContent() == null ? 0 : Integer.parseInt((String)wsRetryCount.getContent());
			
		RefAddr wsTimeout = getRefAddr(ref, "WSTimeout");
		if (wsTimeout != null)
			sforceDs.wsTimeout = wsTimeout.getContent() == null ? 0 : Integer.parseInt((String)wsTimeout.getContent());
			
		RefAddr auditColumns = getRefAddr(ref, "AuditColumns");
		if (auditColumns != null)
			sforceDs.auditColumns = (String)auditColumns.getContent();
			
	    RefAddr customSuffix = getRefAddr(ref, "CustomSuffix");
	    if (customSuffix != null)
	    	sforceDs.customSuffix = (String)customSuffix.getContent();
		
		RefAddr deletedRowsBehavior = getRefAddr(ref, "DeletedRowsBehavior");
		if (deletedRowsBehavior != null)
			sforceDs.deletedRowsBehavior = (String)deletedRowsBehavior.getContent();
			
	    RefAddr keywordConflictSuffix = getRefAddr(ref, "KeywordConflictSuffix");
	    if (keywordConflictSuffix != null)
	    	sforceDs.keywordConflictSuffix = (String)keywordConflictSuffix.getContent();
		
	    RefAddr mapSystemColumnNames = getRefAddr(ref, "MapSystemColumnNames");
	    if (mapSystemColumnNames != null)
	    	sforceDs.mapSystemColumnNames = Boolean.parseBoolean((String)mapSystemColumnNames.getContent());
		
	    RefAddr numberFieldMapping = getRefAddr(ref, "NumberFieldMapping");
	    if (numberFieldMapping != null)
	    	sforceDs.numberFieldMapping = (String)numberFieldMapping.getContent();
			
	    // This is the last setting read. A new setting needs a lookup of the same shape, with the
	    // conversion matching the field's type.
	    RefAddr authenticationMethod = getRefAddr(ref, "authenticationMethod");
	    if (authenticationMethod != null)
	    	sforceDs.authenticationMethod = (String)authenticationMethod.getContent();
	
	}
}
