package com.ellefen.jdbc.base6_00_000632;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.SQLException;

/**
 * Base of a driver's connection implementation. The JDBC connection ({@link BaseConnection})
 * holds one and calls these hooks; the implementation reaches the JDBC connection through
 * {@link #baseConnection}.
 */
public abstract class BaseImplConnection {

    /** The JDBC connection this implementation serves. */
    public BaseConnection baseConnection;

    /** The connection properties, set before {@link #open()}. */
    protected BaseConnectionProperties connectionProperties;

    /** Warnings of the connection. */
    protected BaseWarnings warnings;

    /** Exception factory of the connection. */
    public BaseExceptions exceptions;

    /**
     * Joins the implementation to its JDBC connection.
     */
    void attach(BaseConnection connection, BaseConnectionProperties properties) {
        this.baseConnection = connection;
        this.connectionProperties = properties;
        this.warnings = connection.warnings;
        this.exceptions = connection.exceptions;
    }

    public abstract void open() throws SQLException;

    public abstract void close() throws SQLException;

    protected abstract String getCatalog() throws SQLException;

    protected abstract void getImplPropertyInfo(BaseDriverPropertyInfos info);

    protected abstract BaseImplDatabaseMetaData createImplDatabaseMetaData() throws SQLException;

    protected abstract BaseImplStatement createImplStatement(int resultSetType, int resultSetConcurrency) throws SQLException;

    public abstract BaseEscapeTranslator createEscapeTranslator() throws SQLException;

    public abstract BaseImplBulkLoad createImplBulkLoad();

    public abstract String getBulkCsvFileDefaultEncoding();

    public abstract boolean getBulkSupportsTimeout();

    public abstract void setReadOnly(boolean readOnly) throws SQLException;

    protected abstract void commitTransaction() throws SQLException;

    protected abstract void rollbackTransaction() throws SQLException;

    protected abstract void startManualTransactionMode() throws SQLException;

    protected abstract void stopManualTransactionMode() throws SQLException;

    /**
     * The part of the driver version that names the implementation's components, appended to the
     * base version.
     */
    protected abstract String getComponentVersions(String version);

    public boolean supportsQueryTimeout() {
        return false;
    }

    /**
     * True when LONGVARCHAR and LONGVARBINARY columns are also handed out as Clob and Blob.
     */
    protected boolean enableXlobOnLongVarX() {
        return false;
    }

    protected boolean supportsRowId() {
        return false;
    }

    /**
     * True when a connect without a user id must fail.
     */
    public boolean requiresUserId() {
        return true;
    }

    public boolean supportsNativeBulkLoad() {
        return false;
    }

    /**
     * The DDBulkLoad object of this connection; drivers without native bulk load have none.
     */
    public DDBulkLoad createBulkLoadObject() throws SQLException {
        throw exceptions.createException(6165, "HY000");
    }

    /**
     * A value holder for a type code of {@link BaseTypes}.
     */
    public BaseData createDataInstance(int typeCode, BaseColumnInfo info) {
        BaseData data;
        switch (typeCode) {
            case BaseTypes.BOOLEAN:
                data = new BaseBooleanData(baseConnection, typeCode);
                break;
            case BaseTypes.INTEGER:
                data = new BaseIntegerData(baseConnection, typeCode);
                break;
            case BaseTypes.LONG:
                data = new BaseLongData(baseConnection, typeCode);
                break;
            case BaseTypes.FLOAT:
                data = new BaseFloatData(baseConnection, typeCode);
                break;
            case BaseTypes.DOUBLE:
                data = new BaseDoubleData(baseConnection, typeCode);
                break;
            case BaseTypes.BIGDECIMAL: {
                BaseBigDecimalData d = new BaseBigDecimalData();
                d.setConnection(baseConnection);
                d.type = typeCode;
                data = d;
                break;
            }
            case BaseTypes.BYTES: {
                BaseBytesData b = new BaseBytesData();
                b.setConnection(baseConnection);
                b.type = typeCode;
                data = b;
                break;
            }
            default:
                data = new BaseObjectData(baseConnection, typeCode, null);
                break;
        }
        return data;
    }

    /**
     * A Java object as a value holder of the given type code.
     */
    public BaseData toBaseData(Object value, int typeCode) throws SQLException {
        BaseData data = createDataInstance(typeCode, null);
        if (value == null) {
            data.setToNull();
        } else {
            data.setData(typeCode, value);
        }
        return data;
    }
}
