/*
 * Adds a database name and a log configuration file to the base data source. Both travel through
 * the base class's JNDI reference and property listing, so BaseDataSourceFactory can restore them.
 */
package com.ellefen.phoenix6_00_1327.jdbcx;

import com.ellefen.jdbcx.base6_00_000632.BaseDataSource;

import java.sql.SQLException;

import javax.naming.Reference;

/**
 * Data source of the cloud drivers: adds the connection properties every cloud driver reads.
 */
public abstract class PhoenixDataSource extends BaseDataSource {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private so BaseDataSourceFactory can set it directly from a reference.
     */
    String databaseName;
    String logConfigFile;

    @Override
    protected void implAddProperties(Reference ref) {
        super.implAddProperties(ref);
        // These names match the ones BaseDataSourceFactory reads back.
        upsertReference(ref, "DatabaseName", databaseName);
        upsertReference(ref, "LogConfigFile", logConfigFile);
    }

    @Override
    protected String implGetPropertyNameValuePairs() throws SQLException {
        // The base properties come first, followed by these two.
        StringBuilder sb = new StringBuilder(super.implGetPropertyNameValuePairs());
        append(sb, "DatabaseName", databaseName);
        append(sb, "LogConfigFile", logConfigFile);
        return sb.toString();
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getLogConfigFile() {
        return logConfigFile;
    }

    public void setLogConfigFile(String logConfigFile) {
        this.logConfigFile = logConfigFile;
    }
}
