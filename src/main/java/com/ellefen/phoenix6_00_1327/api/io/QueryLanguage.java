package com.ellefen.phoenix6_00_1327.api.io;

/**
 * The language used to query the native API service.
 */
public enum QueryLanguage {

    /**
     * Cassandra Query Language
     */
    CassandraCQL,
    /**
     * Couchbase Query Language
     */
    CouchbaseN1QL,
    /**
     * Google Standard SQL
     */
    GoogleBigQueryStandard,
    /**
     * Google Legacy SQL
     */
    GoogleBigQueryLegacy,    
    /**
     * Google BigQuery (preview)
     */
    GoogleBigQueryPreview,    
    /**
     * MongoDB SQL
     */
    MongoDB,
    /**
     * Salesforce CRM query language
     */
    SalesforceSOQL,
    /**
     * Snowflake Cloud Data Platform query language
     */
    Snowflake
}
